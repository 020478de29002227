/*
 * Stand-in for Flexbox's JustifyContent constants (com.google.android.flexbox.JustifyContent). Not the maker's code:
 * only the constant the app names, with the value the library uses.
 */
package com.google.android.flexbox;

public final class JustifyContent {

    /** The items are packed at the start of a line. */
    public static final int FLEX_START = 0;

    private JustifyContent() {
    }
}
