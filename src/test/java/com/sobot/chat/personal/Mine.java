package com.sobot.chat.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the personal-data tests share: a fresh user, the mine tab, the backend's answers. */
final class Mine {

    private Mine() {
    }

    /** Registers a new phone with the backend stand-in and signs in with it through the app. */
    static String freshUser() {
        return Host.freshUser();
    }

    static String token(Activity a) {
        return a.getSharedPreferences("inFor", 0).getString("token", "");
    }

    static String tel(Activity a) {
        return a.getSharedPreferences("inFor", 0).getString("tel", "");
    }

    /** MainActivity with its 我的 tab shown. */
    static Activity mineTab() {
        Activity main = Host.start(MainActivity.class, null);
        Host.clickTab(main, "我的");
        return main;
    }

    /** Taps the view and builds the activity that the tap started. */
    static <T extends Activity> ActivityController<T> tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back to a screen from the one it started: its onPause and onResume run again. */
    static void back(ActivityController<?> screen) {
        screen.pause().resume();
    }

    /**
     * Waits until the app's requests (HttpUtils, which the personal screens use) have all come back
     * and been handled: none running for three turns of the main looper in a row. Screens that
     * send two requests for one tap need it before their list is read.
     */
    static void settle() {
        final int[] quiet = {0};
        Host.waitUntil(() -> (quiet[0] = running() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    private static int running() {
        try {
            java.lang.reflect.Field client = HttpUtils.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(HttpUtils.getUtilsInstance())).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A GET to the backend stand-in, the path relative to the app's API base. */
    static JsonElement get(String pathAndQuery) {
        return Host.get(pathAndQuery);
    }


    /** The rows the recycler shows, each as its visible texts. */
    static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Host.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The row view at a position, laid out. */
    static View row(RecyclerView list, int position) {
        rows(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Swipes the row open and taps its "删除" menu item. */
    static void swipeDelete(SwipeMenuRecyclerView list, int position) {
        swipeDelete(list, position, () -> { });
    }

    /** As above, with a step done once the menu is open, just before the tap. */
    static void swipeDelete(SwipeMenuRecyclerView list, int position, Runnable beforeTap) {
        rows(list);
        list.smoothOpenRightMenu(position);
        // The menu slides open in computeScroll, which runs as frames are drawn.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 2000, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            Host.idleFor(50);
            list.draw(canvas);
        }
        beforeTap.run();
        for (View v : Host.all(row(list, position))) {
            if (v.getTag() instanceof SwipeMenuBridge && Host.texts(v).contains("删除")) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no 删除 in the swipe menu");
    }

    /** Taps btn_confirm of the latest dialog (the app's confirm dialogs). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }
}
