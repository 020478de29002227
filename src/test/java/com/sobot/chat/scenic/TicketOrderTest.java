/*
 * Robolectric tests of the ticket order screen. The screen is reached from a scenic detail's 预定
 * button, and the tests follow it through the refund label, companion fill-in, date picking in a
 * calendar popup, ticket count and total, and placing the order. order() opens the screen for one
 * ticket and waits for its first date. calendar() opens the date popup on its last month. Backend
 * state is set up and read back through Scenic.get under a user made by Scenic.freshUser, so each
 * order test works on its own user.
 */
package com.sobot.chat.scenic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DfkActivity;
import com.sobot.chat.activity.JQDingDanActivity;
import com.sobot.chat.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the ticket order (JQDingDanActivity) from the detail's 预定, to the payment result. */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    /** The order screen of the spot's n-th ticket, opened by its 预定 on the detail. */
    private static Activity order(String aid, int n) {
        // The detail is opened with an empty title and price. The n-th 预定 in its ticket list
        // decides which ticket the order is for.
        Activity detail = ScenicDetailTest.detail(aid, "", "");
        Scenic.byId(detail.findViewById(R.id.ticketRecycler), R.id.yuDing).get(n).performClick();
        final Activity o = Host.follow(detail);
        assertTrue(o instanceof JQDingDanActivity);
        // Polls until the date text is filled, so callers always see the first bookable date
        // instead of an empty field.
        Host.waitUntil(() -> ((TextView) o.findViewById(R.id.riQiText)).getText().length() > 0);
        return o;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The calendar popup's month list, scrolled to its last month. */
    private static RecyclerView calendar(Activity o) {
        // Each call clicks riQiClick again, so every call opens a new popup. The latest popup
        // window on the application shadow is that popup.
        o.findViewById(R.id.riQiClick).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView months = pop.findViewById(R.id.riLiRecycler);
        Host.idleFor(100);
        // Scrolls to the last month, where the last bookable day lies. The idles before and after
        // let the month rows bind. An empty adapter would make the position -1.
        months.scrollToPosition(months.getAdapter().getItemCount() - 1);
        Host.idleFor(100);
        return months;
    }

    @Test
    public void withoutTheTicketsOwnRefundTextTheSpotsRuleIsShown() {
        // One Intent is reused and a new activity is started after the extra is overwritten:
        // is_refund "否" must show 支持退款, and "是" must show 不支持退款.
        Intent in = new Intent().putExtra("aid", "2001").putExtra("id", "").putExtra("item_id", "").putExtra("is_refund", "否");
        assertEquals("支持退款", text(Host.start(JQDingDanActivity.class, in), R.id.tuiGai));
        in.putExtra("is_refund", "是");
        assertEquals("不支持退款", text(Host.start(JQDingDanActivity.class, in), R.id.tuiGai));
    }

    @Test
    public void companionDateAndCountMakeAnOrderWhosePaymentEndsUnpaid() {
        String tel = Scenic.freshUser();
        // Registers exactly one companion for the new user's phone, with a URL-encoded name. The
        // companion list below waits for exactly one row.
        Scenic.get("add_tourist?tel=" + tel + "&name=%E5%BC%A0%E4%B8%89&id_card=110101199003077777&phone=13911112222");
        final Activity o = order("2001", 0);
        assertEquals("长城古道成人票", text(o, R.id.piaoName));
        Calendar day = Calendar.getInstance();
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // The check uses startsWith because the date text carries more than yyyy-MM-dd. The format
        // uses the default locale. day is reused below for the last bookable day.
        assertTrue(text(o, R.id.riQiText).startsWith(ymd.format(day.getTime())));

        // The companion from the backend fills the ticket holder.
        final RecyclerView companions = o.findViewById(R.id.youKeRecycler);
        // The adapter can still be null while the companions load, so the null check comes before
        // the count.
        Host.waitUntil(() -> companions.getAdapter() != null && companions.getAdapter().getItemCount() == 1);
        Host.idleFor(100);
        Scenic.tap(companions, "张三");
        assertEquals("张三", ((EditText) o.findViewById(R.id.myEditName)).getText().toString());
        assertEquals("13911112222", ((EditText) o.findViewById(R.id.myEditPhone)).getText().toString());

        // The last bookable day: the ticket's end, 90 days on; picked, then marked in the calendar.
        day.add(Calendar.DATE, 90);
        // day now stands 90 days after today, for example 2024-01-10 becomes 2024-04-09. end is
        // that date in the same format as the label.
        String end = ymd.format(day.getTime());
        List<View> cells = Scenic.byId(calendar(o), R.id.select_ly_day);
        View last = null;
        // Disabled cells are skipped, so last ends on the final enabled cell of the month. If no
        // cell is enabled, last stays null and the click below throws.
        for (View c : cells) {
            last = c.isEnabled() ? c : last;
        }
        last.performClick();
        Host.idleFor(100);
        assertTrue(text(o, R.id.riQiText), text(o, R.id.riQiText).startsWith(end));
        boolean marked = false;
        // The calendar is reopened and every cell is searched. A cell counts as marked only if its
        // number equals end's day of month, for example "9", and its text is white. The number
        // alone could also match a day in another month.
        for (View c : Scenic.byId(calendar(o), R.id.select_txt_day)) {
            TextView t = (TextView) c;
            marked |= t.getText().toString().equals("" + day.get(Calendar.DATE)) && t.getCurrentTextColor() == Color.WHITE;
        }
        assertTrue("the chosen day is marked", marked);
        // The popup is dismissed so that the clicks that follow reach the order screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Two clicks raise the count from 1 to 3. The total label then reads ¥135.00 for 3
        // tickets, which is 45.00 each.
        o.findViewById(R.id.jia).performClick();
        o.findViewById(R.id.jia).performClick();
        assertEquals("3", text(o, R.id.numText));
        assertEquals("¥135.00 3张", text(o, R.id.jinE));

        // Ticks the agreement. Without it, nextStep gives the agreement toast checked in
        // orderRulesShowTheirMessages.
        o.findViewById(R.id.checkImage).performClick();
        o.findViewById(R.id.nextStep).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity that
        // follows still reads it.
        Host.waitUntil(() -> shadowOf(o).peekNextStartedActivity() != null);
        Intent result = shadowOf(o).getNextStartedActivity();
        assertEquals(DfkActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(-2, result.getIntExtra("ddState", 0));
        assertEquals("135.00", result.getStringExtra("zongJia"));
        assertEquals("3", result.getStringExtra("shuLiang"));
        String oid = result.getStringExtra("orderIdJq");
        // The order is fetched back by its id and the user's token. It must be unpaid, dated on
        // end, and hold the companion.
        String held = Scenic.get("getjqQuery?oid=" + oid + "&aid=2001&token=" + Scenic.token(o)).toString();
        assertTrue(held, held.contains("未付款") && held.contains(end) && held.contains("张三"));
    }

    @Test
    public void orderRulesShowTheirMessages() {
        // Free tickets cannot be bought.
        Activity free = ScenicDetailTest.detail("2003", "自然博物馆", "0");
        // A ticket whose detail price is "0" is refused with a toast at 预定, and no order screen is
        // opened.
        Scenic.byId(free.findViewById(R.id.ticketRecycler), R.id.yuDing).get(0).performClick();
        assertEquals("无法购买", ShadowToast.getTextOfLatestToast());

        // Signed out: the order asks for a sign-in.
        Activity o = order("2001", 0);
        // Still signed out at this point, so nextStep shows a dialog with a confirm button.
        o.findViewById(R.id.nextStep).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        // From here each check fixes one field, so the next rule is reached in turn: first an
        // empty name, then a 7-digit phone, then the unticked agreement.
        Scenic.freshUser();
        ((EditText) o.findViewById(R.id.myEditName)).setText("");
        o.findViewById(R.id.nextStep).performClick();
        assertEquals("填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.myEditName)).setText("李四");
        ((EditText) o.findViewById(R.id.myEditPhone)).setText("1391111");
        o.findViewById(R.id.nextStep).performClick();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) o.findViewById(R.id.myEditPhone)).setText("13911113333");
        o.findViewById(R.id.nextStep).performClick();
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        // Starting from 1, five clicks reach 6. The sixth click is refused with the per-order
        // maximum toast.
        for (int i = 0; i < 6; i++) {
            o.findViewById(R.id.jia).performClick();
        }
        assertEquals("6", text(o, R.id.numText));
        assertEquals("每单最多购买6张", ShadowToast.getTextOfLatestToast());

        // The agreement and the refund rules.
        o.findViewById(R.id.xieYi).performClick();
        // The agreement link opens a web screen with its own title. The refund-rules link opens
        // another one with a different title.
        Activity terms = Host.follow(o);
        assertTrue(terms instanceof WebViewActivity);
        assertEquals("购票服务协议", text(terms, R.id.biaoTi));
        o.findViewById(R.id.tuiHuanHuo).performClick();
        assertEquals("退改规则", text(Host.follow(o), R.id.biaoTi));

        // A weekend ticket with real names: the first bookable day is a weekend day, and each
        // ticket needs a name and an ID number.
        Activity named = order("2001", 1);
        // The second ticket is a weekend one, so the first bookable date must end with a Saturday
        // or Sunday label.
        String date = text(named, R.id.riQiText);
        assertTrue(date, date.endsWith("周六") || date.endsWith("周日"));
        assertEquals("需填写1位游客的姓名和身份证号", text(named, R.id.shiMingText));
        ((EditText) named.findViewById(R.id.myEditName)).setText("李四");
        ((EditText) named.findViewById(R.id.myEditPhone)).setText("13911113333");
        named.findViewById(R.id.checkImage).performClick();
        named.findViewById(R.id.nextStep).performClick();
        // With the real-name row left empty, the first guest's name is asked for before the ID
        // number.
        assertEquals("请填写第1位游客的姓名", ShadowToast.getTextOfLatestToast());
        View row = Scenic.byId(named.findViewById(R.id.shiMingRecycler), R.id.shiMingName).get(0);
        ((EditText) row).setText("李四");
        ((EditText) Scenic.byId(named.findViewById(R.id.shiMingRecycler), R.id.shiMingShenfenZheng).get(0)).setText("1234");
        named.findViewById(R.id.nextStep).performClick();
        // An ID number of "1234" is rejected. startsWith allows more text after the message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("第1位游客的身份证号码不正确"));
    }
}
