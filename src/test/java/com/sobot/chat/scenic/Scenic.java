package com.sobot.chat.scenic;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the scenic tests share: the tab, taps by text, the end of a list, the backend's answers. */
final class Scenic {

    private Scenic() {
    }

    /** Registers a new phone with the backend stand-in and signs in with it through the app. */
    static String freshUser() {
        return Host.freshUser();
    }

    static String token(Activity a) {
        return a.getSharedPreferences("inFor", 0).getString("token", "");
    }

    /** MainActivity with its 景区 tab shown; returns the tab's view once its lists are in. */
    static View scenicTab(Activity main) {
        Host.clickTab(main, "景区");
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sobot.chat.zhuFragment.OrderFragment) {
                final View root = f.getView();
                Host.waitUntil(() -> rows(root, R.id.jingXuANRecycler) > 0 && rows(root, R.id.hotJQRecycler) > 0);
                return root;
            }
        }
        throw new AssertionError("no scenic tab");
    }

    /**
     * MainActivity as on a later start: the tab's one-time location request (whose answer the
     * location SDK gives only once per process) is behind it, so the tab loads the stored city.
     */
    static Activity main() {
        RuntimeEnvironment.getApplication().getSharedPreferences("czg22wh", 0).edit()
                .putBoolean("islogined22wh", false).commit();
        return Host.start(MainActivity.class, null);
    }

    static int rows(View root, int recyclerId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /** The shown view with exactly this text. */
    static View text(View root, String text) {
        for (View v : Host.all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no text " + text + " in " + Host.texts(root));
    }

    /** Taps the text's nearest clickable view (itself or a parent). */
    static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.idleFor(100);
    }

    /** The views with this id under root, in layout order. */
    static List<View> byId(View root, int id) {
        List<View> out = new ArrayList<>();
        for (View v : Host.all(root)) {
            if (v.getId() == id) {
                out.add(v);
            }
        }
        return out;
    }

    /** The texts of the views with this id under root. */
    static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : byId(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * Moves the scrolling view to its end and, if the refresh layout has not started a load yet,
     * pulls up on it as a finger would.
     */
    static void toEnd(View refresh, View scrolling) {
        if (scrolling instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) scrolling;
            r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        } else if (scrolling instanceof NestedScrollView || scrolling instanceof ScrollView) {
            scrolling.scrollTo(0, 1000000);
        }
        Host.idleFor(100);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f + 200;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 200, 0));
        Host.idleFor(100);
    }

    /** A GET to the backend stand-in, the path relative to the app's API base. */
    static JsonElement get(String pathAndQuery) {
        return Host.get(pathAndQuery);
    }
}
