/*
 * Checks JQdetailsActivity end to end. detail builds the intent extras a list row sends, starts
 * the activity and waits until its ticket list (or the no-ticket view) and its like list are both
 * in. The tests then read views by id, follow taps into started activities, popups and dialogs,
 * and confirm side effects either on the backend through Scenic.get with the signed-in token or in
 * the local history table through SqlitedbOperatorData. Scenic.freshUser is called before detail
 * when a test needs a signed-in user, so that the new activity finds the token.
 */
package com.sobot.chat.scenic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQDingDanActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JqJianJieActivity;
import com.sobot.chat.activity.KeFuWebView;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.SaveImageAvtivity;
import com.sobot.chat.bean.JQDetailsBean;
import com.sobot.chat.sqlite.SqlitedbOperatorData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the scenic detail, with its intro, pictures, favourite and shortage registration. */
@RunWith(RobolectricTestRunner.class)
public class ScenicDetailTest {

    /** The detail as the scenic list's row opens it. */
    static Activity detail(String aid, String title, String price) {
        // The extras use the keys a list row sends; the coordinate, price and venue strings are
        // left empty, and the spot id is also put into the picture path.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JQdetailsActivity.class);
        i.putExtra("shouyeprice", price);
        i.putExtra("aid", aid);
        i.putExtra("tv_litpic", "http://127.0.0.1/img/jq_" + aid + ".png");
        i.putExtra("tv_title", title);
        i.putExtra("tv_mpcoorainate", "");
        i.putExtra("tv_mprices", "");
        i.putExtra("tv_venue", "");
        i.putExtra("tv_shouyeprice", price);
        final Activity a = Host.start(JQdetailsActivity.class, i);
        // A spot either gets a ticket adapter or shows noTicket, as the sold-out spot 2012 does,
        // so the wait accepts either one.
        Host.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.ticketRecycler)).getAdapter() != null
                || a.findViewById(R.id.noTicket).getVisibility() == View.VISIBLE);
        // Waiting for the like list as well lets every test read both lists as soon as detail
        // returns.
        Host.waitUntil(() -> ((RecyclerView) a.findViewById(R.id.YouLikeRecycler)).getAdapter() != null);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsSpotTicketsAndLikesRecordsHistoryAndBooksFromTheNotice() {
        Activity a = detail("2001", "长城古道", "45");
        assertEquals("长城古道", text(a, R.id.xqTitle));
        assertEquals("¥45起", text(a, R.id.jiaGe));
        assertEquals("热度 9800", text(a, R.id.reDu));
        assertEquals("开放时间：07:30-17:00", text(a, R.id.kaiFang));
        assertEquals("北京 | 北京市延庆区长城路", text(a, R.id.address));
        assertEquals("共3张", text(a, R.id.imageNum));
        assertEquals("支持有条件退", text(a, R.id.tkJq));
        View tickets = a.findViewById(R.id.ticketRecycler);
        // Each ticket group appears once in main_time, while biaoTi and ticketPrice have one entry
        // per ticket in layout order, so the four prices line up with the four names: the second
        // ticket costs 75.
        assertEquals(Arrays.asList("成人票", "优惠票"), Scenic.textsOf(tickets, R.id.main_time));
        assertEquals(Arrays.asList("长城古道成人票", "长城古道成人票(含讲解)", "长城古道儿童票", "长城古道老人票"),
                Scenic.textsOf(tickets, R.id.biaoTi));
        assertEquals(Arrays.asList("45", "75", "25", "20"), Scenic.textsOf(tickets, R.id.ticketPrice));
        View likes = a.findViewById(R.id.YouLikeRecycler);
        assertEquals(Arrays.asList("欢乐海岸主题乐园", "城市自然博物馆"), Scenic.textsOf(likes, R.id.titleHot));
        // Tapping the first like row starts that spot's detail, and the recorded intent carries
        // its id, 2002.
        Scenic.byId(likes, R.id.linearDetails).get(0).performClick();
        assertEquals("2002", shadowOf(a).getNextStartedActivity().getStringExtra("aid"));

        // A browsing-history row of type jq, once a day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Opening the detail wrote a history row keyed by aid 2001 and today's date in yyyy-MM-dd,
        // the same format the query uses here.
        assertTrue(new SqlitedbOperatorData(a).isData("2001", "", today));
        assertEquals("jq", new SqlitedbOperatorData(a).findAllPhone("").get(0).getType());
        // A second open on the same day must not add a row, so the table still holds exactly one
        // entry.
        detail("2001", "长城古道", "45");
        assertEquals(1, new SqlitedbOperatorData(a).findAllPhone("").size());

        // The booking notice of the second ticket, and its 预定.
        Scenic.byId(tickets, R.id.cilckXuzhi).get(1).performClick();
        // The booking notice is a PopupWindow, not an activity, so it is read from the application
        // shadow's latest popup.
        View notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("长城古道成人票(含讲解)", ((TextView) notice.findViewById(R.id.xzTitle)).getText().toString());
        notice.findViewById(R.id.xzYuDing).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(JQDingDanActivity.class.getName(), order.getComponent().getClassName());
        // 20011 is the second ticket's id; restriction is read as a double with a default of 0, so
        // a missing extra fails the check.
        assertEquals("20011", order.getStringExtra("id"));
        assertEquals("2001", order.getStringExtra("xmAid"));
        assertEquals("周六,周日", order.getStringExtra("week"));
        assertEquals(6.0, order.getDoubleExtra("restriction", 0), 0);
    }

    @Test
    public void introPicturesCustomerServiceAndBackFromTheSplashAd() throws Exception {
        Activity a = detail("2001", "长城古道", "45");
        a.findViewById(R.id.jianJieClick).performClick();
        Activity intro = Host.follow(a);
        assertTrue(intro instanceof JqJianJieActivity);
        assertEquals("长城古道", text(intro, R.id.biaoTi));
        TabLayout tabs = intro.findViewById(R.id.tab_layout_jing);
        assertEquals(2, tabs.getTabCount());
        assertEquals("景点简介", tabs.getTabAt(0).getText().toString());
        assertEquals("预定须知", tabs.getTabAt(1).getText().toString());
        // The intro text travels in the body extra, so this check reads the intent rather than the
        // page's views.
        assertTrue(intro.getIntent().getStringExtra("body").contains("长城古道风景区"));

        a.findViewById(R.id.imageClick).performClick();
        final Activity pictures = Host.follow(a);
        assertTrue(pictures instanceof SaveImageAvtivity);
        ViewGroup banner = pictures.findViewById(R.id.imageShow);
        // The three banner children match the 共3张 count shown on the detail.
        assertEquals(3, banner.getChildCount());
        // A device with its storage mounted and the app allowed to write there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric starts with storage unmounted and no permissions granted, so both are set up
        // and the directory is created before the picture is tapped.
        Environment.getExternalStorageDirectory().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        banner.getChildAt(0).performClick();
        // The private field bitmap1 is read by reflection to learn when the tapped picture has
        // loaded, because the save dialog is only checked after that.
        final java.lang.reflect.Field picture = SaveImageAvtivity.class.getDeclaredField("bitmap1");
        picture.setAccessible(true);
        Host.waitUntil(() -> {
            try {
                return picture.get(pictures) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The latest dialog is a support AlertDialog holding a list of choices, and item 0 is
        // 保存图片.
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        ListView items = ((android.support.v7.app.AlertDialog) choose).getListView();
        assertEquals("保存图片", items.getAdapter().getItem(0));
        shadowOf(items).performItemClick(0);
        final File dir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // The file may appear only later, so the test waits until the folder lists exactly one
        // entry and then checks that its name ends in .jpg.
        Host.waitUntil(() -> dir.list() != null && dir.list().length == 1);
        assertTrue(dir.list()[0].endsWith(".jpg"));

        a.findViewById(R.id.keFu).performClick();
        assertEquals(KeFuWebView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Opened from the splash ad: back leads to the home screen and forgets the ad.
        Intent fromAd = new Intent(RuntimeEnvironment.getApplication(), JQdetailsActivity.class);
        fromAd.putExtra("aid", "2005");
        fromAd.putExtra("gg", "1");
        // ggType is stored before the start; the later check uses contains, so the key must be
        // removed, not just set to an empty value.
        a.getSharedPreferences("gg", 0).edit().putString("ggType", "1").commit();
        Activity ad = Host.start(JQdetailsActivity.class, fromAd);
        ad.findViewById(R.id.back_iv).performClick();
        Intent home = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags are masked so that the check passes whatever other flags the home intent also
        // carries.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(a.getSharedPreferences("gg", 0).contains("ggType"));
    }

    @Test
    public void favouriteNeedsSignInThenAddsAndRemoves() {
        Activity out = detail("2002", "欢乐海岸乐园", "198");
        out.findViewById(R.id.shouCangOnClick).performClick();
        // Without a sign-in, the favourite tap opens a dialog with btn_confirm; the check only
        // needs that view to exist.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        // freshUser signs in through the app, so the detail opened next reads the new token from
        // the inFor preferences.
        Scenic.freshUser();
        final Activity a = detail("2002", "欢乐海岸乐园", "198");
        String token = Scenic.token(a);
        a.findViewById(R.id.shouCangOnClick).performClick();
        // shouCang1 and shouCang are the two states of the favourite icon; the wait ends when the
        // answer switches the visible one.
        Host.waitUntil(() -> a.findViewById(R.id.shouCang1).getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The backend's favourite list is read with the same token, which proves the add reached
        // the server, not just the view.
        assertTrue(Scenic.get("getShouCangrowjq?token=" + token).toString().contains("\"aid\":2002"));

        a.findViewById(R.id.shouCangOnClick).performClick();
        Host.waitUntil(() -> a.findViewById(R.id.shouCang).getVisibility() == View.VISIBLE);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // After the removal the server returns an empty JSON array.
        assertEquals("[]", Scenic.get("getShouCangrowjq?token=" + token).toString());
    }

    @Test
    public void soldOutSpotTakesAShortageRegistration() {
        Scenic.freshUser();
        Activity a = detail("2012", "老街美食", "88");
        // Spot 2012 has no tickets, so noTicket shows and the buy button reads 缺货登记 and opens the
        // registration popup instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.noTicket).getVisibility());
        assertEquals("缺货登记", text(a, R.id.ziTi));
        a.findViewById(R.id.gouPiaoRelative).performClick();
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("老街美食", ((TextView) form.findViewById(R.id.qhTitle)).getText().toString());
        // Minus at the starting count is refused with a toast, so the count never drops below one;
        // the plus tap then raises it.
        form.findViewById(R.id.jian).performClick();
        assertEquals("最少登记一张", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.jia).performClick();
        ((EditText) form.findViewById(R.id.phone)).setText("12345");
        // The toast is checked at once, without a wait, so the phone check runs on the tap itself
        // and stops the five-digit number.
        form.findViewById(R.id.gouPiaoRelative).performClick();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.liuYan)).setText("周末两人");
        form.findViewById(R.id.gouPiaoRelative).performClick();
        // The success toast only comes after the server answers, hence the wait.
        Host.waitUntil(() -> "登记成功，有票时将通知您".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String list = Scenic.get("quehuojqList?token=" + Scenic.token(a)).toString();
        // The list JSON is the assert message, so a failure shows what the server holds.
        assertTrue(list, list.contains("\"aid\":2012") && list.contains("quehuo_id"));
    }
}
