/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api.JPushInterface). Not the maker's
 * code: written from the app's calls only. There is no push service here: init and
 * setDebugMode reach nothing outside. getRegistrationID returns "" until an id is set, by
 * setRegistrationID or by a registration intent handled by the stand-in JPushMessageReceiver.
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
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Stand-in only: sets the id getRegistrationID returns (null becomes ""). */
    public static void setRegistrationID(String id) {
        registrationId = id == null ? "" : id;
    }
}
