/*
 * Tests the screen DfkActivity shows when a payment does not go through, and its button back to
 * the order. The first test takes the real path: it places an unpaid show order, taps pay on the
 * detail and submit on ZhiFuActivity, then starts the result screen from the intent that was
 * recorded. The second test builds the extras of a cancelled scenic payment by hand. Both tests
 * check the shown text and then the intent of the back button, whose stateDd differs between the
 * show and scenic kinds.
 */
package com.sobot.chat.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.DfkActivity;
import com.sobot.chat.activity.ZhiFuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sobot.chat.orders.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultTest {

    @Test
    public void payingAnUnpaidOrderEndsUnpaidOnTheResultScreenWithTheWayBackToIt() {
        // A new account, so the unpaid order placed next is this test's own.
        signInFreshUser();
        String oid = placeUnpaid(true);
        // stateDd 1 opens the show form of the detail, which waits for both show replies; a show
        // detail takes no aid.
        DdXiangQingActivity d = detail(oid, 1, null);
        d.findViewById(R.id.qianQuFuKuan).performClick();
        ZhiFuActivity pay = (ZhiFuActivity) Host.follow(d);
        pay.findViewById(R.id.textSubmitZhiFu).performClick();
        Intent[] next = new Intent[1];
        // The result screen is started only after the payment attempt answers, so the next started
        // intent is polled until it appears.
        Host.waitUntil(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(DfkActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of 0 makes a missing extra fail; -2 is the value that, once the screen
        // starts, shows 支付失败.
        assertEquals(-2, next[0].getIntExtra("ddState", 0));

        // Robolectric only records started intents, so the recorded one is launched here by hand.
        DfkActivity result = Host.start(DfkActivity.class, next[0]);
        assertEquals("支付失败", text(result, R.id.zt));
        assertEquals(oid, text(result, R.id.orderId));
        // The check walks up the parents, so the fk view also counts as hidden when any of its
        // ancestors is hidden.
        assertFalse(shown(result, R.id.fk));
        RecyclerView recommended = result.findViewById(R.id.recyclerTui);
        // The recommendations load after the screen opens, so the test waits for an adapter
        // holding more than one item.
        Host.waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 1);
        // The failed attempt leaves the backend order unpaid.
        assertEquals("未付款", order(oid).get("state").getAsString());

        result.findViewById(R.id.queryDingDanSuccess).performClick();
        // This is read at once with no wait, so the click itself starts the detail.
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(DdXiangQingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(oid, back.getStringExtra("oid"));
        assertEquals(1, back.getIntExtra("stateDd", 0));
        assertEquals("未付款", back.getStringExtra("state"));
    }

    @Test
    public void cancelledScenicPaymentSaysCancelledAndLeadsToTheScenicOrder() {
        signInFreshUser();
        String oid = placeUnpaid(false);
        // The extras ZhiFuActivity sends when Alipay answers 6001 (the user cancelled).
        Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), DfkActivity.class);
        // orderIdYc is null and the scenic fields are set, which sends the screen down its scenic
        // branch, as stateDd 2 and aid 2001 on the back intent confirm.
        cancelled.putExtra("orderIdYc", (String) null);
        cancelled.putExtra("orderIdJq", oid);
        cancelled.putExtra("aidJq", "2001");
        cancelled.putExtra("state", "1");
        // ddState -1 is the cancelled case, shown as 取消支付 rather than 支付失败.
        cancelled.putExtra("ddState", -1);
        DfkActivity result = Host.start(DfkActivity.class, cancelled);
        assertEquals("取消支付", text(result, R.id.zt));
        assertEquals(oid, text(result, R.id.orderId));
        RecyclerView recommended = result.findViewById(R.id.recyclerTui);
        // Here only an attached adapter is required, not a count of recommended items.
        Host.waitUntil(() -> recommended.getAdapter() != null);
        assertNotNull(recommended.getAdapter());

        result.findViewById(R.id.queryDingDanSuccess).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(oid, back.getStringExtra("oid"));
        assertEquals(2, back.getIntExtra("stateDd", 0));
        assertEquals("2001", back.getStringExtra("aid"));
    }
}
