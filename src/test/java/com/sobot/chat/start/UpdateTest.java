package com.sobot.chat.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.service.DownLoadTaskService;
import com.sobot.chat.utilsTool.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on MainActivity, the update dialog and the download service. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void noNewerVersion() {
        Host.backend().setNewVersion(null, false);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Host.backend().setNewVersion("1.1", false);
        long t0 = System.currentTimeMillis();
        MainActivity main = Host.start(MainActivity.class, null);
        System.out.println("started " + (System.currentTimeMillis() - t0));
        Dialog dialog = updateDialog();
        System.out.println(Host.texts(dialog.getWindow().getDecorView()) + " " + (System.currentTimeMillis() - t0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        dialog.findViewById(R.id.btn_confirm).performClick();
        Host.idleFor(100);
        assertFalse(dialog.isShowing());
        assertEquals("正在后台下载，请稍后", ShadowToast.getTextOfLatestToast());
        Intent start = download(main);
        assertEquals(System.getProperty("backend.origin") + "/android/app-release1.1.apk", start.getStringExtra("download"));

        DownLoadTaskService service = Robolectric.buildService(DownLoadTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        System.out.println(notificationTexts(service));
        Host.waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent install = shadowOf(service).getNextStartedActivity();
        System.out.println(install + " " + install.getData());
        File file = new File(Environment.getExternalStorageDirectory(), "dhpw/2.3.apk");
        System.out.println(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void theNotificationPausesAndResumesTheDownload() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Host.backend();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownLoadTaskService.class)
                .putExtra("download", System.getProperty("backend.origin") + "/android/app-release1.2.apk");
        DownLoadTaskService service = Robolectric.buildService(DownLoadTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        View shown = notificationView(service);
        shown.findViewById(R.id.bt).performClick();
        Host.idleFor(10);
        System.out.println(notificationTexts(service));
        Host.idleFor(2000);
        System.out.println(notificationTexts(service) + shadowOf(service).peekNextStartedActivity());
        notificationView(service).findViewById(R.id.bt).performClick();
        Host.waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);
        System.out.println(notificationTexts(service));
        File file = new File(Environment.getExternalStorageDirectory(), "dhpw/2.3.apk");
        System.out.println(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    static View notificationView(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(1);
        return n.contentView.apply(context, new FrameLayout(context));
    }

    /** The last start of the download service the activity asked for, or null. */
    static Intent download(Activity activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            if (DownLoadTaskService.class.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    static Dialog updateDialog() {
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        return ShadowDialog.getLatestDialog();
    }

    static String notificationTexts(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(1);
        if (n == null) {
            return null;
        }
        View view = n.contentView.apply(context, new FrameLayout(context));
        return Host.texts(view).toString();
    }
}
