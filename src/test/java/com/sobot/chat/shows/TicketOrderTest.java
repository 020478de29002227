/*
 * Robolectric tests of buying tickets. Each test starts YcPiaoMianSelectActivity with the extras
 * the detail page's buy button sends, then follows the flow to YcDingDanActivity, to the seat page
 * SelectSelectionActivity, or to the shortage page YcQueHuoActivity. Each test first calls
 * Shows.freshUser so its orders belong to a new signed-in user; that user's token then reads the
 * server's Ticket and shortage_registration lists through Shows.get, to check what the app sent.
 * ShadowToast's latest text checks the form's validation messages in the order the form applies
 * them.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DfkActivity;
import com.sobot.chat.activity.SelectSelectionActivity;
import com.sobot.chat.activity.YcDingDanActivity;
import com.sobot.chat.activity.YcPiaoMianSelectActivity;
import com.sobot.chat.activity.YcQueHuoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    /** The ticket page as the show detail's buy button opens it. */
    private static Activity tickets(String id, String title, String qupiaolei, String idcards, int seat) {
        // qupiaolei lists the ways to get the tickets, separated by commas, and the order page
        // offers only those ways.
        Intent in = Shows.intent("xqId1", id, "shorttitle1", title, "venue", "场馆地址", "uptime", "2030-01-01 19:30",
                "qupiaolei", qupiaolei, "idcards", idcards, "tebieshuoming", "");
        // seat is an int extra; 1 makes nextStep read 去选座 and lead to the seat page.
        in.putExtra("seat", seat);
        Activity a = Host.start(YcPiaoMianSelectActivity.class, in);
        // The page must show at least 2 sessions and 2 tiers before a test uses it.
        Shows.list(a, R.id.ChangCiRecyclerView, 2);
        Shows.list(a, R.id.PiaoMianRecyclerView, 2);
        return a;
    }

    @Test
    public void choosingTicketsPlacingTheOrderAndPayingEndsUnpaidOnTheResultScreen() {
        Shows.freshUser();
        Activity pick = tickets("1003", "新年序曲音乐会", "电子票", "否", 0);
        // With quantity 1 and the first tier, the total reads ¥180, and each order is limited to 6
        // tickets.
        assertEquals("¥180", Shows.text(pick, R.id.jinE));
        assertEquals("每笔订单限购6张", Shows.text(pick, R.id.xianGou));
        // jia raises sum to 2, so the total becomes 2 × 180 = 360, written "¥360.0" as a decimal
        // number while a single price shows no decimals.
        pick.findViewById(R.id.jia).performClick();
        assertEquals("2", Shows.text(pick, R.id.sum));
        assertEquals("¥360.0", Shows.text(pick, R.id.jinE));
        RecyclerView tiers = Shows.list(pick, R.id.PiaoMianRecyclerView, 3);
        // Picking tier 1 sets the total to ¥380.
        Shows.tapRow(tiers, 1, R.id.item);
        assertEquals("¥380", Shows.text(pick, R.id.jinE));
        pick.findViewById(R.id.nextStep).performClick();
        Activity order = Host.follow(pick);
        assertTrue(order instanceof YcDingDanActivity);

        ((EditText) order.findViewById(R.id.quPiaoRenDianZi)).setText("");
        order.findViewById(R.id.nextStep).performClick();
        assertEquals("填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.quPiaoRenDianZi)).setText("张三");
        ((EditText) order.findViewById(R.id.shouJiHaoDianZi)).setText("13912345678");
        order.findViewById(R.id.nextStep).performClick();
        // With the name and phone filled in, the unchecked service agreement is the next thing
        // rejected.
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.checkImage).performClick();
        order.findViewById(R.id.nextStep).performClick();
        // A one-slot array holds the intent because a lambda can capture only effectively final
        // locals.
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(DfkActivity.class.getName(), next[0].getComponent().getClassName());
        // A negative ddState marks an unpaid result; the default of 1 makes a missing extra fail.
        assertTrue(next[0].getIntExtra("ddState", 1) < 0);
        assertEquals("1003", next[0].getStringExtra("xqYcId"));
        String oid = next[0].getStringExtra("orderIdYc");
        // The new order id must appear in the user's ticket list, in the 未付款 state.
        String orders = Shows.get("Ticket?state=&token=" + Shows.token());
        assertTrue(orders, orders.contains(oid));
        assertTrue(orders.contains("未付款"));
        // The result screen, started with the same intent, must mention 支付 in zt.
        Activity result = Host.start(DfkActivity.class, next[0]);
        assertTrue(Shows.text(result, R.id.zt).contains("支付"));
    }

    @Test
    public void theWayChosenOnTheTicketPageIsTheOrdersWayAndAlipaysAnswerIsShown() {
        Shows.freshUser();
        Activity pick = tickets("1001", "星河乐队巡回演唱会", "电子票,现场取票,快递", "否", 0);
        // xainChang picks on-site pickup from the three ways, so the order page shows the
        // xianThree fields and hides dianOne.
        pick.findViewById(R.id.xainChang).performClick();
        pick.findViewById(R.id.nextStep).performClick();
        Activity order = Host.follow(pick);
        assertEquals(View.VISIBLE, order.findViewById(R.id.xianThree).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.dianOne).getVisibility());
        ((EditText) order.findViewById(R.id.quPiaoRenXianChang)).setText("张三");
        ((EditText) order.findViewById(R.id.shouJiHaoXianChang)).setText("13912345678");
        order.findViewById(R.id.checkImage).performClick();
        // relayZhiFuBao picks Alipay as the payment, and the stored order must carry fasong_type
        // 现场取票.
        order.findViewById(R.id.relayZhiFuBao).performClick();
        order.findViewById(R.id.nextStep).performClick();
        Host.waitUntil(() -> Shows.get("Ticket?state=&token=" + Shows.token()).contains("\"fasong_type\":\"现场取票\""));
        // Alipay's answer is shown with its status
        Host.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败resultStatus={"));
    }

    @Test
    public void seatedShowGoesThroughTheSeatPageAndASoldOutTierToTheShortageRegistration() {
        Shows.freshUser();
        // A seated show: seat 1 sends nextStep to the seat page instead of the order page.
        Activity pick = tickets("1002", "话剧茶馆夜话", "现场取票,电子票", "否", 1);
        assertEquals("去选座", Shows.text(pick, R.id.nextStep));
        pick.findViewById(R.id.nextStep).performClick();
        Activity seats = Host.follow(pick);
        assertTrue(seats instanceof SelectSelectionActivity);
        WebView web = seats.findViewById(R.id.webViewDm);
        // The page must load a URL carrying performId 10020, projectId 1002 and token seat.
        Host.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("performId=10020&projectId=1002&token=seat"));
        // Handing the WebViewClient a URL with seatInfoV2=B7,B8 makes the seat page start the
        // order screen with seat 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://seat.example/done?seatInfoV2=B7,B8");
        Intent order = Shows.started(seats);
        assertEquals(YcDingDanActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("seat", 0));
        // the order screen lists the seats picked there
        RecyclerView picked = Shows.list(Host.start(YcDingDanActivity.class, order), R.id.recyclerData, 2);
        // Text 1 of each row is the seat label, so B7 becomes B排7号 and B8 becomes B排8号.
        assertEquals("B排7号", Shows.rows(picked).get(0).get(1));
        assertEquals("B排8号", Shows.rows(picked).get(1).get(1));

        Activity soldOut = tickets("1006", "笑满堂相声大会", "电子票", "否", 0);
        // This show's total starts at ¥0, and tapping tier 0 opens YcQueHuoActivity instead of
        // changing the price.
        assertEquals("¥0", Shows.text(soldOut, R.id.jinE));
        Shows.tapRow(Shows.list(soldOut, R.id.PiaoMianRecyclerView, 2), 0, R.id.item);
        Activity shortage = Host.follow(soldOut);
        assertTrue(shortage instanceof YcQueHuoActivity);
        ((EditText) shortage.findViewById(R.id.lianXiRen)).setText("123");
        shortage.findViewById(R.id.gouPiaoRelative).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) shortage.findViewById(R.id.lianXiRen)).setText("13912345678");
        // With the network cut, registering shows the failure toast and the page stays open; back
        // online, the same click finishes the page and stores the registration, with the show's
        // title, under the user's token.
        Host.offline(() -> {
            shortage.findViewById(R.id.gouPiaoRelative).performClick();
            Host.waitUntil(() -> "登记失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        });
        shortage.findViewById(R.id.gouPiaoRelative).performClick();
        Host.waitUntil(shortage::isFinishing);
        assertTrue(Shows.get("shortage_registration?token=" + Shows.token()).contains("笑满堂相声大会"));
    }
}
