/*
 * Shows that the share popup on the show detail passes the show's title, summary, link and picture
 * to QQ's shareToQQ. Robolectric routes that call to ShadowTencent, which records the parameter
 * bundle in a static list that the test reads back.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The show detail's share popup hands the show to QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QqShareTest.ShadowTencent.class)
public class QqShareTest {

    /** Notes what reaches the QQ stand-in's shareToQQ, then answers as it does. */
    @Implements(Tencent.class)
    public static class ShadowTencent {
        /**
         * The list is static and outlives a single test, so the test clears it before use.
         */
        static final List<Bundle> SHARED = new ArrayList<>();

        @Implementation
        public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
            SHARED.add(params);
            // Answering with onCancel at once ends the share inside the click, so SHARED is filled
            // when performClick returns.
            listener.onCancel();
        }
    }

    @Test
    public void theQqButtonSharesTheShowsTitleTextLinkAndPicture() {
        ShadowTencent.SHARED.clear();
        YcXqActivity detail = Host.start(YcXqActivity.class, new Intent().putExtra("xqId", "1001"));
        // The test waits until the title text has loaded, because the share is built from the
        // loaded show.
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("星河乐队巡回演唱会"));
        detail.findViewById(R.id.fenXiang).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.qqHaoYou).performClick();
        assertEquals(1, ShadowTencent.SHARED.size());
        Bundle p = ShadowTencent.SHARED.get(0);
        assertEquals(1, p.getInt("req_type"));
        assertEquals("星河乐队巡回演唱会", p.getString("title"));
        assertEquals("星河乐队巡回演唱会-北京站，演唱会。", p.getString("summary"));
        // The link is expected to hold eight digits followed by the show id 1001 before .html.
        assertTrue(p.getString("targetUrl"), p.getString("targetUrl").matches("https://m\\.tickets\\.example/yanchupiaowu1/\\d{8}1001\\.html"));
        assertEquals(Host.origin() + "/img/show_1001.png", p.getString("imageUrl"));
    }
}
