package com.sobot.chat.account;

import android.view.View;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.LoginActivity;
import com.sobot.chat.activity.WangJiActivity;
import com.sobot.chat.activity.ZhuCeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

/** Registration and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /** The other of two codes: a wrong one. */
    private static String wrong(String code) {
        // Any code other than 000000 gets 000000 and 000000 gets 111111, so the result always
        // differs: for 482913 the wrong code is 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void registrationCreatesTheUserAndPasswordSignInOpensFilledIn() {
        DuanXinActivity dx = Host.start(DuanXinActivity.class, null);
        click(dx, R.id.zhuCe);
        ZhuCeActivity reg = Acct.next(dx, ZhuCeActivity.class).get();
        // The phone is fresh in this JVM, so the backend has no code for it yet and waitCode's
        // null earlier code lets any code count.
        String tel = Acct.freshPhone();
        type(reg, R.id.phone, tel);
        click(reg, R.id.getYzm);
        String code = waitCode(tel, null);
        waitToast("验证码已发送");
        type(reg, R.id.setYanZhengMa, code);
        type(reg, R.id.passWord, "pass123");
        type(reg, R.id.surePassWord, "pass123");
        click(reg, R.id.yuedu);
        click(reg, R.id.buttonZhuCe);
        waitToast("注册成功");
        // The closed screen and a direct sign-in with the new password both show that the user now
        // exists.
        assertTrue(reg.isFinishing());
        assertEquals("200 登录成功", Acct.login(tel, "pass123"));

        // The finished registration screen started LoginActivity with the phone and password
        // filled in; signing in from it stores the phone in the session.
        LoginActivity login = Acct.next(reg, LoginActivity.class).get();
        assertEquals(tel, text(login, R.id.phone));
        assertEquals("pass123", text(login, R.id.passWord));
        click(login, R.id.yuedu);
        click(login, R.id.buttonLogin);
        Acct.waitSignedIn(login);
        assertEquals(tel, inFor(login).getString("tel", ""));
    }

    @Test
    public void registrationRefusesATakenPhoneAWrongCodeAndPasswordsOutsideItsRules() {
        ZhuCeActivity reg = Host.start(ZhuCeActivity.class, null);
        type(reg, R.id.phone, Host.DEMO_PHONE);
        click(reg, R.id.getYzm);
        // The seeded demo phone already has a user, so its code request is refused.
        waitToast("该手机号已注册");

        String tel = Acct.freshPhone();
        type(reg, R.id.phone, tel);
        click(reg, R.id.buttonZhuCe);
        // The checks before the request come in a fixed order, each toast read without waiting: no
        // code, no privacy tick, a password too short, one without digits, then mismatched
        // passwords.
        assertEquals("请输入验证码", toast());
        click(reg, R.id.getYzm);
        String code = waitCode(tel, null);
        waitToast("验证码已发送");
        type(reg, R.id.setYanZhengMa, wrong(code));
        click(reg, R.id.buttonZhuCe);
        // A wrong code still gets past the code check, so the next refusal is about the unticked
        // privacy box; the backend turns the code down further on.
        assertEquals("请阅读并同意隐私政策", toast());
        click(reg, R.id.yuedu);
        type(reg, R.id.passWord, "abc12");
        click(reg, R.id.buttonZhuCe);
        // abc12 has five characters, one under the 6-16 range.
        assertEquals("密码长度为6-16位", toast());
        type(reg, R.id.passWord, "abcdefg");
        click(reg, R.id.buttonZhuCe);
        // abcdefg has a length in range but no digit.
        assertEquals("密码中必须包含数字以及字母", toast());
        type(reg, R.id.passWord, "abc123");
        type(reg, R.id.surePassWord, "abc124");
        click(reg, R.id.buttonZhuCe);
        assertEquals("两次密码不一样，请重试", toast());
        type(reg, R.id.surePassWord, "abc123");
        click(reg, R.id.buttonZhuCe);
        // With every on-screen check passed, the backend refuses the wrong code; no user is
        // created for the phone and the screen stays open.
        waitToast("验证码有误");
        assertEquals("404 用户不存在", Acct.login(tel, "abc123"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndTheOldOneNoLongerSignsIn() {
        String tel = Acct.registered();
        LoginActivity login = Host.start(LoginActivity.class, null);
        click(login, R.id.WJPassword);
        WangJiActivity wj = Acct.next(login, WangJiActivity.class).get();
        type(wj, R.id.phone, tel);
        click(wj, R.id.getYzm);
        // registered() already left a code for this phone, so a null earlier code would accept it
        // at once; Host.waitUntil returns only after the app's own request is answered, so the
        // code read is the one that request produced.
        String code = waitCode(tel, null);
        waitToast("验证码已发送");

        type(wj, R.id.setYanZhengMa, wrong(code));
        click(wj, R.id.buttonNext);
        waitToast("验证码有误");
        assertEquals(View.GONE, wj.findViewById(R.id.passLayout).getVisibility());
        type(wj, R.id.setYanZhengMa, code);
        click(wj, R.id.buttonNext);
        // The right code swaps the code fields for the new-password fields once the backend has
        // answered.
        Host.waitUntil(() -> wj.findViewById(R.id.passLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wj.findViewById(R.id.yzmLayout).getVisibility());

        type(wj, R.id.passWord, "new456");
        type(wj, R.id.surePassWord, "new457");
        click(wj, R.id.buttonSure);
        assertEquals("两次密码不一样，请重试", toast());
        type(wj, R.id.surePassWord, "new456");
        click(wj, R.id.buttonSure);
        waitToast("密码已重置");
        assertTrue(wj.isFinishing());
        assertEquals("200 登录成功", Acct.login(tel, "new456"));
        assertEquals("404 密码错误", Acct.login(tel, "abc123"));

        // The closed reset screen started LoginActivity filled with the phone and the new
        // password.
        LoginActivity again = Acct.next(wj, LoginActivity.class).get();
        assertEquals(tel, text(again, R.id.phone));
        assertEquals("new456", text(again, R.id.passWord));
    }

    @Test
    public void forgottenPasswordNeedsARegisteredPhone() {
        WangJiActivity wj = Host.start(WangJiActivity.class, null);
        type(wj, R.id.phone, "12345");
        click(wj, R.id.getYzm);
        assertEquals("请填写正确手机号码", toast());
        String tel = Acct.freshPhone();
        type(wj, R.id.phone, tel);
        click(wj, R.id.getYzm);
        waitToast("该手机号未注册");
        assertNull(Host.backend().lastSmsCode(tel));
        click(wj, R.id.buttonNext);
        assertEquals("请输入验证码", toast());
    }
}
