/*
 * Robolectric tests drive the order list screen, a pager of status pages opened from the mine tab
 * or directly by intent, through the OrderScreens helpers. Each test signs in either the demo user
 * with seeded orders or a fresh user with none. It then looks up rows by order id on a given page
 * and checks which rows appear, their texts, and the intents their buttons start. Cancel and
 * delete go through a confirm dialog, change the backend record and empty the page. The show
 * filter narrows pages to show orders, and the signed-out path records where login should return.
 */
package com.sobot.chat.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.TuiKuanActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.activity.ZhiFuActivity;
import com.sobot.chat.adapter.QueryAllYcDdAdapter;
import com.sobot.chat.sqlite.SqlitedbOperatorData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.sobot.chat.orders.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void mineOrderRowsOpenTheirStatusTabWithTheUsersShowAndScenicOrders() {
        Host.signIn();
        Activity mine = mineTab();
        // Each mine row opens the list at its own page: much_scenic at 0, daifukuan at 1, yifukuan
        // at 2 and tuiKuanDan at 4.
        QueryDdActivity all = open(mine, R.id.much_scenic);
        assertEquals(0, pager(all).getCurrentItem());
        // Both a show order and a scenic order must be found on the all page.
        row(tab(all, 0), oidOf("show", 1001));
        row(tab(all, 0), oidOf("scenic", 2004));
        List<String> shown = Host.texts(tab(all, 0));
        assertTrue(shown.contains("星河乐队巡回演唱会-北京站"));
        assertTrue(shown.contains("江南水乡古镇 儿童票"));
        assertTrue(shown.contains("订单完成"));

        QueryDdActivity paid = open(mine, R.id.yifukuan);
        assertEquals(2, pager(paid).getCurrentItem());
        row(tab(paid, 2), oidOf("show", 1003));
        row(tab(paid, 2), oidOf("scenic", 2001));
        // Show order 1002 is not paid, so it must be absent from the paid page.
        assertNull(findRow(tab(paid, 2), oidOf("show", 1002)));

        QueryDdActivity refunds = open(mine, R.id.tuiKuanDan);
        assertEquals(4, pager(refunds).getCurrentItem());
        row(tab(refunds, 4), oidOf("scenic", 2006));
        // Page 4 lists only refund orders, so the paid show order 1003 must be missing there.
        assertNull(findRow(tab(refunds, 4), oidOf("show", 1003)));

        assertEquals(1, pager(open(mine, R.id.daifukuan)).getCurrentItem());
    }

    @Test
    public void cancelAndDeleteChangeTheBackendAndTheListAndPayOpensThePaymentScreen() {
        signInFreshUser();
        // The fresh user's only order is an unpaid show order for 2 tickets totalling 240.
        String oid = placeUnpaid(true);
        QueryDdActivity list = openFromMine(R.id.daifukuan);
        View card = row(tab(list, 1), oid);
        // An unpaid card offers cancel and pay, and shows its quantity.
        assertTrue(Host.texts(card).containsAll(Arrays.asList("未付款", "取消订单", "前去付款", "/共2张")));

        card.findViewById(R.id.bottomText).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(oid, pay.getStringExtra("orderIdYc"));
        // The total travels as the text of a double, so 240 arrives as "240.0", together with
        // state 2.
        assertEquals("240.0", pay.getStringExtra("zongJia"));
        assertEquals(2, pay.getIntExtra("state", 0));

        // The same quxiaoDelete button cancels an unpaid order here and deletes a cancelled one
        // below. Each time, a confirm dialog appears and its btn_cancel confirms the action.
        card.findViewById(R.id.quxiaoDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("您确定要取消该订单吗？"));
        confirm.findViewById(R.id.btn_cancel).performClick();
        // The toast appears after the backend call, so the order state is read only after waiting
        // for it.
        Host.waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", order(oid).get("state").getAsString());
        // With its only order cancelled, the unpaid page shows its empty view.
        Host.waitUntil(() -> tab(list, 1).findViewById(R.id.noDate2).getVisibility() == View.VISIBLE);
        assertNull(findRow(tab(list, 1), oid));

        // Reopening from mine puts the cancelled order on the all page, where delete is offered.
        QueryDdActivity again = openFromMine(R.id.much_scenic);
        View cancelled = row(tab(again, 0), oid);
        assertTrue(Host.texts(cancelled).containsAll(Arrays.asList("已取消", "删除订单")));
        cancelled.findViewById(R.id.quxiaoDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Host.waitUntil(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        // order returns null once the backend no longer has the id.
        assertNull(order(oid));
        Host.waitUntil(() -> tab(again, 0).findViewById(R.id.noDate2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowOpensTheDetailAndAPaidShowRowOffersTheRefund() {
        Host.signIn();
        QueryDdActivity list = openFromMine(R.id.yifukuan);
        String oid = oidOf("show", 1003);
        View card = row(tab(list, 2), oid);

        card.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DdXiangQingActivity.class.getName(), detail.getComponent().getClassName());
        // A row tap opens the detail with stateDd 1 for a show and 2 for a scenic order, the same
        // kinds OrderDetailTest passes to detail.
        assertEquals(1, detail.getIntExtra("stateDd", 0));
        assertEquals(oid, detail.getStringExtra("oid"));
        assertEquals("新年序曲音乐会", detail.getStringExtra("title"));

        // On a paid show row, the bottom button is the refund button.
        assertEquals("申请退款", label(card, R.id.bottomText));
        card.findViewById(R.id.bottomText).performClick();
        Intent refund = shadowOf(list).getNextStartedActivity();
        assertEquals(TuiKuanActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(oid, refund.getStringExtra("oid"));
        assertEquals("1003", refund.getStringExtra("aid"));
        // A refund started from the list passes state 2, while one started from the detail screen
        // passes 1.
        assertEquals(2, refund.getIntExtra("state", 0));

        String jq = oidOf("scenic", 2001);
        row(tab(list, 2), jq).performClick();
        Intent jqDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(2, jqDetail.getIntExtra("stateDd", 0));
        assertEquals(jq, jqDetail.getStringExtra("oid"));
        // Scenic rows also pass their scenic id as aid.
        assertEquals("2001", jqDetail.getStringExtra("aid"));
    }

    @Test
    public void kindArgumentAndKindFilterReachTheStatusTabs() {
        Host.signIn();
        Intent shows = new Intent(RuntimeEnvironment.getApplication(), QueryDdActivity.class);
        // Started directly with stateDd 1, the list shows only show orders.
        shows.putExtra("stateDd", 1);
        QueryDdActivity list = Host.start(QueryDdActivity.class, shows);
        row(tab(list, 0), oidOf("show", 1001));
        // Gives the list time to finish loading, so a scenic row that arrives late would still
        // fail the absence check.
        Host.idleFor(500);
        assertNull(findRow(tab(list, 0), oidOf("scenic", 2004)));

        QueryDdActivity all = openFromMine(R.id.much_scenic);
        row(tab(all, 3), oidOf("show", 1002));
        // Picking yanchu in the Dd menu filters the pages to show orders, and the menu label then
        // reads the show-order title.
        all.findViewById(R.id.Dd).performClick();
        all.findViewById(R.id.yanchu).performClick();
        assertEquals("演出订单", text(all, R.id.Dd));
        RecyclerView done = tab(all, 3).findViewById(R.id.queryYwcRecycler);
        // The done page's adapter changing type marks the filter as applied.
        Host.waitUntil(() -> done.getAdapter() instanceof QueryAllYcDdAdapter);
        row(tab(all, 3), oidOf("show", 1002)).findViewById(R.id.bottomText).performClick();
        YcXqActivity again = Host.start(YcXqActivity.class, shadowOf(all).getNextStartedActivity());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Opening the show detail from a completed row must leave a local record for show 1002,
        // the demo phone and today's date.
        assertTrue(new SqlitedbOperatorData(again).isData("1002", Host.DEMO_PHONE, today));
        assertNull(findRow(tab(all, 3), oidOf("show", 1003)));
        assertNull(findRow(tab(all, 3), oidOf("scenic", 2004)));
        // The filter also holds on the paid page.
        row(tab(all, 2), oidOf("show", 1003));
        assertNull(findRow(tab(all, 2), oidOf("scenic", 2001)));
    }

    @Test
    public void payTakesTheOrdersTotalWithItsCents() {
        signInFreshUser();
        // Places an order directly through the backend with an express fee of 0.91.
        String oid = http("getorder", "token", token(), "aid", "1002", "priceid", "100200", "totalcount", "2",
                "express_fee", "0.91").getAsJsonObject().get("order_no").getAsString();
        QueryDdActivity list = openFromMine(R.id.daifukuan);
        row(tab(list, 1), oid).findViewById(R.id.bottomText).performClick();
        // The expected 240.91 keeps the fee's cents, so the total must not be rounded to whole
        // units.
        assertEquals("240.91", shadowOf(list).getNextStartedActivity().getStringExtra("zongJia"));
    }

    @Test
    public void emptyListShowsNoDataAndSignedOutListOffersTheLogin() {
        signInFreshUser();
        QueryDdActivity empty = openFromMine(R.id.much_scenic);
        // A fresh user has no orders, so the all page shows its empty view with the no-orders
        // text.
        Host.waitUntil(() -> tab(empty, 0).findViewById(R.id.noDate2).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(tab(empty, 0)).contains("暂无订单"));
        empty.findViewById(R.id.Dd).performClick();
        empty.findViewById(R.id.yanchu).performClick();
        RecyclerView shows = tab(empty, 0).findViewById(R.id.queryAllRecycler);
        Host.waitUntil(() -> shows.getAdapter() instanceof QueryAllYcDdAdapter);
        // After switching to the show filter, the empty view stays and the list itself is hidden.
        assertEquals(View.VISIBLE, tab(empty, 0).findViewById(R.id.noDate2).getVisibility());
        assertEquals(View.GONE, shows.getVisibility());

        // Clearing inFor removes the stored token before the list starts, so the list runs signed
        // out.
        RuntimeEnvironment.getApplication().getSharedPreferences("inFor", Context.MODE_PRIVATE).edit().clear().commit();
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), QueryDdActivity.class);
        menu.putExtra("stateDd", 3);
        menu.putExtra("fukuanzhuangtai", 0);
        // Started directly with these extras, the signed-out list is read at page 2.
        QueryDdActivity signedOut = Host.start(QueryDdActivity.class, menu);
        View all = tab(signedOut, 2);
        // Signed out, the page shows the noDate view with a login button instead of the no-orders
        // message.
        Host.waitUntil(() -> all.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
        assertFalse(Host.texts(all).contains("暂无订单"));
        all.findViewById(R.id.goLogin).performClick();
        Activity login = Host.follow(signedOut);
        assertTrue(login instanceof DuanXinActivity);
        // Before going to the SMS login, the list stores dd and page 2 in Loginbiaoshi, keeping
        // the origin and the page.
        assertEquals("dd", signedOut.getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE).getString("biaoshi", ""));
        assertEquals(2, signedOut.getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE).getInt("fukuanzhuangtai", -1));
    }

    private static String label(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
