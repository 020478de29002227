/*
 * Downloads an APK from the URL in the starting intent into a fixed file on external storage,
 * shows progress in an ongoing custom notification, and then opens the system installer on that
 * file. onStartCommand stores the URL and file, registers a receiver for the notification's button
 * broadcast, and starts an xUtils HTTP GET whose progress callbacks rewrite the RemoteViews and
 * post the notification again under the same id. The status field, shared by the download
 * callbacks and the receiver, drives a small state machine. A button tap pauses a running download
 * by cancelling it, and it resumes a paused or failed one by starting a new request with
 * auto-resume enabled. onDestroy cancels any live request and unregisters the receiver.
 */
package com.sobot.chat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.sobot.chat.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadTaskService extends Service {
    private static final String TAG = DownLoadTaskService.class.getSimpleName();
    private final int REQUEST_CODE_BROADCAST = 1;
    /**
     * The same action string is used for the notification's broadcast intent and the receiver's
     * filter, so the two must stay equal.
     */
    private final String BROADCAST_ACTION_CLICK = "servicetask";
    /**
     * Every notify call uses this id, so each post replaces the previous notification instead of
     * adding another.
     */
    private final int NOTIFICATION_ID = 1;
    private String download;
    File file;
    private Callback.Cancelable cancelable;
    private MyBroadcastReceiver myBroadcastReceiver;
    /**
     * Starts as DOWNLOADING because onStartCommand begins the request at once.
     */
    private Status status = Status.DOWNLOADING;
    private Notification notification;
    private RemoteViews mRemoteViews;
    private NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        download = intent.getStringExtra("download");
        // The path and file name are fixed, so every download writes to, or resumes into, the same
        // file.
        file = new File(Environment.getExternalStorageDirectory() + "/dhpw/", "2.3.apk");//指定下载地址
        // The receiver is registered before the download starts, so notification taps are received
        // from the first post.
        registerBroadCast();
        download();
        // A restart after the system killed the service gets this intent again, not a null one
        return START_REDELIVER_INTENT;
    }

    private void registerBroadCast() {
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION_CLICK);
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    private void download() {
        String url = download;
        RequestParams requestParams = new RequestParams(url);
        // The notification is built before the request starts because onLoading calls
        // updateNotification, which needs mRemoteViews and notificationManager to be set.
        showNotificationProgress(this);
        requestParams.setSaveFilePath(file.getPath());
        // With auto-resume, a request started again after a pause or failure continues from the
        // bytes already saved at this path.
        requestParams.setAutoResume(true);
        // The handle is kept so that the receiver, downloadFail and onDestroy can cancel the
        // request.
        cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                Log.d(TAG, "下载完成");
                Log.d(TAG, "result=" + result.getPath());
                downloadSuccess();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "下载异常");
                downloadFail();
            }

            // A pause cancels the request and ends up here; the receiver has already set status to
            // PAUSE, so nothing changes.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "下载已取消");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.d(TAG, "total=" + total + "--" + "current=" + current);
                updateNotification(total, current);
            }
        });
    }

    public void showNotificationProgress(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // API 26+ requires a channel; creating channel "1" again on later calls reuses the same
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            String channelName = "示例应用";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setOngoing(true);
            mBuilder.setSmallIcon(R.drawable.m);//设置状态栏里面的图标（小图标）
            mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);//获取RemoteViews
            mRemoteViews.setProgressBar(R.id.pb, 100, 0, false);
            mRemoteViews.setTextViewText(R.id.tv_message, "下载中...");
            mRemoteViews.setTextViewText(R.id.bt, "暂停");
            mRemoteViews.setImageViewResource(R.id.iv, R.drawable.m);
            Intent intent1 = new Intent(BROADCAST_ACTION_CLICK);
            // Both the button and the jumpToUpdate view send this same broadcast, so a tap on
            // either toggles the download state.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_BROADCAST, intent1, 0);
            mRemoteViews.setOnClickPendingIntent(R.id.bt, pendingIntent);//暂停和继续
            mRemoteViews.setOnClickPendingIntent(R.id.jumpToUpdate, pendingIntent);
            mBuilder.setContent(mRemoteViews);
            mBuilder.setTicker("开始下载...");
            notification = mBuilder.build();
            // FLAG_NO_CLEAR keeps the entry from being removed by clear-all; because this is a
            // plain assignment, it overwrites the other flags the builder set.
            notification.flags = Notification.FLAG_NO_CLEAR;
        } else {
            // Before API 26 the builder takes no channel; the views are set up exactly as in the
            // branch above.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setOngoing(true);
            mBuilder.setSmallIcon(R.drawable.m);//设置状态栏里面的图标（小图标）
            mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);//获取RemoteViews
            mRemoteViews.setProgressBar(R.id.pb, 100, 0, false);
            mRemoteViews.setTextViewText(R.id.tv_message, "下载中...");
            mRemoteViews.setTextViewText(R.id.bt, "暂停");
            mRemoteViews.setImageViewResource(R.id.iv, R.drawable.m);
            Intent intent1 = new Intent(BROADCAST_ACTION_CLICK);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_BROADCAST, intent1, 0);
            mRemoteViews.setOnClickPendingIntent(R.id.bt, pendingIntent);//暂停和继续
            mRemoteViews.setOnClickPendingIntent(R.id.jumpToUpdate, pendingIntent);
            mBuilder.setContent(mRemoteViews);
            mBuilder.setTicker("开始下载...");
            notification = mBuilder.build();
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * Writes the app name into tv_name, then posts again so the change reaches the shown
     * notification.
     */
    private void showFileName(String url) {
        mRemoteViews.setTextViewText(R.id.tv_name, getResources().getString(R.string.app_name));
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * For example, current 1,572,864 and total 10,485,760 give "1.5M/10.0M", and round(0.15 × 100)
     * gives 15, shown as "15%" and as the bar position out of 100.
     */
    private void updateNotification(long total, long current) {
        mRemoteViews.setTextViewText(R.id.tv_size, formatSize(current) + "/" + formatSize(total));
        int progress = Math.round(current / (float) total * 100);
        mRemoteViews.setTextViewText(R.id.tv_progress, progress + "%");
        mRemoteViews.setProgressBar(R.id.pb, 100, progress, false);
        // RemoteViews changes only reach the screen when the notification is posted again.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void downloadFail() {
        // Setting FAIL makes the next button tap restart the download; the isCancelled check
        // avoids cancelling twice.
        status = Status.FAIL;
        if (!cancelable.isCancelled())
            cancelable.cancel();
        mRemoteViews.setTextViewText(R.id.bt, "重试");
        mRemoteViews.setTextViewText(R.id.tv_message, "下载失败");
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private void downloadSuccess() {
        status = Status.SUCCESS;
        mRemoteViews.setTextViewText(R.id.bt, "完成");
        mRemoteViews.setTextViewText(R.id.tv_message, "下载完成");
        // The progress notification is removed first, and then the installer is opened on the
        // finished file.
        notificationManager.cancel(NOTIFICATION_ID);
        update();

    }

    /**
     * Bytes of 1 MiB or more are shown in MB with two decimals, bytes of 1 KiB or more in whole k,
     * and anything below that in raw bytes; for example, 2048 gives "2k" and 500 gives "500b".
     */
    private String formatSize(long total) {
        String unit;
        if (total >= 1024 * 1024) {
            unit = byteToMB(total) + "M";
        } else if (total >= 1024) {
            unit = byteToKB(total) + "k";
        } else {
            unit = total + "b";
        }
        return unit;
    }

    private float byteToMB(long b) {
        // For example, 1,234,567 bytes gives 1.1773, and round(117.73) / 100 gives 1.18.
        float f = (float) b / (1024 * 1024);
        return Math.round(f * 100) / 100f;
    }

    private int byteToKB(long b) {
        // b / 1024 is long division and truncates before rounding, so 1535 bytes gives 1, not 2.
        return Math.round(b / 1024);
    }

    private enum Status {DOWNLOADING, PAUSE, FAIL, SUCCESS}

    /**
     * The service is only started, never bound, so it returns no binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // These null checks cover a destroy that arrives before onStartCommand has set the request
        // and the receiver.
        if (cancelable != null && !cancelable.isCancelled())
            cancelable.cancel();
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        super.onDestroy();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(BROADCAST_ACTION_CLICK)) return;
            Log.d(TAG, "status=" + status);
            switch (status) {
                case DOWNLOADING:
                    // Cancelling stops the request; the next tap calls download() again with
                    // auto-resume.
                    cancelable.cancel();
                    mRemoteViews.setTextViewText(R.id.bt, "下载");
                    mRemoteViews.setTextViewText(R.id.tv_message, "暂停中...");
                    status = Status.PAUSE;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case PAUSE:
                    // download() rebuilds mRemoteViews and the notification with default texts, so
                    // the texts below are set afterwards on the new views.
                    download();
                    mRemoteViews.setTextViewText(R.id.bt, "暂停");
                    mRemoteViews.setTextViewText(R.id.tv_message, "下载中...");
                    status = Status.DOWNLOADING;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case FAIL:
                    // download() already rebuilds the notification with the downloading texts, so
                    // only the state needs to change here.
                    download();
                    status = Status.DOWNLOADING;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                // After a success the notification has already been cancelled, so a tap does
                // nothing.
                case SUCCESS:

                    break;
            }
        }
    }

    void update() {
        Intent intents = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "com.sobot.chat.provider", file);
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intents.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intents);
        } else {
            intents.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from a Service context, not
            // from an Activity.
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intents);
        }
    }

}
