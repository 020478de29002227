/*
 * Checks what the show and venue detail screens pass to U-Share's ShareAction when a platform in
 * their share popup is tapped. Each test starts with ShareAction.SHARED empty, opens a screen
 * through Host, waits for its data, and taps entries of the popup returned by popup(). shared()
 * turns the recorded shares into lists of platform followed by media fields, which are compared
 * with the expected link, title, text, picture and mini-program path. The show test also checks
 * that copying the link fills the clipboard and shows a toast.
 */
package com.sobot.chat.start;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.CgXqActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Sharing from the show and venue details through WhUtils and ShareUtils to the U-Share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void clear() {
        // SHARED is static, so without clearing it the shares from earlier tests would be counted
        // here too.
        ShareAction.SHARED.clear();
    }

    /** What the app handed to the U-Share stand-in: per share the platform, then the media's fields. */
    static List<List<Object>> shared() {
        List<List<Object>> out = new ArrayList<>();
        // Each entry is read as [platform, media]. Fields are read by reflection in a fixed order
        // and skipped when the media type lacks them, so a web share gives platform, url, title,
        // description, picture, and a mini-program share gives platform, title, description,
        // picture, path.
        for (Object[] share : ShareAction.SHARED) {
            List<Object> one = new ArrayList<>();
            one.add(share[0]);
            for (String field : new String[]{"url", "title", "description", "thumb", "path"}) {
                try {
                    Object value = getField(share[1], field);
                    // The thumb is an image object, so its url is recorded in its place.
                    one.add(field.equals("thumb") ? getField(value, "url") : value);
                } catch (RuntimeException absent) {
                    // UMWeb has no path, UMMin no url
                }
            }
            out.add(one);
        }
        return out;
    }

    @Test
    public void theShowDetailSharesToEachPlatformAndCopiesItsLink() {
        YcXqActivity detail = Host.start(YcXqActivity.class, new Intent().putExtra("xqId", "1001"));
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("星河乐队巡回演唱会"));
        String picture = Host.origin() + "/img/show_1001.png";
        String text = "星河乐队巡回演唱会-北京站，演唱会。";
        View popup = popup(detail);
        popup.findViewById(R.id.wxPengYouQuan).performClick();
        popup.findViewById(R.id.xlWeiBo).performClick();
        popup.findViewById(R.id.wxHaoYou).performClick();
        assertEquals(3, shared().size());
        // Index 1 of the first share is the web link, since a WEIXIN_CIRCLE share has a url field.
        String link = (String) shared().get(0).get(1);
        // The link must end in eight digits followed by the show id 1001 before .html, so it is
        // matched by pattern rather than compared.
        assertTrue(link, link.matches("https://m\\.tickets\\.example/yanchupiaowu1/\\d{8}1001\\.html"));
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN_CIRCLE, link, "星河乐队巡回演唱会", text, picture), shared().get(0));
        assertEquals(Arrays.asList(SHARE_MEDIA.SINA, link, "星河乐队巡回演唱会", text, picture), shared().get(1));
        // The WeChat friend share is a mini-program share with no url, so the title comes second
        // and the path carrying id 1001 comes last.
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, "星河乐队巡回演唱会", text, picture, "pages/ycdetail/ycdetail?id=1001"),
                shared().get(2));

        // Copy link must put the same link on the clipboard as the shares used, and confirm with
        // the expected toast.
        popup.findViewById(R.id.fuZhiLianJie).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVenueReachedFromTheShowSharesItsOwnPage() {
        YcXqActivity detail = Host.start(YcXqActivity.class, new Intent().putExtra("xqId", "1001"));
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("星河乐队巡回演唱会"));
        detail.findViewById(R.id.jumpCg).performClick();
        // Tapping the venue link on the show detail leads to the venue screen, which loads its own
        // data before sharing.
        Activity venue = Host.follow(detail);
        assertTrue(venue instanceof CgXqActivity);
        Host.waitUntil(() -> Host.texts(venue.getWindow().getDecorView()).contains("北京体育馆"));
        popup(venue).findViewById(R.id.wxHaoYou).performClick();
        // Exactly one share is expected, with the venue's own page address, name, address text and
        // picture, not the show's.
        assertEquals(Arrays.asList(Arrays.asList(SHARE_MEDIA.WEIXIN, "https://m.venuetickets.example/venue/venue_3002.html",
                "北京体育馆", "北京市朝阳区体育场路8号", Host.origin() + "/img/venue_tiyu.png")),
                shared());
    }

    /** Taps the screen's share button and returns the popup's content. */
    static View popup(Activity activity) {
        // The latest popup of the whole application is taken, so if this tap showed none, one left
        // from an earlier tap would be returned.
        activity.findViewById(R.id.fenXiang).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }
}
