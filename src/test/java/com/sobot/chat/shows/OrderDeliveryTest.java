/*
 * Robolectric tests of a show order with express delivery, real-name guests and freight. The
 * backend is seeded through Shows.get under a fresh user. The order screen is reached by picking a
 * session and a ticket face on YcPiaoMianSelectActivity and following its next step. orders()
 * counts the user's placed orders from the ticket list text, and most waits poll on that count
 * together with the total label. popup() returns the content of the latest popup window, which
 * holds the delivery choices.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AddressActivity;
import com.sobot.chat.activity.YcDingDanActivity;
import com.sobot.chat.activity.YcPiaoMianSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order of an express-delivered, real-name show: address, freight, guests, placing it twice. */
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryTest {

    /**
     * Counts occurrences of "oid" in the raw list text. The split limit of -1 keeps trailing empty
     * parts, so n occurrences always give n+1 parts; two orders give 3 parts and a count of 2.
     */
    private static int orders(String token) {
        return Shows.get("Ticket?state=&token=" + token).split("\"oid\"", -1).length - 1;
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The order screen for one ticket of show 1001, with these ways to get it, for a user with this address. */
    private static Activity orderScreen(String ways, String province, String city, String county) {
        // Builds a new user with one registered address, sets up a single ticket, and ticks the
        // two options on the order screen before returning it.
        Shows.freshUser();
        Shows.get("getDiZhiAdd?token=" + Shows.token() + "&name="+Host.enc("王五")+"&tel=13911112222&province="+Host.enc(province)
                +"&city="+Host.enc(city)+"&county="+Host.enc(county)+"&last6="+Host.enc("南京路1号")+"&last7=1");
        // ways becomes the qupiaolei extra, so each test decides which delivery ways the screen
        // offers.
        Intent in = Shows.intent("xqId1", "1001", "shorttitle1", "星河乐队巡回演唱会", "venue", "北京体育馆",
                "uptime", "2030-01-01 19:30", "qupiaolei", ways, "idcards", "否", "tebieshuoming", "");
        in.putExtra("seat", 0);
        Activity pick = Host.start(YcPiaoMianSelectActivity.class, in);
        Shows.list(pick, R.id.ChangCiRecyclerView, 2);
        Shows.list(pick, R.id.PiaoMianRecyclerView, 2);
        pick.findViewById(R.id.nextStep).performClick();
        Activity order = Host.follow(pick);
        order.findViewById(R.id.checkImage).performClick();
        order.findViewById(R.id.relayWeiXin).performClick();
        return order;
    }

    @Test
    public void expressStaysChosenWhenThePopupIsClosedAndAnotherWayTakesItsFreightOut() {
        Activity order = orderScreen("电子票,现场取票,快递", "上海市", "上海市", "黄浦区");
        String token = Shows.token();
        // Choosing express from the popup must add the 18 freight to Shanghai.
        order.findViewById(R.id.dianziClick).performClick();
        popup().findViewById(R.id.kuaidiRv).performClick();
        Host.waitUntil(() -> Shows.text(order, R.id.youfei_rice).equals("运费:¥18"));
        order.findViewById(R.id.kuaidiClick).performClick();
        // Closing the reopened popup with guanBi must keep express chosen, so the placed order
        // carries the address.
        popup().findViewById(R.id.guanBi).performClick();
        order.findViewById(R.id.nextStep).performClick();
        // ¥298 is the 280 ticket plus the 18 freight.
        Host.waitUntil(() -> orders(token) == 1 && Shows.text(order, R.id.jinE).startsWith("¥298"));
        String list = Shows.get("Ticket?state=&token=" + token);
        assertTrue(list, list.contains("\"address\":\"上海市 上海市 黄浦区 南京路1号\""));

        order.findViewById(R.id.kuaidiClick).performClick();
        popup().findViewById(R.id.dianziRv).performClick();
        // Switching to the electronic ticket takes the freight out again, which leaves ¥280.
        assertEquals("¥280", Shows.text(order, R.id.jinE));
    }

    @Test
    public void anExpressOrderWithNoFreightFoundIsStillPlaced() {
        // a region of two parts: no freight is asked for
        Activity order = orderScreen("快递", "北京市", "北京市", "");
        String token = Shows.token();
        Host.waitUntil(() -> Shows.text(order, R.id.diZhiPeisong).endsWith("南京路1号"));
        order.findViewById(R.id.nextStep).performClick();
        Host.waitUntil(() -> orders(token) == 1);
        // After the order count rises, a short idle lets the order's answer be handled before the
        // dialog is checked.
        Host.idleFor(200);
        // the order's answer is taken in whole: the loading dialog is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expressOrderTakesThePickedAddressAddsItsFreightOnceAndSendsTheTickedGuests() {
        String tel = Shows.freshUser();
        String token = Shows.token();
        // Two addresses are registered for the user, differing in the last7 value. The screen
        // starts on the Shanghai one.
        Shows.get("getDiZhiAdd?token=" + token + "&name="+Host.enc("王五")+"&tel=13911112222&province="+Host.enc("上海市")+"&city="+Host.enc("上海市")+"&county="+Host.enc("黄浦区")+"&last6="+Host.enc("南京路1号")+"&last7=1");
        Shows.get("getDiZhiAdd?token=" + token + "&name="+Host.enc("赵六")+"&tel=13933334444&province="+Host.enc("北京市")+"&city="+Host.enc("北京市")+"&county="+Host.enc("朝阳区")+"&last6="+Host.enc("工体路8号")+"&last7=0");
        // Two guests with ID numbers make two rows in the real-name list.
        Shows.get("add_tourist?token=" + token + "&name="+Host.enc("李四")+"&id_card=110101199001011234&tel=" + tel);
        Shows.get("add_tourist?token=" + token + "&name="+Host.enc("钱七")+"&id_card=11010119900202123X&tel=" + tel);

        Intent in = Shows.intent("xqId1", "1001", "shorttitle1", "星河乐队巡回演唱会", "venue", "北京体育馆",
                "uptime", "2030-01-01 19:30", "qupiaolei", "快递,电子票", "idcards", "是", "tebieshuoming", "");
        in.putExtra("seat", 0);
        Activity pick = Host.start(YcPiaoMianSelectActivity.class, in);
        Shows.list(pick, R.id.ChangCiRecyclerView, 2);
        Shows.list(pick, R.id.PiaoMianRecyclerView, 2);
        // Raises the count to two tickets, so the ticket sum is 2 × 280 = 560.
        pick.findViewById(R.id.jia).performClick();
        pick.findViewById(R.id.nextStep).performClick();
        Activity order = Host.follow(pick);
        assertTrue(order instanceof YcDingDanActivity);

        // express delivery: the default address and the freight to it (Shanghai, 18)
        Host.waitUntil(() -> Shows.text(order, R.id.youfei_rice).equals("运费:¥18"));
        assertEquals("上海市 上海市 黄浦区 南京路1号", Shows.text(order, R.id.diZhiPeisong));
        // Before the order is placed the total shows 560, without the freight. After placing, it
        // must read 570, which is 560 plus the 10 freight to Beijing.
        assertTrue(Shows.text(order, R.id.jinE), Shows.text(order, R.id.jinE).startsWith("¥560"));
        // real-name guests from the backend: the first is ticked, two tickets want a second
        RecyclerView guests = Shows.list(order, R.id.shiMingRv, 2);
        // With two tickets and one ticked guest, one more guest is asked for.
        assertEquals("您需要添加1名观影人进行实名认证", Shows.text(order, R.id.textCount));

        order.findViewById(R.id.shouHuoDiZhi).performClick();
        Intent toAddresses = Shows.started(order);
        assertEquals(AddressActivity.class.getName(), toAddresses.getComponent().getClassName());
        assertEquals(1, toAddresses.getIntExtra("sure", 0));
        Activity addresses = Host.start(AddressActivity.class, toAddresses);
        RecyclerView rows = Shows.list(addresses, R.id.queryRecycler, 2);
        // The backend row order is not fixed, so the Beijing row's index is found by its name.
        int beijing = Shows.rows(rows).get(0).toString().contains("赵六") ? 0 : 1;
        Shows.tapRow(rows, beijing, R.id.item);
        assertTrue(addresses.isFinishing());
        // The picker's result is handed back to the order screen by hand, as the result of the
        // sure intent.
        shadowOf(order).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Host.waitUntil(() -> Shows.text(order, R.id.youfei_rice).equals("运费:¥10"));
        assertEquals("北京市 北京市 朝阳区 工体路8号", Shows.text(order, R.id.diZhiPeisong));
        assertEquals("赵六", Shows.text(order, R.id.namePeiSong));

        order.findViewById(R.id.checkImage).performClick();
        order.findViewById(R.id.relayWeiXin).performClick();
        order.findViewById(R.id.nextStep).performClick();
        // Placing the order is refused with the same message as the count label, because one guest
        // is still missing.
        assertEquals("您需要添加1名观影人进行实名认证", ShadowToast.getTextOfLatestToast());
        Shows.rows(guests);
        ((CheckBox) guests.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.myCheck)).performClick();
        assertEquals("下单前请核对身份认证信息是否正确", Shows.text(order, R.id.textCount));

        // no WeChat here: the screen stays, so the order can be placed a second time
        for (int n = 1; n <= 2; n++) {
            // Both passes must end at 570, not 580. The idle and second check catch freight being
            // added again once the order's answer arrives.
            final int before = orders(token);
            order.findViewById(R.id.nextStep).performClick();
            Host.waitUntil(() -> orders(token) > before && Shows.text(order, R.id.jinE).startsWith("¥570"));
            Host.idleFor(200);
            assertTrue(Shows.text(order, R.id.jinE), Shows.text(order, R.id.jinE).startsWith("¥570"));
        }
        String list = Shows.get("Ticket?state=&token=" + token);
        // The placed orders are unpaid and use the Beijing address picked above.
        assertTrue(list, list.contains("未付款"));
        assertTrue(list, list.contains("\"address\":\"北京市 北京市 朝阳区 工体路8号\""));
    }
}
