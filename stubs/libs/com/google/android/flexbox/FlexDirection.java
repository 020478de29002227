/*
 * Stand-in for Flexbox's FlexDirection constants (com.google.android.flexbox.FlexDirection). Not the maker's code:
 * only the constant the app names, with the value the library uses.
 */
package com.google.android.flexbox;

public final class FlexDirection {

    /** The main axis is horizontal, from the start edge. */
    public static final int ROW = 0;

    private FlexDirection() {
    }
}
