/*
 * Robolectric tests open the order detail screen through the OrderScreens helpers and check its
 * texts, which buttons are shown, and the intents those buttons start. Show orders are opened with
 * kind 1 and scenic orders with kind 2 plus the scenic id. Issued orders show their code as text
 * and as a QR image. Paid orders offer refund and buy-again. Unpaid orders, placed for a fresh
 * user, show a payment countdown and open the payment screen with their ids.
 */
package com.sobot.chat.orders;

import android.content.Intent;
import android.widget.ImageView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.TuiKuanActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.activity.ZhiFuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.sobot.chat.orders.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void issuedShowOrderShowsItsStateCodesAndBuyAgain() {
        Host.signIn();
        String oid = oidOf("show", 1001);
        // The ticket code is read from the backend's order record, so the texts and the QR image
        // below are checked against the stored value.
        String code = order(oid).get("smscrad").getAsString();
        DdXiangQingActivity d = detail(oid, 1, null);
        // The quantity text appears only after the detail loads, so the following reads happen on
        // a loaded screen.
        Host.waitUntil(() -> text(d, R.id.yp_shulaing).length() > 0);
        List<String> shown = Host.texts(d.getWindow().getDecorView());
        // Fails if any of these raw strings appears among the screen's texts. The whole text list
        // serves as the failure message.
        assertFalse(shown.toString(), shown.stream().anyMatch(Arrays.asList("yc_dingJin1", "bukuanshuoming", "pricePiaoMian", "piaoMian")::contains));
        assertEquals("已发票", text(d, R.id.cehnggong_yc));
        assertEquals("该项目不可退款", text(d, R.id.tv_textTkYc));
        assertEquals("星河乐队巡回演唱会-北京站", text(d, R.id.biaoTi));
        // The order number is the code with an EX prefix.
        assertEquals("EX" + code, text(d, R.id.numberText));
        assertEquals("码号: " + code, text(d, R.id.maHaoText_yc));
        assertEquals(code, qr((ImageView) d.findViewById(R.id.erWeiMa)));
        assertEquals("数量 :2张", text(d, R.id.yp_shulaing));
        assertEquals("¥560", text(d, R.id.shiFu));
        assertEquals(oid, text(d, R.id.yc_order));
        // An issued show order offers neither refund nor payment.
        assertFalse(shown(d, R.id.shenQingTuiKuan));
        assertFalse(shown(d, R.id.qianQuFuKuan));

        d.findViewById(R.id.zaiCiGouMai).performClick();
        // Buy-again on a show reopens the show detail, with the show id under xqId.
        Intent again = shadowOf(d).getNextStartedActivity();
        assertEquals(YcXqActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("1001", again.getStringExtra("xqId"));
    }

    @Test
    public void scenicOrderShowsVisitDateCodeAndTheButtonsOfAPaidOrder() {
        Host.signIn();
        String issued = oidOf("scenic", 2004);
        String code = order(issued).get("smscrad").getAsString();
        // Scenic orders take the scenic id as the third argument of detail.
        DdXiangQingActivity d = detail(issued, 2, "2004");
        assertEquals("已发票", text(d, R.id.cehnggong_jq));
        assertEquals("水乡古镇儿童票", text(d, R.id.piaoZhong));
        assertEquals(issued, text(d, R.id.dingDanBianHao));
        assertEquals("码号: " + code, text(d, R.id.maHaoText_jq));
        assertEquals(code, qr((ImageView) d.findViewById(R.id.erWeiMa_jq)));
        assertTrue(shown(d, R.id.xinxiPing));
        // The raw id name jq_shulaing must not be shown as text.
        assertFalse(Host.texts(d.getWindow().getDecorView()).contains("jq_shulaing"));

        String paid = oidOf("scenic", 2001);
        DdXiangQingActivity p = detail(paid, 2, "2001");
        assertEquals("已付款", text(p, R.id.cehnggong_jq));
        // Paid scenic order 2001 totals ¥90 for 2 tickets.
        assertEquals("¥90", text(p, R.id.shiFuJinE));
        assertEquals("/共2张", text(p, R.id.gouMaiShuLiang));
        assertTrue(shown(p, R.id.zaiCiGouMai));
        p.findViewById(R.id.shenQingTuiKuan).performClick();
        Intent refund = shadowOf(p).getNextStartedActivity();
        assertEquals(TuiKuanActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen opened from the detail receives state 1.
        assertEquals(1, refund.getIntExtra("state", 0));
        assertEquals(paid, refund.getStringExtra("oid"));
        assertEquals("2001", refund.getStringExtra("aid"));
        p.findViewById(R.id.zaiCiGouMai).performClick();
        Intent again = shadowOf(p).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2001", again.getStringExtra("aid"));
    }

    @Test
    public void unpaidOrdersCountDownAndPayOpensThePaymentScreenForThem() {
        // A fresh user starts with no orders, so only the orders placed below exist.
        signInFreshUser();
        // The true argument yields an order opened here as a show (kind 1); the false argument
        // below yields one opened as a scenic order for 2001.
        String show = placeUnpaid(true);
        DdXiangQingActivity d = detail(show, 1, null);
        // The state line carries the amount due, ¥240 for this show order.
        assertEquals("等待付款 ¥240", text(d, R.id.cehnggong_yc));
        assertTrue(text(d, R.id.contentTex), text(d, R.id.contentTex).startsWith("支付时间剩余"));
        // Seat and real-name visitor texts are searched only under the yc section.
        List<String> seatsAndVisitors = Host.texts(d.findViewById(R.id.yc));
        assertTrue(seatsAndVisitors.toString(), seatsAndVisitors.containsAll(Arrays.asList(
                "一层A区5排1号", "实名1", "李四", "110101199001011234")));
        d.findViewById(R.id.qianQuFuKuan).performClick();
        Intent payIntent = shadowOf(d).getNextStartedActivity();
        // Show orders pass their id as orderIdYc, and scenic orders as orderIdJq below.
        assertEquals(show, payIntent.getStringExtra("orderIdYc"));
        ZhiFuActivity pay = Host.start(ZhiFuActivity.class, payIntent);
        List<String> screen = Host.texts(pay.getWindow().getDecorView());
        assertTrue(screen.contains("话剧茶馆夜话"));
        assertTrue(screen.contains("240"));
        // The payment screen runs its own countdown with the same prefix.
        assertTrue(screen.toString(), screen.stream().anyMatch(t -> t.startsWith("支付时间剩余")));

        String jq = placeUnpaid(false);
        DdXiangQingActivity j = detail(jq, 2, "2001");
        assertEquals("等待付款 ¥45", text(j, R.id.cehnggong_jq));
        j.findViewById(R.id.qianQuFuKuan).performClick();
        Intent jqPay = shadowOf(j).getNextStartedActivity();
        assertEquals(jq, jqPay.getStringExtra("orderIdJq"));
        // The scenic payment intent also carries state 1 and the scenic id as aid.
        assertEquals(1, jqPay.getIntExtra("state", 0));
        assertEquals("2001", jqPay.getStringExtra("aid"));
    }
}
