package com.sobot.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start: one backend stand-in per sandbox (the app's Http
 * classes read backend.origin once), a wait that runs the main looper while the app's network calls come
 * back, and the texts a screen shows.
 */
public final class Host {
    private static Backend backend;

    static {
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(io -> new io.reactivex.Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
                        count(1);
                        return worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                count(-1);
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    private Host() {
    }

    /**
     * The app's requests on RxJava's io scheduler that have not finished yet, in every sandbox; a
     * system property, so that RequestsAnswered sees them between tests.
     */
    static int requests() {
        return Integer.getInteger(RequestsAnswered.PENDING, 0);
    }

    private static void count(int change) {
        synchronized (System.getProperties()) {
            System.setProperty(RequestsAnswered.PENDING, String.valueOf(requests() + change));
        }
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend();
                backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox (one per test configuration) loads its own Host, backend and
        // Http; the origin is set again here so that it names this sandbox's backend.
        System.setProperty("backend.origin", "http://127.0.0.1:" + backend.getPort());
        return backend;
    }

    /** Runs the step with the backend stopped, so that the app's requests fail; then starts it again. */
    public static void offline(Runnable step) {
        int port = backend().getPort();
        backend.stop();
        try {
            step.run();
        } finally {
            try {
                backend.start(port);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The origin of this sandbox's backend, as the app's backend.origin setting names it. */
    public static String origin() {
        backend();
        return System.getProperty("backend.origin");
    }

    /**
     * Runs the main looper, its clock going on 50 ms a turn, until every request the app has sent
     * is answered and the condition holds; fails after ten seconds of real time. So a tap's answer
     * is in before the test goes on, and no earlier answer lands after a later one.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the answers of requests done before this point are posted; idle() shows them
            boolean answered = requests() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && requests() == 0 && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits, without running the main looper, until every request sent so far has its answer
     * posted; the answers then reach the app in the order of their requests.
     */
    public static void answersPosted() {
        long end = System.currentTimeMillis() + 10000;
        while (requests() != 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        backend();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Shows the tab of MainActivity's bottom bar that has this title. */
    public static void clickTab(Activity main, String title) {
        for (View view : all(main.findViewById(R.id.bottom_navigation))) {
            if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
                ((View) (view.isClickable() ? view : view.getParent())).performClick();
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The text URL-encoded, for a query to the backend stand-in. */
    public static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The seeded demo account of the backend stand-in. */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "abc123";

    /**
     * Signs in through the app's own password screen (LoginActivity), as a user does: phone,
     * password, the privacy tick, the button; returns once the app has stored the session.
     */
    public static void signIn(String phone, String password) {
        Activity login = start(com.sobot.chat.activity.LoginActivity.class, null);
        ((android.widget.EditText) login.findViewById(R.id.phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.passWord)).setText(password);
        login.findViewById(R.id.yuedu).performClick();
        login.findViewById(R.id.buttonLogin).performClick();
        final android.content.SharedPreferences inFor = login.getSharedPreferences("inFor", 0);
        waitUntil(() -> inFor.getBoolean("isLogin", false));
    }

    public static void signIn() {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
    }

    private static final java.util.concurrent.atomic.AtomicInteger SEQ =
            new java.util.concurrent.atomic.AtomicInteger((int) (System.nanoTime() % 1000000));

    /**
     * Registers a phone no test has used in this JVM through the backend's own endpoints
     * (password abc123) and signs in with it through the app.
     */
    public static String freshUser() {
        String tel = String.format("177%08d", SEQ.incrementAndGet() % 100000000);
        get("VerificationCode?tel=" + tel);
        get("getregister?tel=" + tel + "&pwd=abc123&yzm=" + backend().lastSmsCode(tel));
        signIn(tel, "abc123");
        return tel;
    }

    /** A GET of the backend stand-in (the path and query after the origin), parsed as JSON. */
    public static com.google.gson.JsonElement get(String pathAndQuery) {
        try {
            java.net.URL url = new java.net.URL(origin() + "/" + pathAndQuery);
            try (java.io.InputStream in = url.openStream()) {
                return com.google.gson.JsonParser.parseReader(
                        new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity this one started last, built and shown, or null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The non-empty texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The view and every view under it. */
    public static List<View> all(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(all(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
