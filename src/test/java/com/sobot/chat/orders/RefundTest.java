/*
 * Drives the refund form TuiKuanActivity, its submission to the progress screen
 * TkXiangQingActivity, and the cancelling of the request, checking the backend order state at each
 * step. The helpers run in the order a user would act: chooseReason fills the reason, submit waits
 * for the confirmation toast and then follows to the progress screen, and cancelRequest confirms
 * the dialog and waits for that screen to close. The show and scenic tests each end by cancelling,
 * so the order goes from 申请退款 back to 已付款. The form test checks that rejected taps leave the order
 * paid. The last test reads a finished refund from the refund tab.
 */
package com.sobot.chat.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.TkXiangQingActivity;
import com.sobot.chat.activity.TuiKuanActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /** Opens the reason popup, ticks the reason in row rowId and confirms it. */
    private static void chooseReason(Activity refund, int rowId) {
        // The because row opens the reason popup; getLatestPopupWindow finds it only because this
        // click has just shown it.
        refund.findViewById(R.id.because).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The row picks a reason, and sureBtn then writes it into yuanYinText; for example, row er
        // gives 个人原因.
        reasons.getContentView().findViewById(rowId).performClick();
        reasons.getContentView().findViewById(R.id.sureBtn).performClick();
    }

    private static TkXiangQingActivity submit(TuiKuanActivity refund) {
        refund.findViewById(R.id.shenQingTuiKuanText).performClick();
        // The confirmation toast comes first, and only then is the started progress screen
        // followed.
        Host.waitUntil(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        TkXiangQingActivity progress = (TkXiangQingActivity) Host.follow(refund);
        // The progress screen fills from a reply, and the order-number line is used as the sign
        // that it has loaded.
        Host.waitUntil(() -> text(progress, R.id.bianHao).startsWith("订单编号"));
        return progress;
    }

    private static void cancelRequest(TkXiangQingActivity progress) {
        progress.findViewById(R.id.shenQingTuiKuan).performClick();
        // Cancelling needs the dialog's confirm; the screen then finishes itself and a toast
        // reports it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(progress::isFinishing);
        assertEquals("已撤销退款申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showRefundIsSubmittedMarkedAndItsCancelRestoresTheOrder() {
        // The demo account holds paid orders, so show 1003 is found in the state 1 list and later
        // returns to 已付款.
        Host.signIn();
        String oid = oidOf("show", 1003);
        DdXiangQingActivity d = detail(oid, 1, null);
        d.findViewById(R.id.shenQingTuiKuan).performClick();
        TuiKuanActivity refund = (TuiKuanActivity) Host.follow(d);
        // The label and the number are joined by a colon and three spaces.
        assertEquals("联系电话:   " + Host.DEMO_PHONE, text(refund, R.id.dianHu));

        refund.findViewById(R.id.dinaHua).performClick();
        Dialog phones = ShadowDialog.getLatestDialog();
        RecyclerView list = phones.findViewById(R.id.rv_Layout);
        // The phone list fills in after the dialog opens; once an adapter is attached, the 200 ms
        // idle lets its rows bind before they are read.
        Host.waitUntil(() -> list.getAdapter() != null);
        Host.idleFor(200);
        List<String> shown = Host.texts(phones.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("400-000-0000", "13900000000")));
        // The phone dialog is closed so that the next dialog and popup lookups reach the reason
        // popup.
        phones.findViewById(R.id.btn_cancel).performClick();

        chooseReason(refund, R.id.er);
        assertEquals("个人原因", text(refund, R.id.yuanYinText));
        ((EditText) refund.findViewById(R.id.edit)).setText("行程有变");
        TkXiangQingActivity progress = submit(refund);
        // Submitting moves the backend order to 申请退款 before the progress screen is checked.
        assertEquals("申请退款", order(oid).get("state").getAsString());
        assertEquals("申请退款", text(progress, R.id.top));
        assertEquals("退款原因: 个人原因", text(progress, R.id.yuanYin));
        assertEquals("退款金额: 380.0", text(progress, R.id.jinE));
        assertEquals("订单编号: " + oid, text(progress, R.id.bianHao));

        cancelRequest(progress);
        assertEquals("已付款", order(oid).get("state").getAsString());
        // Cancelling clears refund_state to the empty string as well as restoring the state.
        assertEquals("", order(oid).get("refund_state").getAsString());
    }

    @Test
    public void scenicRefundGoesThroughTheScenicRequestsAndCancelRestoresIt() {
        Host.signIn();
        String oid = oidOf("scenic", 2001);
        // The form is opened with the extras the detail passes, including an int state of 1.
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), TuiKuanActivity.class);
        fromDetail.putExtra("aid", "2001");
        fromDetail.putExtra("state", 1);
        fromDetail.putExtra("oid", oid);
        TuiKuanActivity refund = Host.start(TuiKuanActivity.class, fromDetail);
        // Row wu maps to 联系不上客服, as the progress screen shows further on.
        chooseReason(refund, R.id.wu);
        ((EditText) refund.findViewById(R.id.edit)).setText("无人接听");
        // With the network off, the submit ends in a failure toast and no progress screen, so the
        // same form can be submitted again afterwards.
        Host.offline(() -> {
            refund.findViewById(R.id.shenQingTuiKuanText).performClick();
            Host.waitUntil(() -> "申请失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The same form, with its reason and note still filled, is submitted again once the
        // network is back.
        TkXiangQingActivity progress = submit(refund);
        assertEquals("申请退款", order(oid).get("state").getAsString());
        assertEquals("退款原因: 联系不上客服", text(progress, R.id.yuanYin));
        assertEquals("退款金额: 90.0", text(progress, R.id.jinE));

        cancelRequest(progress);
        assertEquals("已付款", order(oid).get("state").getAsString());
    }

    @Test
    public void refundFormAsksForReasonAndNoteAndKeepsTheNoteTo120Characters() {
        Host.signIn();
        String oid = oidOf("show", 1003);
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), TuiKuanActivity.class);
        fromList.putExtra("state", 2);
        fromList.putExtra("oid", oid);
        fromList.putExtra("aid", "1003");
        TuiKuanActivity refund = Host.start(TuiKuanActivity.class, fromList);
        EditText note = refund.findViewById(R.id.edit);
        note.setText("行程有变");
        refund.findViewById(R.id.shenQingTuiKuanText).performClick();
        // The toast is read straight after the tap, so the missing-reason check runs before any
        // request is made.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        chooseReason(refund, R.id.yi);
        assertEquals("项目延期/取消/闭园", text(refund, R.id.yuanYinText));
        // A note of blanks counts as missing, giving 请填写退款说明.
        note.setText("  ");
        refund.findViewById(R.id.shenQingTuiKuanText).performClick();
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());

        // 130 characters go past the 120 limit: the field keeps 120, shows 超出字数限制, and the counter
        // reads 120/120.
        StringBuilder longNote = new StringBuilder();
        for (int i = 0; i < 130; i++) {
            longNote.append('字');
        }
        note.setText(longNote);
        assertEquals(120, note.getText().length());
        assertEquals("超出字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals("您还可以输入120/120字", text(refund, R.id.jianTing));
        // After the idle the backend order is still 已付款, so none of the rejected taps sent a
        // refund.
        Host.idleFor(500);
        assertEquals("已付款", order(oid).get("state").getAsString());
    }

    @Test
    public void completedScenicRefundShowsItsStateAndAmountFromTheRefundTab() {
        Host.signIn();
        String oid = oidOf("scenic", 2006);
        QueryDdActivity refunds = openFromMine(R.id.tuiKuanDan);
        // Tab 4 is the refunds tab, and row waits until the card for this order has loaded.
        View card = row(tab(refunds, 4), oid);
        assertEquals("退款进度", ((TextView) card.findViewById(R.id.bottomText)).getText().toString());
        card.findViewById(R.id.bottomText).performClick();
        TkXiangQingActivity progress = (TkXiangQingActivity) Host.follow(refunds);
        Host.waitUntil(() -> text(progress, R.id.bianHao).startsWith("订单编号"));
        assertEquals("退款成功", text(progress, R.id.top));
        assertEquals("退款完成", text(progress, R.id.tkcgtext));
        assertTrue(shown(progress, R.id.success));
        // The amount refunded equals the order's priceCount printed as a double after ¥; a
        // priceCount of 90 would read ¥90.0.
        assertEquals("¥" + order(oid).get("priceCount").getAsDouble(), text(progress, R.id.successTuiKuanJinE));
        assertEquals("退款原因: 客服申请退款", text(progress, R.id.yuanYin));
    }
}
