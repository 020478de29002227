package com.sobot.chat.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.GgActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.zhuFragment.HomePageFragment;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the home-tab tests share: the app's start, the screens it opens, the backend's answers. */
final class Home {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Home() {
    }

    /**
     * The app from its launcher: the splash, then MainActivity; the home tab's location prompt is
     * answered "deny" (AMap then reports no fix); returns once the home's sections and its pager
     * have loaded.
     */
    static AppCompatActivity launch() {
        Activity splash = Host.start(GgActivity.class, null);
        Host.waitUntil(splash::isFinishing);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        AppCompatActivity main = open(toMain);
        Host.idleFor(200);
        Intent prompt = shadowOf(main).getNextStartedActivity();
        if (prompt != null && prompt.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
            Activity ask = open(prompt);
            ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                    new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{-1});
        }
        final RecyclerView flash = main.findViewById(R.id.hot_scenic_recycler);
        final RecyclerView shows = main.findViewById(R.id.performance_recycler);
        Host.waitUntil(() -> flash.getAdapter() != null && shows.getAdapter() != null);
        return main;
    }

    static HomePageFragment home(Activity main) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Builds and shows the activity of the intent; it is destroyed by {@link #closeAll}. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            OPEN.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Back on a screen from the one it started: its onPause and onResume run again. */
    static void back(Activity screen) {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == screen) {
                c.pause().resume();
                return;
            }
        }
        throw new AssertionError("not opened here");
    }

    /** The intent this activity started last (consumed). */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Destroys what the test opened, so its subscribers leave the EventBus. */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            if (c.get() instanceof AppCompatActivity) {
                // the shows and scenic tabs never leave the bus; a new process would not have them
                for (Fragment f : ((AppCompatActivity) c.get()).getSupportFragmentManager().getFragments()) {
                    if (EventBus.getDefault().isRegistered(f)) {
                        EventBus.getDefault().unregister(f);
                    }
                }
            }
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        OPEN.clear();
    }

    /** The rows the list shows, each as its visible texts. */
    static List<List<String>> rows(RecyclerView list) {
        layOut(list);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(Host.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** Lays the view out tall enough (wide enough for a horizontal list) for all its rows. */
    static void layOut(View view) {
        boolean across = view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
        int width = across ? 20000 : 1080;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    /** Taps the row at this position of the list (the first view in it that takes clicks). */
    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        for (View v : Host.all(row)) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("row " + position + " takes no tap");
    }

    /** A finger drag on the view from its middle, dy pixels down (negative: up), and release. */
    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int y = 800;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y + dy, 0));
        Host.idleFor(100);
    }

    /** All views under the root of this type. */
    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        for (View v : Host.all(root)) {
            if (type.isInstance(v)) {
                out.add(type.cast(v));
            }
        }
        return out;
    }

    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** Registers a new phone with the backend stand-in and signs in with it through the app. */
    static String freshUser() {
        return Host.freshUser();
    }

    /** A GET to the backend stand-in, the path relative to the app's API base. */
    static JsonElement get(String pathAndQuery) {
        return Host.get(pathAndQuery);
    }

}
