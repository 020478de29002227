/*
 * Robolectric tests of the show detail screen. They cover what it shows, the browse history it
 * writes, the screens its buttons open, and its favourite, sale reminder, share, navigation and
 * bubble menu. detail() starts the screen with the extras the featured list sends and returns once
 * the title has loaded. Backend effects are checked by reading them back through Shows.get under a
 * user made by Shows.freshUser.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.CgXqActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.YcPiaoMianSelectActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.sqlite.SqlitedbOperatorData;
import com.sobot.chat.sqliteBean.HistoryDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {

    /** The detail as the featured list opens it (JingXuanAdapter's extras), once it has loaded. */
    static Activity detail(String id, String title) {
        Activity xq = Host.start(YcXqActivity.class, Shows.intent("xqId", id, "tv_litpic", "http://x/p.png",
                "tv_title", title, "tv_mpcoorainate", "", "tv_mprices", "", "tv_venue", "北京体育馆",
                "tv_shouyeprice", "280"));
        // Returns only once the title label equals the given title, so callers work on a loaded
        // detail.
        Host.waitUntil(() -> Shows.text(xq, R.id.xqTitle).equals(title));
        return xq;
    }

    private static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void detailShowsTheShowWritesHistoryAndLeadsToTicketsVenueAndTour() {
        // The user is signed in before the detail opens, and the history below is read by
        // Host.DEMO_PHONE.
        Host.signIn();
        Activity xq = detail("1001", "星河乐队巡回演唱会");
        List<String> texts = Host.texts(xq.getWindow().getDecorView());
        assertTrue(texts.contains("¥280起"));
        assertTrue(texts.contains("北京 | 北京体育馆"));
        assertTrue(texts.contains("￥280,￥480,￥880"));
        assertTrue(texts.contains("2场演出"));
        assertEquals("立即购票", Shows.text(xq, R.id.ziTi));
        RecyclerView forYou = Shows.list(xq, R.id.YcWeiNiRecycler, 2);
        assertTrue(forYou.getAdapter().getItemCount() >= 2);

        List<HistoryDataBean> history = new SqlitedbOperatorData(xq).findAllPhone(Host.DEMO_PHONE);
        // Opening the detail once must leave exactly one history row, for show 1001.
        assertEquals(1, history.size());
        assertEquals("1001", history.get(0).getAid());
        assertEquals("星河乐队巡回演唱会", history.get(0).getTitle());

        RecyclerView tour = Shows.list(xq, R.id.xunYanRecycler, 2);
        // The second tour row opens show 1005.
        Shows.tapRow(tour, 1, 0);
        assertEquals("1005", Shows.started(xq).getStringExtra("xqId"));

        xq.findViewById(R.id.jumpCg).performClick();
        Intent venue = Shows.started(xq);
        assertEquals(CgXqActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("3002", venue.getStringExtra("aid"));
        assertEquals("2", venue.getStringExtra("flag"));

        xq.findViewById(R.id.gouPiaoRelative).performClick();
        Intent buy = Shows.started(xq);
        assertEquals(YcPiaoMianSelectActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("xqId1"));
        assertEquals("快递,电子票", buy.getStringExtra("qupiaolei"));

        Activity seated = detail("1002", "话剧茶馆夜话");
        seated.findViewById(R.id.xqClick).performClick();
        // A seated show sends seat 1 to the ticket picker. The intent for show 1001 above carries
        // its ways of delivery instead.
        assertEquals(1, Shows.started(seated).getIntExtra("seat", 0));
    }

    @Test
    public void favouriteNeedsSignInThenAddsAndRemovesTheShowInTheBackend() {
        Activity guest = detail("1003", "新年序曲音乐会");
        guest.findViewById(R.id.shouCangOnClick).performClick();
        // Signed out, the favourite button raises a dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Shows.freshUser();
        Activity xq = detail("1003", "新年序曲音乐会");
        String check = "getYanZheng?aid=1003&token=" + Shows.token();
        // The check reports 404 while the show is not a favourite and 200 once it is. The two
        // favourite icons swap their visibility with each click.
        assertTrue(Shows.get(check).contains("404"));
        xq.findViewById(R.id.shouCangOnClick).performClick();
        Host.waitUntil(() -> xq.findViewById(R.id.shouCang1).getVisibility() == View.VISIBLE);
        assertTrue(Shows.get(check).contains("200"));

        xq.findViewById(R.id.shouCangOnClick).performClick();
        Host.waitUntil(() -> xq.findViewById(R.id.shouCang).getVisibility() == View.VISIBLE);
        assertTrue(Shows.get(check).contains("404"));
    }

    @Test
    public void saleReminderChecksThePhoneAndIsRecordedInTheBackend() {
        Shows.freshUser();
        Activity xq = detail("1009", "城市音乐节");
        // A show not yet on sale shows the reminder label, and xqClick only gives a waiting toast.
        assertEquals("开售提醒", Shows.text(xq, R.id.ziTi));
        xq.findViewById(R.id.xqClick).performClick();
        assertEquals("等待开售中...", ShadowToast.getTextOfLatestToast());

        xq.findViewById(R.id.gouPiaoRelative).performClick();
        View popup = popupView();
        ((EditText) popup.findViewById(R.id.phone)).setText("12345");
        popup.findViewById(R.id.gouPiaoRelative).performClick();
        assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) popup.findViewById(R.id.phone)).setText("13912345678");
        popup.findViewById(R.id.gouPiaoRelative).performClick();
        Host.waitUntil(() -> "登记成功，开售时将短信通知您".equals(ShadowToast.getTextOfLatestToast()));
        String reminders = Shows.get("sale_list?token=" + Shows.token());
        assertTrue(reminders.contains("城市音乐节"));
    }

    @Test
    public void shareCopiesTheLinkNavigationSaysNoMapAppAndTheBubbleMenuOpensOrders() {
        // The stored coordinates are committed before the detail is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("CityJdWd", 0).edit()
                .putString("jingDuDq", "116.40").putString("weiDuDq", "39.90").commit();
        // With checkActivities on, Robolectric makes startActivity fail for intents that no
        // activity resolves. That leads to the map-app toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity xq = detail("1001", "星河乐队巡回演唱会");

        xq.findViewById(R.id.fenXiang).performClick();
        // The popup is fetched again for each click, so each one uses the latest popup window.
        popupView().findViewById(R.id.xlWeiBo).performClick();
        popupView().findViewById(R.id.wxPengYouQuan).performClick();
        popupView().findViewById(R.id.fuZhiLianJie).performClick();
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        String link = ((ClipboardManager) xq.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(link, link.matches("https://m\\.tickets\\.example/yanchupiaowu1/\\d{8}1001\\.html"));

        assertEquals(View.VISIBLE, xq.findViewById(R.id.diTuDaoH).getVisibility());
        xq.findViewById(R.id.diTuDaoH).performClick();
        popupView().findViewById(R.id.gaoDe).performClick();
        assertEquals("您尚未安装高德地图app或app版本过低", ShadowToast.getTextOfLatestToast());

        xq.findViewById(R.id.allRealty).performClick();
        View bubble = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The third bubble entry opens the orders screen with stateDd 3.
        bubble.findViewById(R.id.btn3).performClick();
        Intent orders = Shows.started(xq);
        assertEquals(QueryDdActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("stateDd", 0));
        xq.findViewById(R.id.shouYe).performClick();
        assertEquals(MainActivity.class.getName(), Shows.started(xq).getComponent().getClassName());
    }
}
