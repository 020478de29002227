/*
 * Stand-in for Flexbox's FlexWrap constants (com.google.android.flexbox.FlexWrap). Not the maker's code:
 * only the constant the app names, with the value the library uses.
 */
package com.google.android.flexbox;

public final class FlexWrap {

    /** The items wrap onto new lines. */
    public static final int WRAP = 1;

    private FlexWrap() {
    }
}
