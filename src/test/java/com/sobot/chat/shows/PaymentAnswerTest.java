/*
 * Robolectric tests for two steps around paying a show order. The first builds the intents the
 * WeChat SDK delivers to WXPayEntryActivity and checks the toast and the result page each answer
 * leads to. The second checks the exit dialog that the pay screen shows before it lets a pending
 * order be left.
 */
package com.sobot.chat.shows;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DfkActivity;
import com.sobot.chat.activity.ZhiFuActivity;
import com.sobot.chat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat's pay answer for a show order, and leaving the pay screen of a pending one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAnswerTest {

    /** The intent WeChat starts WXPayEntryActivity with for this answer. */
    private static Intent weChatPaid(int errCode, String extData) {
        // Fills a PayResp, writes it into a Bundle with toBundle, and adds the message extras that
        // WXPayEntryActivity's intent is checked against.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        resp.extData = extData;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg))
                .putExtra("_wxapi_command_type", 5);
    }

    @Test
    public void weChatsAnswerBecomesTheResultPageAndNoOrderIsPaid() {
        Shows.freshUser();
        String before = Shows.get("Ticket?state=&token=" + Shows.token());
        // The fields split by "==" come back as orderIdYc, state, zongJia and xqYcId on the result
        // intent.
        String extData = "YC20300101==2==560==1001";
        // Each pair is an errCode and the ddState it must lead to: 0 gives 1, -2 gives -1 and -1
        // gives -2. toasts is parallel to it.
        int[][] cases = {{0, 1}, {-2, -1}, {-1, -2}};
        String[] toasts = {"支付成功", "取消支付", "支付失败"};
        for (int i = 0; i < cases.length; i++) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                    weChatPaid(cases[i][0], extData)).setup().get();
            assertTrue(entry.isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Intent result = Shows.started(entry);
            assertEquals(DfkActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(cases[i][1], result.getIntExtra("ddState", 0));
            assertEquals("YC20300101", result.getStringExtra("orderIdYc"));
            assertEquals("1001", result.getStringExtra("xqYcId"));
            assertEquals("2", result.getStringExtra("state"));
            // Only the success answer carries the total on to the result page.
            if (cases[i][1] == 1) {
                assertEquals("560", result.getStringExtra("zongJia"));
            } else {
                assertNull(result.getStringExtra("zongJia"));
            }
        }
        // The order list is unchanged after all three answers, so none of them placed or paid an
        // order in the backend.
        assertEquals(before, Shows.get("Ticket?state=&token=" + Shows.token()));
    }

    @Test
    public void leavingThePayScreenAsksFirstAndOnlyTheYesLeaves() {
        Intent in = new Intent().putExtra("orderIdYc", "YC20300101").putExtra("zongJia", "560").putExtra("state", 2)
                .putExtra("shortTitle", "星河乐队巡回演唱会").putExtra("createTimeYc", "1700000000")
                .putExtra("shuLiang", "2").putExtra("sDataTime", 0L);
        ZhiFuActivity pay = Host.start(ZhiFuActivity.class, in);
        // Both the back key and back_iv must raise the same question. Only its yes button finishes
        // the screen.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("您还有未完成的订单，确定退出吗？",
                ((TextView) ask.findViewById(R.id.utils_dialog_message)).getText().toString());
        ask.findViewById(R.id.utils_dialog_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.back_iv).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.utils_dialog_yes).performClick();
        assertTrue(pay.isFinishing());
    }
}
