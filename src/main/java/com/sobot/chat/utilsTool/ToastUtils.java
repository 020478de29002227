package com.sobot.chat.utilsTool;

import android.content.Context;

/**
 * Holds the application context for toasts. App calls init once at start-up.
 */
public class ToastUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
