/*
 * Receives JPush callbacks as a JPushMessageReceiver and keeps no state between them. Results of
 * tag, alias and mobile-number operations are forwarded unchanged as JPushMessage events on the
 * default EventBus, so the subscriber that started an operation can read its outcome.
 * Registration, connection, command, arrival, dismissal and custom-message callbacks are only
 * logged. A tapped notification has its JSON extras parsed into a JgBean1, whose type picks which
 * detail activity to open.
 */
package com.sobot.chat.jg;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.JgBean1;

import org.greenrobot.eventbus.EventBus;

public class JGReceiver extends JPushMessageReceiver {
    /**
     * Log tag used by every logging callback in this receiver.
     */
    private static final String TAG = "极光";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // EventBus delivers by event class, and the four operation callbacks all post the same
        // JPushMessage type, so a subscriber must tell them apart by the message contents, not by
        // the type.
        EventBus.getDefault().post(jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.e(TAG, "自带广播注册成功回调");
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.e(TAG, "自带广播长连接状态回调");
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Log.e(TAG, "自带广播注册失败回调");
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        // Logs the whole NotificationMessage through its toString, at error level like every other
        // log line here.
        Log.e(TAG, "自带广播收到通知回调\n" + message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // notificationExtras holds the JSON extras sent with the notification; Gson maps its
        // fields onto JgBean1, whose type, aid and oid drive the routing below.
        String extras = message.notificationExtras;
        Gson gson = new Gson();
        JgBean1 jgBean = gson.fromJson(extras, JgBean1.class);
        // The type string selects the destination; a value other than the four handled here
        // matches no branch, and no activity is started.
        if (jgBean.getType().equals("yc")) {
            Intent intent = new Intent(context, YcXqActivity.class);
            // Concatenating with an empty string turns whatever getAid returns into text, so an
            // aid of 12 is sent as "12" under the key xqId.
            intent.putExtra("xqId", "" + jgBean.getAid());
            // Starting an activity from a receiver's non-Activity Context needs
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP removes the activities above an existing instance
            // of the target so that instance comes to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (jgBean.getType().equals("jq")) {
            Intent intent = new Intent(context, JQdetailsActivity.class);
            intent.putExtra("aid", "" + jgBean.getAid());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (jgBean.getType().equals("jq_oid")) {
            Intent intent = new Intent(context, DdXiangQingActivity.class);
            // jq_oid and yc_oid both open DdXiangQingActivity; they differ only in stateDd, which
            // is 2 here and 1 below, and in this branch also passing aid.
            intent.putExtra("oid", jgBean.getOid());
            intent.putExtra("aid", "" + jgBean.getAid());
            intent.putExtra("stateDd", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (jgBean.getType().equals("yc_oid")) {
            Intent intent = new Intent(context, DdXiangQingActivity.class);
            intent.putExtra("oid", jgBean.getOid());
            intent.putExtra("stateDd", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
        Log.e(TAG, "自带广播清除通知回调");
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "自带广播收到自定义消息回调");

    }
}
