/*
 * Stand-in for JPush's Logger (cn.jpush.android.helper.Logger). Not the maker's code: the one
 * call the app makes, written to android.util.Log.
 */
package cn.jpush.android.helper;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
