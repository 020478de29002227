/*
 * Stand-in for U-Share's ContextUtil (com.umeng.socialize.utils.ContextUtil). Not the maker's
 * code: written from the app's calls only. getPackageName() answers from the context that
 * UMShareAPI.get or a ShareAction last passed in, else from the running application.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    /** Called by the stand-in's UMShareAPI and ShareAction. */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static String getPackageName() {
        Context current = context != null ? context : runningApplication();
        return current == null ? null : current.getPackageName();
    }

    private static Context runningApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
