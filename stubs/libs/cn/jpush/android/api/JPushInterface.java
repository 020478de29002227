/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api.JPushInterface). Not the maker's
 * code: written from the app's calls only. There is no push service here: setDebugMode reaches
 * nothing outside, and init gives this device its registration id as the service would (a random
 * one, kept in the app's preferences). setRegistrationID, or a registration intent handled by the
 * stand-in JPushMessageReceiver, replaces it.
 */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static boolean debugMode;
    private static String registrationId = "";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        android.content.SharedPreferences device = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        if (device.getString("registration_id", "").isEmpty()) {
            device.edit().putString("registration_id", Long.toHexString(new java.security.SecureRandom().nextLong())).apply();
        }
        registrationId = device.getString("registration_id", "");
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Stand-in only: sets the id getRegistrationID returns (null becomes ""). */
    public static void setRegistrationID(String id) {
        registrationId = id == null ? "" : id;
    }
}
