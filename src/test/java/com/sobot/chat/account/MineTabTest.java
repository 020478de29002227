package com.sobot.chat.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AddressActivity;
import com.sobot.chat.activity.BangZhuActivity;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.FaBuActivity;
import com.sobot.chat.activity.FnaKuiYiJianActivity;
import com.sobot.chat.activity.HistoryActivity;
import com.sobot.chat.activity.KaiShouActivity;
import com.sobot.chat.activity.KeFuWebView;
import com.sobot.chat.activity.LoginActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.MyHuoBanActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.QueryQueHuoActivity;
import com.sobot.chat.activity.QueryYcJqShouCangActivity;
import com.sobot.chat.activity.SheZhiActivity;
import com.sobot.chat.activity.WebViewActivity;
import com.sobot.chat.activity.YiJianPhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.sobot.chat.account.Acct.click;
import static com.sobot.chat.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The mine tab signed out and signed in; help, the privacy terms and one-tap sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Rows that, signed out, open a dialog instead of a screen; the first test taps each in turn
     * and cancels its dialog.
     */
    private static final int[] NEED_ACCOUNT = {R.id.wodehuoban, R.id.address, R.id.tousujianyi,
            R.id.much_scenic, R.id.daifukuan, R.id.yifukuan, R.id.tuiKuanDan, R.id.shouCnagGuanZhu,
            R.id.queHuo, R.id.kaiShou, R.id.sheZhiBtn};

    @Test
    public void signedOutTheHeaderOpensSignInAndRowsThatNeedAnAccountAskForItFirst() {
        // Nothing in this test signs in, and Robolectric gives each test fresh preferences, so the
        // tab starts in its signed-out state.
        ActivityController<MainActivity> main = Acct.mineTab();
        View mine = Acct.mine(main.get());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.falseLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.trueLogin).getVisibility());
        mine.findViewById(R.id.login).performClick();
        assertNotNull(Acct.started(main.get(), DuanXinActivity.class));

        for (int id : NEED_ACCOUNT) {
            mine.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(Acct.started(main.get(), Activity.class));
            dialog.findViewById(R.id.btn_cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        // Confirming the dialog, checked on the address row alone, starts the SMS sign-in screen
        // and closes the dialog.
        mine.findViewById(R.id.address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertNotNull(Acct.started(main.get(), DuanXinActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps a row and returns the intent of the activity it started; intents of other classes
     * queued before it are passed over by Acct.started, and the class's simple name is the failure
     * message when none matches.
     */
    private static Intent tap(Activity main, View mine, int id, Class<? extends Activity> type) {
        mine.findViewById(id).performClick();
        Intent i = Acct.started(main, type);
        assertNotNull(type.getSimpleName(), i);
        return i;
    }

    @Test
    public void signedInTheHeaderShowsTheProfileAndEachRowOpensItsScreen() {
        String tel = Acct.signedIn();
        ActivityController<MainActivity> main = Acct.mineTab();
        Activity m = main.get();
        // The signature saved in the backend comes to the header with the next sign-in.
        Acct.get("change_user_info?token=" + Acct.inFor(m).getString("token", "") + "&personal_signature="
                + Host.enc("周末看演出"));
        // The session is cleared first so that Host.signIn, which waits for isLogin to be true,
        // waits for this new sign-in rather than returning at once on the flag left by the first
        // one.
        Acct.inFor(m).edit().clear().commit();
        Host.signIn(tel, "abc123");
        // The pause and resume put the activity through its resume again before the header is
        // read.
        main.pause().resume();
        View mine = Acct.mine(m);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.trueLogin).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.falseLogin).getVisibility());
        // The name is 用户 plus the digits after the seventh: for 16612345678, substring(7) is 5678,
        // so the name reads 用户5678.
        assertEquals("用户" + tel.substring(7), ((TextView) mine.findViewById(R.id.name)).getText().toString());
        assertEquals("用户" + tel.substring(7), ((TextView) mine.findViewById(R.id.sss)).getText().toString());
        assertEquals("周末看演出", ((TextView) mine.findViewById(R.id.phone)).getText().toString());

        // Signed in, the header opens the settings screen, the same one as the settings button
        // below it.
        tap(m, mine, R.id.login, SheZhiActivity.class);
        tap(m, mine, R.id.sheZhiBtn, SheZhiActivity.class);
        tap(m, mine, R.id.wodehuoban, MyHuoBanActivity.class);
        tap(m, mine, R.id.address, AddressActivity.class);
        tap(m, mine, R.id.tousujianyi, FnaKuiYiJianActivity.class);
        tap(m, mine, R.id.shouCnagGuanZhu, QueryYcJqShouCangActivity.class);
        assertEquals(2, tap(m, mine, R.id.queHuo, QueryQueHuoActivity.class).getIntExtra("state", 0));
        tap(m, mine, R.id.kaiShou, KaiShouActivity.class);
        tap(m, mine, R.id.history, HistoryActivity.class);
        tap(m, mine, R.id.saveRelative, FaBuActivity.class);
        tap(m, mine, R.id.keFu, KeFuWebView.class);
        tap(m, mine, R.id.bangZhu, BangZhuActivity.class);
        // The four order rows open one list screen; all pass stateDd 3 and differ only in
        // fukuanzhuangtai, paired by index: much_scenic 0, daifukuan 1, yifukuan 2, tuiKuanDan 4.
        int[] rows = {R.id.much_scenic, R.id.daifukuan, R.id.yifukuan, R.id.tuiKuanDan};
        int[] states = {0, 1, 2, 4};
        for (int i = 0; i < rows.length; i++) {
            Intent list = tap(m, mine, rows[i], QueryDdActivity.class);
            assertEquals(3, list.getIntExtra("stateDd", 0));
            // The default of -1 matches none of the expected values, so a missing extra fails even
            // on the row that expects 0.
            assertEquals(states[i], list.getIntExtra("fukuanzhuangtai", -1));
        }
    }

    @Test
    public void helpOpensForEveryoneFromTheMineTab() {
        // Help needs no account: this test never signs in, and the row opens its screen with no
        // dialog in between.
        ActivityController<MainActivity> main = Acct.mineTab();
        BangZhuActivity help = tapBuild(main.get(), Acct.mine(main.get()), R.id.bangZhu, BangZhuActivity.class);
        assertTrue(Host.texts(help.getWindow().getDecorView()).contains("帮助中心"));
        assertTrue(Host.texts(help.getWindow().getDecorView()).contains("忘记密码怎么办？"));
        click(help, R.id.back_iv);
        assertTrue(help.isFinishing());
    }

    /**
     * Unlike tap, waits through Host.waitUntil until the activity has been started, then builds
     * and shows it so that its views can be read.
     */
    private static <T extends Activity> T tapBuild(Activity main, View mine, int id, Class<T> type) {
        mine.findViewById(id).performClick();
        return Acct.next(main, type).get();
    }

    @Test
    public void thePrivacyTermsOpenFromEachSignInScreen() {
        for (Class<? extends Activity> screen : new Class[]{DuanXinActivity.class, LoginActivity.class,
                YiJianPhoneLoginActivity.class}) {
            Activity a = Host.start(screen, null);
            click(a, R.id.yinsi);
            ActivityController<WebViewActivity> web = Acct.next(a, WebViewActivity.class);
            assertEquals(2, web.getIntent().getIntExtra("state", 0));
            assertEquals("隐私政策", text(web.get(), R.id.biaoTi));
        }
    }

    @Test
    public void oneTapSignInOffersTheOtherSignInAndGoesBack() {
        YiJianPhoneLoginActivity one = Host.start(YiJianPhoneLoginActivity.class, null);
        click(one, R.id.qitaLogin);
        // Opening the SMS sign-in leaves the one-tap screen open, so its own back button can still
        // be tapped afterwards and finishes it.
        DuanXinActivity dx = Acct.next(one, DuanXinActivity.class).get();
        assertFalse(one.isFinishing());
        assertNotNull(dx.findViewById(R.id.shoujiHaoEdit));
        click(one, R.id.back_iv);
        assertTrue(one.isFinishing());
    }
}
