package com.sobot.chat.utilsTool;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures. App calls init once with the application context.
 */
public class ScreenUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define it.
     */
    public static int getSystemBarHeight() {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
