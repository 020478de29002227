/*
 * Covers each way of signing in from DuanXinActivity. These are an SMS code typed into
 * FaSongYzmActivity, the screen's own phone and code fields, a password on LoginActivity, and QQ
 * or WeChat answers that go through WxBDPhoneActivity when no phone is bound yet. The QQ and
 * WeChat answers are built as intents and delivered through Robolectric, so neither app has to be
 * installed. Acct.waitSignedIn blocks until the session is stored; the tests then check
 * preferences, the backend profile and which activity was started next. Clearing the inFor
 * preferences signs the user out between phases, so one test can sign the same account in twice.
 */
package com.sobot.chat.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.FaSongYzmActivity;
import com.sobot.chat.activity.LoginActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.WxBDPhoneActivity;
import com.sobot.chat.dDFragment.DaiFuKuanFragment;
import com.sobot.chat.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.sobot.chat.account.Acct.click;
import static com.sobot.chat.account.Acct.inFor;
import static com.sobot.chat.account.Acct.text;
import static com.sobot.chat.account.Acct.toast;
import static com.sobot.chat.account.Acct.type;
import static com.sobot.chat.account.Acct.waitCode;
import static com.sobot.chat.account.Acct.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Types the code into FaSongYzmActivity's six-box field. */
    private static void typeCode(Activity fa, String code) {
        // Host.all walks the views under icv. Setting the whole code on the first EditText found
        // is what fills the six-box field.
        for (View v : Host.all(fa.findViewById(R.id.icv))) {
            if (v instanceof EditText) {
                ((EditText) v).setText(code);
                return;
            }
        }
        // Fails the test if no EditText sits under icv.
        throw new AssertionError("no input in icv");
    }

    /**
     * Signs a fresh phone in by SMS from the mine tab. Because the sign-in began there, it returns
     * to that tab and not to an order list.
     */
    @Test
    public void smsCodeFromTheMineTabSignsInStoresTheProfileAndTheTabShowsIt() {
        ActivityController<MainActivity> main = Acct.mineTab();
        View mine = Acct.mine(main.get());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.falseLogin).getVisibility());
        mine.findViewById(R.id.login).performClick();
        DuanXinActivity dx = Acct.next(main.get(), DuanXinActivity.class).get();

        String tel = Acct.freshPhone();
        type(dx, R.id.shoujiHaoEdit, tel);
        // yuedu is the privacy tick. Without it, the code button only shows a toast, as the next
        // test checks.
        click(dx, R.id.yuedu);
        click(dx, R.id.getyzmText);
        ActivityController<FaSongYzmActivity> faC = Acct.next(dx, FaSongYzmActivity.class);
        FaSongYzmActivity fa = faC.get();
        // The phone travels to the code screen as the phoneYzm extra and is shown there.
        assertEquals(tel, faC.getIntent().getStringExtra("phoneYzm"));
        assertEquals(tel, text(fa, R.id.shoujiHaoEdit));
        String code = waitCode(tel, null);

        // Completing the code signs in with no further tap.
        typeCode(fa, code);
        Acct.waitSignedIn(fa);
        SharedPreferences inFor = inFor(fa);
        assertEquals(tel, inFor.getString("tel", ""));
        // New accounts get the default nickname 用户 plus the last four digits.
        assertEquals("用户" + tel.substring(7), inFor.getString("uname", ""));
        assertEquals(tel, Acct.profile(fa).get("tel").getAsString());
        assertEquals("登录成功", toast());
        assertTrue(fa.isFinishing());
        assertTrue(dx.isFinishing());
        // No order list is started after this sign-in.
        assertNull("back to the mine tab", Acct.started(fa, QueryDdActivity.class));

        main.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.trueLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.falseLogin).getVisibility());
        assertEquals("用户" + tel.substring(7), ((android.widget.TextView) mine.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aWrongOrEmptyCodeShowsItsMessageAndSignsNoOneIn() {
        String tel = Acct.freshPhone();
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        click(dx, R.id.getyzmText);
        // The tick is checked before the phone format, so an empty phone still gets the privacy
        // message first.
        assertEquals("请阅读并同意青禾票务隐私政策", toast());
        click(dx, R.id.yuedu);
        type(dx, R.id.shoujiHaoEdit, "1234");
        click(dx, R.id.getyzmText);
        assertEquals("请填写正确手机号码", toast());
        type(dx, R.id.shoujiHaoEdit, tel);
        click(dx, R.id.getyzmText);
        FaSongYzmActivity fa = Acct.next(dx, FaSongYzmActivity.class).get();
        String code = waitCode(tel, null);
        waitToast("验证码已发送");
        // Uses a code that cannot match: 000000, or 111111 when the real code is 000000.
        typeCode(fa, code.equals("000000") ? "111111" : "000000");
        waitToast("验证码有误，请检查");
        // The code screen stays open for another try.
        assertFalse(fa.isFinishing());

        // The fields on the screen itself: phone and code checked, then the backend's answer.
        click(dx, R.id.buttonLogin);
        // On the screen's own fields, the phone is checked before the code.
        assertEquals("请输入手机号", toast());
        type(dx, R.id.phone, tel);
        click(dx, R.id.buttonLogin);
        assertEquals("请输入验证码", toast());
        // Only this wrong code reaches the backend, so its message is awaited.
        type(dx, R.id.setYanZhengMa, code.equals("000000") ? "111111" : "000000");
        click(dx, R.id.buttonLogin);
        waitToast("账号或验证码有误，请检查");
        assertFalse(inFor(dx).getBoolean("isLogin", false));
        assertFalse(dx.isFinishing());
    }

    /**
     * The screen's own code button sends a code, then counts down and ignores taps until the time
     * is up. A second code then signs in.
     */
    @Test
    public void theScreensOwnCodeButtonCountsDownAndItsCodeSignsIn() {
        String tel = Acct.freshPhone();
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        type(dx, R.id.phone, tel);
        click(dx, R.id.getYzm);
        String first = waitCode(tel, null);
        waitToast("验证码已发送");
        // One second after sending, the button reads 59秒 and is not clickable.
        Host.idleFor(1000);
        assertEquals("59秒", text(dx, R.id.getYzm));
        assertFalse(dx.findViewById(R.id.getYzm).isClickable());
        // Sixty more seconds runs the countdown out and the button offers a resend.
        Host.idleFor(60000);
        assertEquals("重新获取", text(dx, R.id.getYzm));
        click(dx, R.id.getYzm);
        // Waits for a code different from the first one.
        String second = waitCode(tel, first);

        type(dx, R.id.setYanZhengMa, second);
        click(dx, R.id.buttonLogin);
        Acct.waitSignedIn(dx);
        assertEquals(tel, inFor(dx).getString("tel", ""));
        assertTrue(dx.isFinishing());
    }

    @Test
    public void signInAskedForByAnOrderListReturnsToThatListOnceOnly() {
        // The order list is opened as the third list with payment state 1, and these are the
        // extras it must be reopened with.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), QueryDdActivity.class)
                .putExtra("stateDd", 3).putExtra("fukuanzhuangtai", 1);
        QueryDdActivity orders = Host.start(QueryDdActivity.class, list);
        View goLogin = null;
        // The sign-in button sits in the DaiFuKuanFragment's view among the list's fragments.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof DaiFuKuanFragment) {
                goLogin = f.getView().findViewById(R.id.goLogin);
            }
        }
        goLogin.performClick();
        DuanXinActivity dx = Acct.next(orders, DuanXinActivity.class).get();
        String tel = Acct.freshPhone();
        type(dx, R.id.shoujiHaoEdit, tel);
        click(dx, R.id.yuedu);
        click(dx, R.id.getyzmText);
        FaSongYzmActivity fa = Acct.next(dx, FaSongYzmActivity.class).get();
        typeCode(fa, waitCode(tel, null));
        Acct.waitSignedIn(fa);
        // After sign-in, the list is started again with its original extras, and the first list
        // has finished, so only one list remains.
        Intent back = Acct.started(fa, QueryDdActivity.class);
        assertEquals(3, back.getIntExtra("stateDd", 0));
        assertEquals(1, back.getIntExtra("fukuanzhuangtai", 0));
        assertTrue(orders.isFinishing());

        // Signed out again, a sign-in from the mine tab goes back there, not to the order list.
        inFor(fa).edit().clear().commit();
        // The preferences were cleared, so the user is signed out. A screen opened without extras
        // has no list to return to.
        DuanXinActivity again = Host.start(DuanXinActivity.class, null);
        type(again, R.id.phone, tel);
        click(again, R.id.getYzm);
        String code = waitCode(tel, null);
        type(again, R.id.setYanZhengMa, code);
        click(again, R.id.buttonLogin);
        Acct.waitSignedIn(again);
        assertNull(Acct.started(again, QueryDdActivity.class));
    }

    /**
     * Password sign-in stores the session, and LoginActivity later opens pre-filled with the same
     * phone and password.
     */
    @Test
    public void passwordSignInStoresTheSessionAndRemembersPhoneAndPassword() {
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        click(dx, R.id.passwordLogin);
        LoginActivity login = Acct.next(dx, LoginActivity.class).get();
        // Switching to password sign-in finishes the SMS screen.
        assertTrue(dx.isFinishing());
        type(login, R.id.phone, Host.DEMO_PHONE);
        type(login, R.id.passWord, Host.DEMO_PASSWORD);
        click(login, R.id.yuedu);
        click(login, R.id.buttonLogin);
        Acct.waitSignedIn(login);
        assertEquals(Host.DEMO_PHONE, inFor(login).getString("tel", ""));
        assertEquals(Host.DEMO_PHONE, Acct.profile(login).get("tel").getAsString());
        assertTrue(login.isFinishing());

        // A new LoginActivity pre-fills the remembered phone and password.
        LoginActivity next = Host.start(LoginActivity.class, null);
        assertEquals(Host.DEMO_PHONE, text(next, R.id.phone));
        assertEquals(Host.DEMO_PASSWORD, text(next, R.id.passWord));
    }

    @Test
    public void passwordSignInChecksItsFieldsAndShowsTheBackendsMessage() {
        LoginActivity login = Host.start(LoginActivity.class, null);
        // Local checks run in order: phone present, phone format, password present, privacy tick.
        // Only then is a request sent.
        click(login, R.id.buttonLogin);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone, "1380013");
        click(login, R.id.buttonLogin);
        assertEquals("请输入正确手机号码", toast());
        type(login, R.id.phone, Host.DEMO_PHONE);
        click(login, R.id.buttonLogin);
        assertEquals("请输入密码", toast());
        type(login, R.id.passWord, "wrong1");
        click(login, R.id.buttonLogin);
        assertEquals("请阅读并同意示例应用隐私政策", toast());
        click(login, R.id.yuedu);
        click(login, R.id.buttonLogin);
        // The backend's message is awaited; for an unknown phone it differs from a wrong password.
        waitToast("密码错误");
        type(login, R.id.phone, Acct.freshPhone());
        click(login, R.id.buttonLogin);
        waitToast("用户不存在");
        assertFalse(inFor(login).getBoolean("isLogin", false));
        // A failed sign-in leaves no remembered password.
        assertEquals("", login.getSharedPreferences("userInfoLogin", 0).getString("PASSWORD", ""));
        assertFalse(login.isFinishing());
    }

    /** Taps QQ on the sign-in screen and answers as the QQ app does, with this open id. */
    private static void qqSignIn(DuanXinActivity dx, String openId) {
        // Sets the tick that the QQ button requires.
        click(dx, R.id.yuedu);
        click(dx, R.id.qqLogin);
        ShadowActivity.IntentForResult ask = shadowOf(dx).getNextStartedActivityForResult();
        // Checks the request code and target package the app started the QQ sign-in with.
        assertEquals(11101, ask.requestCode);
        assertEquals("com.tencent.mobileqq", ask.intent.getPackage());
        // Hands back RESULT_OK with a key_response JSON of ret 0 and the given openid. Later
        // sign-ins match the account by that openid.
        shadowOf(dx).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"ret\":0,\"openid\":\"" + openId + "\",\"access_token\":\"qq-at\",\"expires_in\":\"7776000\"}"));
    }

    /** Binds a fresh phone on WxBDPhoneActivity with the SMS code; returns the phone. */
    private static String bind(WxBDPhoneActivity bd) {
        // Binds a phone that has no account yet, checking that the phone is required before the
        // code.
        String tel = Acct.freshPhone();
        click(bd, R.id.buttonLogin);
        assertEquals("请输入手机号", toast());
        type(bd, R.id.phone, tel);
        click(bd, R.id.getYzm);
        String code = waitCode(tel, null);
        // Tapping with a code sent but not typed gives the missing-code toast.
        click(bd, R.id.buttonLogin);
        assertEquals("请输入验证码", toast());
        type(bd, R.id.setYanZhengMa, code);
        click(bd, R.id.buttonLogin);
        // Binding signs the user in and finishes the binding screen.
        Acct.waitSignedIn(bd);
        assertEquals(tel, inFor(bd).getString("tel", ""));
        assertTrue(bd.isFinishing());
        return tel;
    }

    @Test
    public void qqSignInWithNoBoundAccountBindsAPhoneThenSignsStraightIn() {
        // The PackageInfo is installed only after the first attempt, so that attempt reports QQ
        // missing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        click(dx, R.id.yuedu);
        click(dx, R.id.qqLogin);
        assertEquals("未安装QQ应用", toast());
        // The tick toggles; this tap clears it so that qqSignIn can set it again.
        click(dx, R.id.yuedu);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        // An open id built from a fresh phone has no account bound to it yet.
        String openId = "qq-" + Acct.freshPhone();
        qqSignIn(dx, openId);
        ActivityController<WxBDPhoneActivity> bdC = Acct.next(dx, WxBDPhoneActivity.class);
        assertEquals(openId, bdC.getIntent().getStringExtra("openid"));
        // State 2 marks a QQ binding; the WeChat test below expects 1.
        assertEquals(2, bdC.getIntent().getIntExtra("state", 0));
        assertEquals("您好，QQ用户", text(bdC.get(), R.id.textBiaoTi));
        String tel = bind(bdC.get());
        // Binding also finishes the sign-in screen the QQ flow began on.
        assertTrue(dx.isFinishing());

        // Signs out by clearing the preferences, then signs in again with the same open id.
        inFor(dx).edit().clear().commit();
        DuanXinActivity again = Host.start(DuanXinActivity.class, null);
        qqSignIn(again, openId);
        Acct.waitSignedIn(again);
        assertEquals(tel, inFor(again).getString("tel", ""));
        // The open id is now bound, so the user signs straight in and no binding screen starts.
        assertNull(Acct.started(again, WxBDPhoneActivity.class));
    }

    @Test
    public void weChatSignInWithNoBoundAccountBindsAPhoneThenSignsStraightIn() {
        String code = "wx-" + Acct.freshPhone();
        // WXEntryActivity is built from the answer Acct.weChatAnswer makes, with result 0 and this
        // code.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                Acct.weChatAnswer(RuntimeEnvironment.getApplication(), 0, code)).setup();
        ActivityController<WxBDPhoneActivity> bdC = Acct.next(entry.get(), WxBDPhoneActivity.class);
        assertEquals(code, bdC.getIntent().getStringExtra("openid"));
        // State 1 marks a WeChat binding, with its own greeting.
        assertEquals(1, bdC.getIntent().getIntExtra("state", 0));
        assertEquals("您好，微信用户", text(bdC.get(), R.id.textBiaoTi));
        String tel = bind(bdC.get());

        // Signs out, then delivers the same answer again.
        inFor(entry.get()).edit().clear().commit();
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class,
                Acct.weChatAnswer(RuntimeEnvironment.getApplication(), 0, code)).setup().get();
        Acct.waitSignedIn(again);
        assertEquals(tel, inFor(again).getString("tel", ""));
        // With the code now bound, the entry screen signs in and finishes by itself.
        assertTrue(again.isFinishing());
    }

    @Test
    public void weChatSignInNeedsThePrivacyTickAndWeChatAndACancelledAnswerSignsNoOneIn() {
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        click(dx, R.id.weiXinLogin);
        assertEquals("请阅读并同意青禾票务隐私政策", toast());
        click(dx, R.id.yuedu);
        click(dx, R.id.weiXinLogin);
        // With the tick set, the next check is whether WeChat is installed, and in this test it is
        // not.
        assertEquals("您尚未安装微信", toast());

        // An answer with result -2 and no code is treated as cancelled.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                Acct.weChatAnswer(RuntimeEnvironment.getApplication(), -2, null)).setup().get();
        assertEquals("登录取消", toast());
        assertTrue(entry.isFinishing());
        // The cancelled answer leaves no session behind.
        assertFalse(inFor(entry).getBoolean("isLogin", false));
    }
}
