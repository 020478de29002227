/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service.JPushMessageReceiver).
 * Not the maker's code: written from the app's calls only. The action names and extra keys
 * below are the stand-in's own (there is no push service to send them): a test, or anything
 * standing in for the push service, drives the app's receiver by handing it an intent with one
 * of these actions, e.g. ACTION_NOTIFICATION_OPENED with EXTRA_EXTRAS = the notification's JSON
 * extras reaches onNotifyMessageOpened with a NotificationMessage whose notificationExtras is that
 * string. Intents with other actions are ignored. The callbacks here do nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String PREFIX = "cn.jpush.android.stub.";

    /** onRegister(context, EXTRA_REGISTRATION_ID); the id also becomes JPushInterface's. */
    public static final String ACTION_REGISTRATION = PREFIX + "REGISTRATION";
    /** onConnected(context, EXTRA_CONNECTED). */
    public static final String ACTION_CONNECTION = PREFIX + "CONNECTION";
    /** onNotifyMessageArrived with a NotificationMessage from EXTRA_TITLE, EXTRA_CONTENT, EXTRA_EXTRAS. */
    public static final String ACTION_NOTIFICATION_RECEIVED = PREFIX + "NOTIFICATION_RECEIVED";
    /** onNotifyMessageOpened with a NotificationMessage from EXTRA_TITLE, EXTRA_CONTENT, EXTRA_EXTRAS. */
    public static final String ACTION_NOTIFICATION_OPENED = PREFIX + "NOTIFICATION_OPENED";
    /** onNotifyMessageDismiss with a NotificationMessage from EXTRA_TITLE, EXTRA_CONTENT, EXTRA_EXTRAS. */
    public static final String ACTION_NOTIFICATION_DISMISSED = PREFIX + "NOTIFICATION_DISMISSED";
    /** onMessage with a CustomMessage. */
    public static final String ACTION_MESSAGE_RECEIVED = PREFIX + "MESSAGE_RECEIVED";
    /** onCommandResult with a CmdMessage. */
    public static final String ACTION_COMMAND_RESULT = PREFIX + "COMMAND_RESULT";
    /** onMultiActionClicked with the intent itself. */
    public static final String ACTION_MULTI_ACTION_CLICKED = PREFIX + "MULTI_ACTION_CLICKED";
    /** onTagOperatorResult with a JPushMessage. */
    public static final String ACTION_TAG_RESULT = PREFIX + "TAG_RESULT";
    /** onCheckTagOperatorResult with a JPushMessage. */
    public static final String ACTION_CHECK_TAG_RESULT = PREFIX + "CHECK_TAG_RESULT";
    /** onAliasOperatorResult with a JPushMessage. */
    public static final String ACTION_ALIAS_RESULT = PREFIX + "ALIAS_RESULT";
    /** onMobileNumberOperatorResult with a JPushMessage. */
    public static final String ACTION_MOBILE_NUMBER_RESULT = PREFIX + "MOBILE_NUMBER_RESULT";

    /** String: the notification's title. */
    public static final String EXTRA_TITLE = PREFIX + "TITLE";
    /** String: the notification's text. */
    public static final String EXTRA_CONTENT = PREFIX + "CONTENT";
    /** String: the notification's extras, a JSON string. */
    public static final String EXTRA_EXTRAS = PREFIX + "EXTRAS";
    /** String: the registration id. */
    public static final String EXTRA_REGISTRATION_ID = PREFIX + "REGISTRATION_ID";
    /** boolean: whether the connection is up. */
    public static final String EXTRA_CONNECTED = PREFIX + "CONNECTED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(action)) {
            String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            JPushInterface.setRegistrationID(id);
            onRegister(context, id);
        } else if (ACTION_CONNECTION.equals(action)) {
            onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if (ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(context, notification(intent));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, new CustomMessage());
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            onCommandResult(context, new CmdMessage());
        } else if (ACTION_MULTI_ACTION_CLICKED.equals(action)) {
            onMultiActionClicked(context, intent);
        } else if (ACTION_TAG_RESULT.equals(action)) {
            onTagOperatorResult(context, new JPushMessage());
        } else if (ACTION_CHECK_TAG_RESULT.equals(action)) {
            onCheckTagOperatorResult(context, new JPushMessage());
        } else if (ACTION_ALIAS_RESULT.equals(action)) {
            onAliasOperatorResult(context, new JPushMessage());
        } else if (ACTION_MOBILE_NUMBER_RESULT.equals(action)) {
            onMobileNumberOperatorResult(context, new JPushMessage());
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
        return message;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
