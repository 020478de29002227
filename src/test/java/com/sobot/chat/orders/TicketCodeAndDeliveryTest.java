/*
 * Checks the ticket-code page YanPiaoZxingCode and the delivery tracking reached from the order
 * detail. The first test opens the code page from a show detail and from a scenic detail. It
 * checks the code text, the decoded QR image against the backend's smscrad value, and the order
 * fields. The second test reads the delivery steps inline, expanding them from one to three. It
 * then follows the tracking link to ExpressDeliveryDetailsActivity, where it taps the phone number
 * inside a step through the call popup down to a dial intent.
 */
package com.sobot.chat.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.ExpressDeliveryDetailsActivity;
import com.sobot.chat.activity.YanPiaoZxingCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.sobot.chat.orders.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketCodeAndDeliveryTest {

    private static YanPiaoZxingCode codePage(DdXiangQingActivity d) {
        d.findViewById(R.id.YpErWeiMa).performClick();
        // The code page opens from the detail's YpErWeiMa button and is followed from the recorded
        // intent.
        YanPiaoZxingCode code = (YanPiaoZxingCode) Host.follow(d);
        // The ticket count ZongShu is used as the sign that the page has filled in.
        Host.waitUntil(() -> text(code, R.id.ZongShu).length() > 0);
        return code;
    }

    @Test
    public void ticketCodePageShowsTheCodeAndItsQrForAShowAndAScenicOrder() {
        Host.signIn();
        String show = oidOf("show", 1001);
        // The expected code is taken from the backend order rather than written into the test.
        String showCode = order(show).get("smscrad").getAsString();
        YanPiaoZxingCode code = codePage(detail(show, 1, null));
        assertEquals("码号: " + showCode, text(code, R.id.maHaoText));
        // The QR image must decode to the very string shown as 码号.
        assertEquals(showCode, qr((ImageView) code.findViewById(R.id.erWeiMa)));
        assertEquals("星河乐队巡回演唱会-北京站", text(code, R.id.biaoTi));
        assertEquals(show, text(code, R.id.order));
        // Show 1001's order holds two tickets.
        assertEquals("2", text(code, R.id.ZongShu));

        String jq = oidOf("scenic", 2004);
        String jqCode = order(jq).get("smscrad").getAsString();
        // A scenic detail needs stateDd 2 and the item id as a string, the way the list rows open
        // it.
        YanPiaoZxingCode scenic = codePage(detail(jq, 2, "2004"));
        assertEquals("码号: " + jqCode, text(scenic, R.id.maHaoText));
        assertEquals(jqCode, qr((ImageView) scenic.findViewById(R.id.erWeiMa)));
        assertEquals(jq, text(scenic, R.id.order));
        assertEquals("60", text(scenic, R.id.piaoJia));
    }

    @Test
    public void deliveryStepsShowInTheDetailAndOnTheTrackingPage() {
        Host.signIn();
        String oid = oidOf("show", 1004);
        DdXiangQingActivity d = detail(oid, 1, null);
        assertEquals("北京市朝阳区建国路1号", text(d, R.id.diZhiPeisong));
        RecyclerView inline = d.findViewById(R.id.rvLogisticsDetail);
        Host.waitUntil(() -> inline.getAdapter() != null);
        // Collapsed, the inline list shows only the first step; yc_zhankai expands it to all
        // three.
        assertEquals(1, inline.getAdapter().getItemCount());
        d.findViewById(R.id.yc_zhankai).performClick();
        Host.idleFor(200);
        assertEquals(3, inline.getAdapter().getItemCount());

        assertTrue(shown(d, R.id.queryKuaiDi));
        d.findViewById(R.id.queryKuaiDi).performClick();
        // The tracking link carries the courier name and the waybill number as extras.
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(ExpressDeliveryDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("顺丰", open.getStringExtra("kuaiDiName"));
        assertEquals("SF1234567890", open.getStringExtra("danHao"));
        // The recorded intent is launched by hand, so the page receives exactly those extras.
        Activity page = Host.start(ExpressDeliveryDetailsActivity.class, open);
        RecyclerView steps = page.findViewById(R.id.rvLogisticsDetail);
        Host.waitUntil(() -> steps.getAdapter() != null);
        // After the adapter is attached, the idle lets the step rows bind before their texts are
        // collected.
        Host.idleFor(200);
        List<String> shown = Host.texts(steps);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "快件已到达派送网点，派送员电话 13900000000", "快件已发出", "商家已揽件")));
        assertEquals("SF1234567890", text(page, R.id.textNum));

        // The first step's text holds a ClickableSpan over the phone number, and its onClick is
        // called directly, as a tap on the number would.
        TextView first = steps.getChildAt(0).findViewById(R.id.tv_coxtent);
        ((Spannable) first.getText()).getSpans(0, first.length(), ClickableSpan.class)[0].onClick(first);
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("13900000000", ((TextView) call.getContentView().findViewById(R.id.phoneText)).getText().toString());
        // Confirming in the popup starts ACTION_DIAL with a tel: URI, which only fills the dialer
        // and does not place the call.
        call.getContentView().findViewById(R.id.nanRelatve).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }
}
