/*
 * Stand-in for JPush's NotificationMessage (cn.jpush.android.api.NotificationMessage). Not the
 * maker's code: written from the app's calls only. Filled by the stand-in JPushMessageReceiver
 * from the extras of the intent it receives.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras, a JSON string. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
