package com.sobot.chat.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sobot.chat.Host;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.wxapi.WXEntryActivity;
import com.sobot.chat.zhuFragment.MineFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: fresh phones, taps, the toast, the mine tab, the backend's answers. */
final class Acct {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 10000000));

    private Acct() {
    }

    /** A phone number no test has used in this JVM. */
    static String freshPhone() {
        return String.format("166%08d", SEQ.incrementAndGet() % 100000000);
    }

    /** A user the backend knows (password abc123), registered through its own endpoints. */
    static String registered() {
        String tel = freshPhone();
        get("VerificationCode?tel=" + tel);
        assertEquals(200, get("getregister?tel=" + tel + "&pwd=abc123&yzm=" + Host.backend().lastSmsCode(tel))
                .getAsJsonObject().get("code").getAsInt());
        return tel;
    }

    /** A fresh registered user, signed in through the app's password screen. */
    static String signedIn() {
        String tel = registered();
        Host.signIn(tel, "abc123");
        return tel;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idleFor(50);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the app shows this toast. */
    static void waitToast(String text) {
        Host.waitUntil(() -> text.equals(toast()));
    }

    /** Waits for the SMS stand-in to send a code to this phone other than the one given. */
    static String waitCode(String phone, String before) {
        Host.waitUntil(() -> Host.backend().lastSmsCode(phone) != null
                && !Host.backend().lastSmsCode(phone).equals(before));
        return Host.backend().lastSmsCode(phone);
    }

    static android.content.SharedPreferences inFor(Context c) {
        return c.getSharedPreferences("inFor", 0);
    }

    static void waitSignedIn(Context c) {
        Host.waitUntil(() -> inFor(c).getBoolean("isLogin", false));
    }

    /**
     * The next activity of this class that the app started (others started before it are passed
     * over), or null.
     */
    static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Waits until the app starts an activity of this class, then builds it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        Host.waitUntil(() -> (found[0] = started(from, type)) != null);
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** MainActivity with its 我的 tab shown. */
    static ActivityController<MainActivity> mineTab() {
        Host.backend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.clickTab(main.get(), "我的");
        return main;
    }

    /** The mine tab's view. */
    static View mine(Activity main) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** What WeChat hands the app's WXEntryActivity after a sign-in request: the SendAuth answer. */
    static Intent weChatAnswer(Context c, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 0x27000D00;
        return new Intent(c, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg))
                .putExtra("_wxapi_command_type", 1);
    }

    /** The backend's answer to an Api path with its query. */
    static JsonElement get(String pathAndQuery) {
        Host.backend();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Host.origin() + "/"
                    + pathAndQuery).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
                return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the backend says to a password sign-in: its code and message. */
    static String login(String tel, String pwd) {
        JsonObject o = get("login?tel=" + tel + "&pwd=" + Host.enc(pwd)).getAsJsonObject();
        return o.get("code").getAsInt() + " " + o.get("msg").getAsString();
    }

    /** The backend's profile for the stored token. */
    static JsonObject profile(Context c) {
        return get("getmy?token=" + inFor(c).getString("token", "")).getAsJsonArray().get(0).getAsJsonObject();
    }
}
