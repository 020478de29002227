/*
 * Tests the app's update path. MainActivity asks the backend whether a newer version exists and
 * shows a BaseDialog offering it. Confirming checks storage and the write permission, then starts
 * DownLoadTaskService with the apk address. The service writes the download to external storage,
 * shows progress in notification 1, and ends by starting an ACTION_VIEW installer intent for a
 * FileProvider uri. Each test sets the backend's version, and noNewerVersion resets it afterwards.
 * Helpers wait for a dialog or the installer intent, pick service starts out of an activity's
 * queue, and inflate the notification's RemoteViews to read its message, button and progress
 * texts.
 */
package com.sobot.chat.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.service.DownLoadTaskService;
import com.sobot.chat.utilsTool.BaseDialog;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on MainActivity, the update dialog and the download service. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The storage write permission, granted or left denied to steer what confirming the update
     * does.
     */
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void sdCard() {
        // Storage is set mounted before each test because one test switches it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root it first read for the whole JVM, while each test
        // here gets a storage directory of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void noNewerVersion() {
        // Without this reset, a version set by one test would show an update dialog in the next.
        Host.backend().setNewVersion(null, false);
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Host.backend().setNewVersion("1.1", false);
        MainActivity main = Host.start(MainActivity.class, null);
        Dialog dialog = updateDialog();
        // Host.texts lists the dialog's texts in view order; an optional update has four,
        // including the ignore button.
        assertEquals("[发现新版本, 1.1, 忽略, 立即更新]", Host.texts(dialog.getWindow().getDecorView()).toString());

        // The permission is granted before the tap, so confirming goes straight to the download
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        dialog.findViewById(R.id.btn_confirm).performClick();
        Host.idleFor(100);
        assertFalse(dialog.isShowing());
        assertEquals("正在后台下载，请稍后", ShadowToast.getTextOfLatestToast());
        Intent start = download(main);
        String url = Host.origin() + "/android/app-release1.1.apk";
        // The download address is built from the reported version 1.1 under the backend's origin.
        assertEquals(url, start.getStringExtra("download"));

        // The service is built and sent its start command here from the intent the activity asked
        // for, so it runs within the test.
        DownLoadTaskService service = Robolectric.buildService(DownLoadTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        assertEquals("下载中...", state(service)[0]);
        Intent install = installer(service);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The stored file is named 2.3.apk rather than after version 1.1, and this test and the
        // next both expect that name. It is exposed under the com.sobot.chat.provider authority
        // with read permission granted to the installer.
        assertEquals(Uri.parse("content://com.sobot.chat.provider/download/2.3.apk"), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Once the installer is started, notification 1 must be gone.
        assertNull("the progress notification is gone", notification(service));
        File file = new File(Environment.getExternalStorageDirectory(), "dhpw/2.3.apk");
        // The saved bytes must equal a fresh fetch of the same address, the backend's 64 KB body.
        assertArrayEquals(fetch(url), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void theNotificationPausesAndResumesTheDownload() throws Exception {
        Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        // Inflates the notification's layout once, so that the tap below is not slowed down by
        // loading classes while the download (about a second) runs.
        new RemoteViews(app.getPackageName(), R.layout.notification).apply(app, new FrameLayout(app));
        String url = Host.origin() + "/android/app-release1.2.apk";
        // Starts the service directly with an address, without MainActivity or a dialog.
        Intent start = new Intent(app, DownLoadTaskService.class).putExtra("download", url);
        DownLoadTaskService service = Robolectric.buildService(DownLoadTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // Right after start: downloading message, the pause button text, and an empty progress
        // text.
        assertArrayEquals(new String[]{"下载中...", "暂停", ""}, state(service));

        // The button is tapped on a freshly inflated copy of the notification's current views.
        view(service).findViewById(R.id.bt).performClick();
        Host.idleFor(300);
        String[] paused = state(service);
        assertEquals("暂停中...", paused[0]);
        assertEquals("下载", paused[1]);
        // While paused, no installer may be started.
        assertNull(shadowOf(service).peekNextStartedActivity());
        // A person taps again later; by then the paused request has closed.
        Host.waitUntil(() -> ShadowLog.getLogsForTag("DownLoadTaskService").stream()
                .anyMatch(log -> log.msg.equals("下载已取消")));

        // The second tap resumes after the first request has closed. The file must still end up
        // equal to the whole body.
        view(service).findViewById(R.id.bt).performClick();
        Host.idleFor(10);
        assertEquals("下载中...", state(service)[0]);
        assertEquals("暂停", state(service)[1]);
        installer(service);
        File file = new File(Environment.getExternalStorageDirectory(), "dhpw/2.3.apk");
        assertArrayEquals(fetch(url), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void anOptionalUpdateCanBeIgnoredAForcedOneOnlyTaken() {
        Host.backend().setNewVersion("1.1", false);
        MainActivity main = Host.start(MainActivity.class, null);
        Dialog optional = updateDialog();
        // An optional update shows the cancel button; tapping it closes the dialog, keeps
        // MainActivity open and starts no download.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_cancel).getVisibility());
        optional.findViewById(R.id.btn_cancel).performClick();
        assertFalse(optional.isShowing());
        assertFalse(main.isFinishing());
        assertNull(download(main));

        // A forced 2.0 with the permission already granted, so confirming leads straight to the
        // service start.
        Host.backend().setNewVersion("2.0", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity next = Host.start(MainActivity.class, null);
        // The old dialog is passed so it is skipped, since the shown-dialog list can still hold
        // it.
        Dialog forced = updateDialog(optional);
        // A forced update has three texts, hides cancel, and cannot be dismissed.
        assertEquals("[发现新版本, 2.0, 立即更新]", Host.texts(forced.getWindow().getDecorView()).toString());
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Host.origin() + "/android/app-release2.0.apk",
                download(next).getStringExtra("download"));
    }

    @Test
    public void noNewerVersionShowsNoDialog() {
        Host.start(MainActivity.class, null);
        // The backend stand-in answers on this machine well within a second and a half.
        long end = System.currentTimeMillis() + 1500;
        // Stops waiting when a dialog shows or the deadline passes; the assert below then requires
        // that none showed.
        Host.waitUntil(() -> shownUpdateDialog(null) != null || System.currentTimeMillis() > end);
        assertNull(shownUpdateDialog(null));
    }

    @Test
    public void withoutSdCardOrPermissionNothingIsDownloaded() {
        Host.backend().setNewVersion("1.1", false);
        // Only an unrelated permission is granted, so the write permission stays denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        MainActivity main = Host.start(MainActivity.class, null);
        Dialog dialog = updateDialog();
        // Storage is removed after the dialog shows, so confirming must toast the storage error
        // and close the dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("SD卡不可用，请插入SD卡", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Host.start(MainActivity.class, null);
        // A new MainActivity shows a new dialog; without the permission, confirming asks for it
        // through PermissionActivity.
        updateDialog(dialog).findViewById(R.id.btn_confirm).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals("[" + WRITE + "]", Arrays.toString(ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS")));
        Activity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The denial is delivered straight to the permission screen with request code 1.
        asking.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idleFor(100);
        assertNull(download(main));
        // After the denial no download starts; instead a dialog offers to go and grant it, and its
        // positive button opens this app's details settings.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(settings.getWindow().getDecorView()).contains("去申请权限"));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(100);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.getAction());
        assertEquals(Uri.parse("package:com.sobot.chat"), opened.getData());
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersARetry() {
        Host.backend();
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownLoadTaskService.class)
                .putExtra("download", Host.origin() + "/android/missing.apk");
        DownLoadTaskService service = Robolectric.buildService(DownLoadTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // missing.apk lacks "app-release", so the backend routes it as an API path and answers
        // 404; the notification must then show the failure and a retry button.
        Host.waitUntil(() -> "下载失败".equals(state(service)[0]));
        assertEquals("重试", state(service)[1]);
        // A failed download must not start the installer.
        assertNull(shadowOf(service).peekNextStartedActivity());
    }

    /** The bytes the backend stand-in serves at this address. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until the stream ends, which read signals with -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The latest start of the download service the app asked for, or null. */
    static Intent download(Activity activity) {
        // Takes starts from the activity's queue in order and returns the first one for
        // DownLoadTaskService; starts of other services are consumed on the way.
        for (Intent i; (i = shadowOf(activity).getNextStartedService()) != null; ) {
            if (DownLoadTaskService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Waits until the service hands the downloaded file on; returns that intent. */
    static Intent installer(DownLoadTaskService service) {
        Intent[] found = new Intent[1];
        Host.waitUntil(() -> {
            // Starts that are not ACTION_VIEW are consumed and skipped. The one-element array
            // carries the result out of the lambda, which can only use effectively final locals.
            for (Intent i; found[0] == null && (i = shadowOf(service).getNextStartedActivity()) != null; ) {
                found[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Dialog updateDialog() {
        return updateDialog(null);
    }

    /** Waits for an update dialog other than the one given. */
    static Dialog updateDialog(Dialog before) {
        Dialog[] found = new Dialog[1];
        // Keeps the dialog found by the last check so it can be returned once the condition holds.
        Host.waitUntil(() -> (found[0] = shownUpdateDialog(before)) != null);
        return found[0];
    }

    private static Dialog shownUpdateDialog(Dialog before) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only BaseDialog instances count, so the permission and settings AlertDialogs are
            // never taken for the update dialog.
            if (dialog instanceof BaseDialog && dialog != before) {
                return dialog;
            }
        }
        return null;
    }

    static Notification notification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's progress notification is read under id 1; null once it has been cancelled.
        return shadowOf(manager).getNotification(1);
    }

    /** The download notification as it shows now. */
    static View view(Context context) {
        // Inflates the RemoteViews again on each call, so the view reflects the notification as
        // last posted.
        return notification(context).contentView.apply(context, new FrameLayout(context));
    }

    /** The notification's message, button and progress texts. */
    static String[] state(Context context) {
        View view = view(context);
        // Fixed order: message, button text, progress text; tests index into it.
        return new String[]{text(view, R.id.tv_message), text(view, R.id.bt), text(view, R.id.tv_progress)};
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
