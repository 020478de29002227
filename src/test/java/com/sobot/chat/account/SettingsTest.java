/*
 * Drives the settings screens of a signed-in user under Robolectric. Each test reaches the next
 * screen with Acct.next, which builds the activity the previous screen just started. Most changes
 * are checked in up to three places: the text on screen, the shared preferences read through
 * inFor, and the backend's own record from Acct.profile or a fresh Acct.login. Host.offline wraps
 * a first attempt so its failure toast shows, and the same click is then repeated online. Pausing
 * and resuming a controller is how the tests make a screen show values saved elsewhere.
 */
package com.sobot.chat.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AnQuanActivity;
import com.sobot.chat.activity.ChangePhoneActivity;
import com.sobot.chat.activity.DuanXinYZActivity;
import com.sobot.chat.activity.GeXingQianMingActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.NewPasswordActivity;
import com.sobot.chat.activity.SheZhiActivity;
import com.sobot.chat.activity.UpDataPhoneYzActivity;
import com.sobot.chat.activity.UpDateNiChengActivity;
import com.sobot.chat.activity.UpDatePassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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

/** Settings, the profile and account security, reached from the mine tab signed in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Hides the middle of a phone the way the app shows it. For 13800138000 it keeps 138, adds
     * ****, then takes everything from index 7, giving 138****8000. The phone needs at least seven
     * characters or substring throws.
     */
    private static String masked(String tel) {
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    /**
     * Returns a six-digit code that cannot match the real one. Any code other than 000000 gets
     * 000000, and 000000 itself gets 111111, so the entry is always wrong.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The mine tab of a fresh signed-in user, and its settings screen opened from there. */
    private static ActivityController<SheZhiActivity> settings(ActivityController<MainActivity> main) {
        // Acct.mine gives the mine tab's view, and the tap starts SheZhiActivity from MainActivity
        // for Acct.next to pick up.
        Acct.mine(main.get()).findViewById(R.id.sheZhiBtn).performClick();
        return Acct.next(main.get(), SheZhiActivity.class);
    }

    /**
     * Sex and birthday are set through the backend before the app signs in, so the settings screen
     * has values to show and the nickname editor has extras to carry.
     */
    @Test
    public void nicknameAndSignatureAreSavedInTheBackendAndShownAgainAndSignOutEndsTheSession() {
        String tel = Acct.registered();
        // Signs in over the backend API rather than the app, only to read the token that getsex
        // needs.
        String token = Acct.get("login?tel=" + tel + "&pwd=abc123").getAsJsonObject().get("token").getAsString();
        // Host.enc encodes the Chinese sex value for the query string.
        Acct.get("getsex?sex=" + Host.enc("女") + "&birthday=1990-05-01&token=" + token);
        Host.signIn(tel, "abc123");
        ActivityController<MainActivity> main = Acct.mineTab();
        ActivityController<SheZhiActivity> setC = settings(main);
        SheZhiActivity set = setC.get();
        // A new account's nickname is 用户 followed by the phone's last four digits, taken from
        // index 7 of an 11-digit phone.
        assertEquals("用户" + tel.substring(7), text(set, R.id.niCheng));
        assertEquals("女", text(set, R.id.xingBie));
        assertEquals("1990-05-01", text(set, R.id.shengRi));
        assertEquals(masked(tel), text(set, R.id.mPhone));

        click(set, R.id.niChengRelative);
        ActivityController<UpDateNiChengActivity> nickC = Acct.next(set, UpDateNiChengActivity.class);
        UpDateNiChengActivity nick = nickC.get();
        // Sex and birthday reach the editor as intent extras. The profile check after the save
        // shows that sex survives the nickname update.
        assertEquals("女", nickC.getIntent().getStringExtra("sexXing111"));
        assertEquals("1990-05-01", nickC.getIntent().getStringExtra("birthDay111"));
        assertEquals("用户" + tel.substring(7), text(nick, R.id.niCheng));
        // Whitespace alone is rejected like an empty nickname, and no request is made.
        type(nick, R.id.niCheng, "  ");
        click(nick, R.id.seave);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.niCheng, "小禾");
        // Offline, the save fails and the editor stays open, so the same click can succeed below.
        Host.offline(() -> {
            click(nick, R.id.seave);
            waitToast("保存失败，请稍后再试");
        });
        click(nick, R.id.seave);
        // The editor finishes only after the backend answers, so the test waits for that before
        // reading the success toast.
        Host.waitUntil(nick::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("小禾", Acct.profile(set).get("uname").getAsString());
        assertEquals("女", Acct.profile(set).get("sex").getAsString());
        // The settings screen shows the new nickname only after this pause and resume. Sex and
        // birthday must stay as they were.
        setC.pause().resume();
        assertEquals("小禾", text(set, R.id.niCheng));
        assertEquals("女", text(set, R.id.xingBie));
        assertEquals("1990-05-01", text(set, R.id.shengRi));

        click(set, R.id.qianMingRelative);
        // The signature screen is started for a result, so the test builds it from the recorded
        // intent and later hands the result back itself.
        ShadowActivity.IntentForResult ask = shadowOf(set).getNextStartedActivityForResult();
        GeXingQianMingActivity sign = Robolectric.buildActivity(GeXingQianMingActivity.class, ask.intent).setup().get();
        // This is the placeholder shown while no signature is set.
        assertEquals("这个人很懒，什么也木有留下", text(sign, R.id.edit));
        type(sign, R.id.edit, "爱看话剧");
        // The counter shows characters typed out of a limit of 100, so four characters read 4/100.
        assertEquals("4/100", text(sign, R.id.jianTing));
        click(sign, R.id.tiJiao);
        assertTrue(sign.isFinishing());
        // Robolectric does not pass results between activities on its own. receiveResult delivers
        // the signature screen's code and intent to SheZhiActivity.
        shadowOf(set).receiveResult(ask.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // The signature reaches preferences only once the save has gone through, so the test waits
        // for it before checking the view and the backend.
        Host.waitUntil(() -> "爱看话剧".equals(inFor(set).getString("personal_signature", "")));
        assertEquals("爱看话剧", text(set, R.id.qianMing));
        assertEquals("爱看话剧", Acct.profile(set).get("personal_signature").getAsString());

        // After resume, the mine tab shows the nickname in name and the signature in the view with
        // id phone.
        main.pause().resume();
        View mine = Acct.mine(main.get());
        assertEquals("小禾", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        assertEquals("爱看话剧", ((TextView) mine.findViewById(R.id.phone)).getText().toString());

        // Signing out finishes settings and leaves isLogin false and the token absent or empty.
        click(set, R.id.tuiChu);
        assertEquals("已退出登录", toast());
        assertTrue(set.isFinishing());
        assertFalse(inFor(set).getBoolean("isLogin", false));
        assertEquals("", inFor(set).getString("token", ""));
        main.pause().resume();
        // After resume, the mine tab switches to its signed-out layout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.falseLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.trueLogin).getVisibility());
    }

    /**
     * Checks the old-password form in order: a missing old password, then mismatched new
     * passwords, then the backend's verdict. A wrong old password leaves the session intact.
     */
    @Test
    public void changingThePasswordWithTheOldOneSignsOut() {
        String tel = Acct.signedIn();
        ActivityController<MainActivity> main = Acct.mineTab();
        SheZhiActivity set = settings(main).get();
        click(set, R.id.anQuan);
        AnQuanActivity safe = Acct.next(set, AnQuanActivity.class).get();
        assertEquals(masked(tel), text(safe, R.id.mPhone));
        click(safe, R.id.guanYuWoMen);
        UpDatePassWordActivity pw = Acct.next(safe, UpDatePassWordActivity.class).get();
        // The phone is shown here in full, not masked.
        assertEquals(tel, text(pw, R.id.mPhone1));

        click(pw, R.id.buttonPassWord);
        assertEquals("请填写旧密码", toast());
        type(pw, R.id.orderPass, "nope999");
        type(pw, R.id.newPass, "xyz789");
        type(pw, R.id.sureNewPass, "xyz780");
        click(pw, R.id.buttonPassWord);
        assertEquals("两次新密码不一样，请重试", toast());
        type(pw, R.id.sureNewPass, "xyz789");
        click(pw, R.id.buttonPassWord);
        // Only this check reaches the backend, so its toast is awaited while the earlier ones are
        // read at once.
        waitToast("原密码错误");
        assertTrue(inFor(pw).getBoolean("isLogin", false));

        type(pw, R.id.orderPass, "abc123");
        Host.offline(() -> {
            click(pw, R.id.buttonPassWord);
            waitToast("修改失败，请稍后再试");
        });
        // Online, the change succeeds and the user is signed out of the app.
        click(pw, R.id.buttonPassWord);
        waitToast("密码修改成功，请重新登录");
        assertFalse(inFor(pw).getBoolean("isLogin", false));
        assertTrue(pw.isFinishing());
        // Success finishes the whole chain from settings down, not just the password screen.
        assertTrue(safe.isFinishing());
        assertTrue(set.isFinishing());
        // Acct.login returns the code and message; the new password works and the old one now
        // fails.
        assertEquals("200 登录成功", Acct.login(tel, "xyz789"));
        assertEquals("404 密码错误", Acct.login(tel, "abc123"));
        main.pause().resume();
        assertEquals(View.VISIBLE, Acct.mine(main.get()).findViewById(R.id.falseLogin).getVisibility());
    }

    /**
     * The SMS path first requires the phone typed to be the bound one. It then sends a code,
     * verifies it, and sets the new password on NewPasswordActivity.
     */
    @Test
    public void changingThePasswordBySmsCodeNeedsTheBoundPhone() {
        String tel = Acct.signedIn();
        ActivityController<MainActivity> main = Acct.mineTab();
        SheZhiActivity set = settings(main).get();
        click(set, R.id.xiuGaiMiMa);
        DuanXinYZActivity yz = Acct.next(set, DuanXinYZActivity.class).get();
        // DEMO_PHONE is a registered account but not this user's, so the code request is refused.
        type(yz, R.id.phone, Host.DEMO_PHONE);
        click(yz, R.id.getYzm);
        assertEquals("请输入您绑定的手机号码", toast());
        type(yz, R.id.phone, tel);
        click(yz, R.id.getYzm);
        // waitCode reads the code the backend issued for the phone; null means there is no earlier
        // code it must differ from.
        String code = waitCode(tel, null);
        waitToast("验证码已发送");

        type(yz, R.id.setYanZhengMa, code);
        click(yz, R.id.buttonLogin);
        NewPasswordActivity np = Acct.next(yz, NewPasswordActivity.class).get();

        // A password of letters only fails the letters-and-digits rule before the two fields are
        // compared.
        type(np, R.id.orderPass, "abcdefgh");
        click(np, R.id.buttonLogin);
        assertEquals("密码中必须包含数字以及字母", toast());
        type(np, R.id.orderPass, "12ab34");
        type(np, R.id.passWord, "12ab35");
        click(np, R.id.buttonLogin);
        assertEquals("两次新密码不一样，请重试", toast());
        // Two valid but different passwords still fail locally, with no request.
        type(np, R.id.orderPass, "sms2468");
        type(np, R.id.passWord, "sms2460");
        click(np, R.id.buttonLogin);
        assertEquals("两次新密码不一样，请重试", toast());
        type(np, R.id.passWord, "sms2468");
        click(np, R.id.buttonLogin);
        waitToast("密码修改成功，请重新登录");
        assertFalse(inFor(np).getBoolean("isLogin", false));
        // The default x tells a cleared remembered password apart from a missing key.
        assertEquals("", np.getSharedPreferences("userInfoLogin", 0).getString("PASSWORD", "x"));
        assertTrue(np.isFinishing());
        assertTrue(yz.isFinishing());
        assertTrue(set.isFinishing());
        // The account signs in with the password set through the SMS path.
        assertEquals("200 登录成功", Acct.login(tel, "sms2468"));
    }

    /**
     * Moves the account to a fresh phone: a registered phone is refused, a wrong code changes
     * nothing, and a resent code completes the move. Afterwards only the new phone signs in.
     */
    @Test
    public void changingThePhoneMovesTheAccountToTheNewPhone() {
        String tel = Acct.signedIn();
        ActivityController<MainActivity> main = Acct.mineTab();
        ActivityController<SheZhiActivity> setC = settings(main);
        SheZhiActivity set = setC.get();
        click(set, R.id.anQuan);
        AnQuanActivity safe = Acct.next(set, AnQuanActivity.class).get();
        click(safe, R.id.keFuDianHua);
        ChangePhoneActivity change = Acct.next(safe, ChangePhoneActivity.class).get();
        // A phone that already has an account is refused before any code is sent.
        type(change, R.id.phone, Host.DEMO_PHONE);
        click(change, R.id.buttonNext);
        waitToast("该手机号已注册");

        String newTel = Acct.freshPhone();
        type(change, R.id.phone, newTel);
        click(change, R.id.buttonNext);
        String code = waitCode(newTel, null);
        // The verify screen gets the new phone as the mphone extra and shows it masked in its
        // prompt.
        ActivityController<UpDataPhoneYzActivity> yzC = Acct.next(change, UpDataPhoneYzActivity.class);
        UpDataPhoneYzActivity yz = yzC.get();
        assertEquals(newTel, yzC.getIntent().getStringExtra("mphone"));
        assertEquals("已向" + masked(newTel) + "发送短信验证码", text(yz, R.id.shoujiPass));

        // A wrong code must leave the stored phone unchanged.
        type(yz, R.id.orderPass, wrong(code));
        click(yz, R.id.buttonPassWord);
        waitToast("验证码有误");
        assertEquals(tel, inFor(yz).getString("tel", ""));
        // Idles 30 seconds of scheduler time so the resend countdown runs out.
        Host.idleFor(30000);
        assertEquals("重新发送", text(yz, R.id.chongXin));
        click(yz, R.id.chongXin);
        // Passing the first code makes waitCode wait for a different, newly issued one.
        String again = waitCode(newTel, code);
        waitToast("验证码已发送");

        type(yz, R.id.orderPass, again);
        click(yz, R.id.buttonPassWord);
        waitToast("修改成功");
        assertEquals(newTel, inFor(yz).getString("tel", ""));
        assertTrue(yz.isFinishing());
        assertTrue(change.isFinishing());
        assertTrue(safe.isFinishing());
        // Settings shows the new masked phone after a pause and resume.
        setC.pause().resume();
        assertEquals(masked(newTel), text(set, R.id.mPhone));
        assertEquals("200 登录成功", Acct.login(newTel, "abc123"));
        // The old phone no longer names any account.
        assertEquals("404 用户不存在", Acct.login(tel, "abc123"));
        assertEquals(newTel, Acct.profile(set).get("tel").getAsString());
    }

    /**
     * Uses the demo account. Closing it fails with a pointer to customer service, and the account
     * still signs in afterwards.
     */
    @Test
    public void closingTheAccountFailsAsCodedAndPointsToCustomerService() {
        Host.signIn();
        // Opens the security screen directly, without going through settings.
        AnQuanActivity safe = Host.start(AnQuanActivity.class, null);
        assertEquals(masked(Host.DEMO_PHONE), text(safe, R.id.mPhone));
        click(safe, R.id.yongHuXiYi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here btn_cancel is the button that goes ahead with closing the account.
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Idles just over three seconds so the failure answer arrives and is shown.
        Host.idleFor(3100);
        assertEquals("注销失败", toast());
        assertEquals("注销失败！请您到我的页面点击联系客服进行账号注销。由此给您带来的不便，敬请谅解",
                ((TextView) dialog.findViewById(R.id.textCont)).getText().toString());
        // Confirm only dismisses the dialog; the account is untouched.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("200 登录成功", Acct.login(Host.DEMO_PHONE, Host.DEMO_PASSWORD));
    }
}
