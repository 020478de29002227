package com.sobot.chat.mvp.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sobot.chat.app.App;

/**
 * Values the app sends along with its requests.
 */
public class Common {

    /**
     * The app's version name as the manifest declares it (versionName), read from the package
     * manager; MainActivity sends it to the version check. An empty string when it cannot be read.
     */
    public static String getVersion() {
        Context context = App.getContext();
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
