package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the show tests share: finding and tapping the app's views, and the host's AMap answer. */
final class Shows {
    private Shows() {
    }

    static Intent intent(Object... kv) {
        Intent in = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Integer) {
                in.putExtra((String) kv[i], (int) (Integer) v);
            } else {
                in.putExtra((String) kv[i], (String) v);
            }
        }
        return in;
    }

    static View fragmentView(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the list under root has at least n items and is laid out. */
    static RecyclerView list(View root, int id, int n) {
        final RecyclerView rv = root.findViewById(id);
        assertNotNull(rv);
        Host.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        Host.idleFor(100);
        return rv;
    }

    static RecyclerView list(Activity a, int id, int n) {
        return list(a.getWindow().getDecorView(), id, n);
    }

    /** The texts of each item shown in the list, in order. */
    static List<List<String>> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null) {
                out.add(Host.texts(h.itemView));
            }
        }
        return out;
    }

    /** Taps the view with this id (or the item itself, id 0) in the list's item at position. */
    static void tapRow(RecyclerView rv, int position, int id) {
        rows(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, h);
        View v = id == 0 ? h.itemView : h.itemView.findViewById(id);
        assertNotNull(v);
        v.performClick();
        Host.idleFor(50);
    }

    /** The intent the activity started last (taken off the queue). */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /**
     * A pull on the refresh layout as a finger does it: up at the end of the content (load more),
     * or down at its top (refresh).
     */
    static void pull(View layout, boolean up) {
        for (View v : Host.all(layout)) {
            if (up && v instanceof android.widget.ScrollView) {
                v.scrollTo(0, 100000);
            } else if (up && v instanceof android.support.v4.widget.NestedScrollView) {
                v.scrollTo(0, 100000);
            } else if (up && v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
            }
        }
        Host.idleFor(100);
        long t = android.os.SystemClock.uptimeMillis();
        float from = up ? 1200 : 100, to = up ? 100 : 1200;
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, to, 0));
        Host.idleFor(100);
    }

    /** Registers a new phone with the backend stand-in and signs in with it through the app. */
    static String freshUser() {
        return Host.freshUser();
    }

    static String token() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("inFor", 0).getString("token", "");
    }

    /** A GET of the backend stand-in (path and query after the API base), as text. */
    static String get(String pathAndQuery) {
        Host.backend();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    Host.origin() + "/xiaochengxu/APP_NEW_API/public/index.php/api/v1/"
                            + pathAndQuery).openConnection();
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
                return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
