/*
 * Stand-in for happy-bubble's Util (com.xujiaji.happybubble.Util). Not the maker's code: written
 * from the app's calls only.
 */
package com.xujiaji.happybubble;

import android.content.Context;

public final class Util {

    private Util() {
    }

    /** dp to whole pixels for the context's screen density. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
