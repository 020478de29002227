/*
 * Drives screens under Robolectric through Host: it starts an activity, waits with Host.waitUntil
 * until the asynchronously loaded adapters or banner are filled, then clicks views and checks
 * either the intents the activity shadow recorded or the HTML a WebView was given. The first test
 * writes the city into the TransferValue preferences before starting the screen. The second
 * follows the login screen's privacy link into the activity it starts with Host.follow.
 */
package com.sobot.chat.scenic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingDianActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.KeFuWebView;
import com.sobot.chat.activity.LoginActivity;
import com.sobot.chat.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the older scenic home, the static pages and customer service. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void olderScenicHomeShowsItsSectionsAndOpensTheList() {
        // Written before Host.start so the screen's first load already sees this city; the
        // three-row counts checked below rely on the answers for 北京.
        RuntimeEnvironment.getApplication().getSharedPreferences("TransferValue", 0).edit()
                .putString("dateCityValue", "北京").commit();
        final Activity a = Host.start(JingDianActivity.class, null);
        final RecyclerView hot = a.findViewById(R.id.HotJingDianRecycler);
        final RecyclerView forYou = a.findViewById(R.id.forYouRecycler);
        final RecyclerView tiles = a.findViewById(R.id.fenLeiRecycler);
        // The lists and the banner fill only after their loads return, so the test waits on all
        // four; the banner must have a child because child 0 is clicked next.
        Host.waitUntil(() -> hot.getAdapter() != null && forYou.getAdapter() != null && tiles.getAdapter() != null
                && ((ViewGroup) a.findViewById(R.id.JingQuBanner)).getChildCount() > 0);
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(3, forYou.getAdapter().getItemCount());
        assertTrue(tiles.getAdapter().getItemCount() > 0);
        ((ViewGroup) a.findViewById(R.id.JingQuBanner)).getChildAt(0).performClick();
        // getNextStartedActivity takes the oldest recorded start off the queue, so the banner's
        // intent has to be read before the allJingDian click records the list's intent.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("aid"));
        a.findViewById(R.id.allJingDian).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(JingQuListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void privacyTermsAndCustomerServicePagesShowTheirText() {
        Activity login = Host.start(LoginActivity.class, null);
        login.findViewById(R.id.yinsi).performClick();
        Activity privacy = Host.follow(login);
        assertTrue(privacy instanceof WebViewActivity);
        // The page shown is chosen by this int extra; the default of 0 means a missing extra also
        // fails the check.
        assertEquals(2, privacy.getIntent().getIntExtra("state", 0));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.biaoTi)).getText().toString());
        // The page is loaded from a string through loadDataWithBaseURL, not from a URL, so the
        // shadow's last recorded data holds the text itself.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("手机号"));

        Activity service = Host.start(KeFuWebView.class, null);
        assertTrue(shadowOf((WebView) service.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("在线客服"));
        // isFinishing is already true right after the back click, before Robolectric destroys the
        // activity.
        service.findViewById(R.id.back_iv).performClick();
        assertTrue(service.isFinishing());
    }
}
