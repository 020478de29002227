/*
 * Shows the detail page of one scenic spot and lets the user book tickets, register for sold-out
 * tickets, favourite the spot, navigate to it and share it. onCreate reads login state, launch
 * extras and the stored city coordinate from shared preferences, writes a local browsing-history
 * row, wires the views and then starts the detail and recommendation requests, whose presenter
 * callbacks fill the page. The detail callback fills the header and sections, wires the favourite
 * button and only then requests ticket types; their list or the sold-out path follows from that
 * answer. Favourite changes go through a check request first, and the guanzhu field, set before
 * every check, decides whether the answer only updates the icon or goes on to add or delete. The
 * popupWindow field holds whichever bottom popup was opened last, and addBackground dims the
 * window while it shows; page scrolling drives the title-bar fade, the sticky tab strip and the
 * tab highlight.
 */
package com.sobot.chat.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.adapter.TicketTypeAdapter;
import com.sobot.chat.adapter.YouLikeAdapter;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.bean.IsCheckJqGuanZhuBean;
import com.sobot.chat.bean.JQDetailsBean;
import com.sobot.chat.bean.JqGuanZhuBean;
import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.bean.TicketTypeBean;
import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.mvp.presenter.DeleteJQPresenter;
import com.sobot.chat.mvp.presenter.IsCheckJqGuanZhuPresenter;
import com.sobot.chat.mvp.presenter.JQDetailsPresenter;
import com.sobot.chat.mvp.presenter.JqGuanZhuPresenter;
import com.sobot.chat.mvp.presenter.QueHuoJQPresenter;
import com.sobot.chat.mvp.presenter.TicketTypePresenter;
import com.sobot.chat.mvp.presenter.YouLikePresenter;
import com.sobot.chat.mvp.view.DeleteJQView;
import com.sobot.chat.mvp.view.IsCheckJqGuanZhuView;
import com.sobot.chat.mvp.view.JQDetailsView;
import com.sobot.chat.mvp.view.JqGuanZhuView;
import com.sobot.chat.mvp.view.QueHuoJQView;
import com.sobot.chat.mvp.view.TicketTypeView;
import com.sobot.chat.mvp.view.YouLikeView;
import com.sobot.chat.share.WhUtils;
import com.sobot.chat.sqlite.SqlitedbHelperData;
import com.sobot.chat.sqlite.SqlitedbOperatorData;
import com.sobot.chat.sqliteBean.HistoryDataBean;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.CustomOperateDialog;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.MyScrollView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 景区详情
 */

public class JQdetailsActivity extends AppCompatActivity implements JQDetailsView, TicketTypeView, YouLikeView,
        IsCheckJqGuanZhuView, JqGuanZhuView, DeleteJQView, QueHuoJQView {

    /**
     * Spot id from the launch intent; it keys every request, the history row, the share link and
     * the mini-program path, so a launch without it leaves all of these without an id.
     */
    private String aid;
    /**
     * Launch extra; the value "1" marks an entry from the splash ad, which fromGg checks together
     * with ggType.
     */
    private String gg;
    /**
     * Read from the "gg" preferences file in onCreate; the file is cleared when the user leaves
     * through the home screen, so only one visit counts as an ad entry.
     */
    private String ggType;
    /**
     * Price passed by the opening screen; successJQDetails shows it only when the detail response
     * has no shouyeprice of its own.
     */
    private String shouyeprice;
    /**
     * The tv_ values come from the opening list and feed only addHistory, which runs before any
     * request has answered, so they are its only source for the history row.
     */
    private String tv_title;
    private String tv_litpic;
    private String tv_mpcoorainate;
    private String tv_shouyeprice;
    private String tv_venue;
    private String tv_mprices;
    /**
     * Read again in every onResume, so a login made on another screen applies to the favourite
     * check when the user comes back.
     */
    private String token;
    /**
     * Gates the favourite button, sold-out registration and the favourites entry of the bubble
     * menu; when false these open the login dialog instead.
     */
    private boolean loggedIn = false;//未登录
    /**
     * City latitude and longitude as stored strings in the "CityJdWd" preferences file; an empty
     * value hides the distance and disables navigation.
     */
    private String weiDuDq;
    private String jingDuDq;
    /**
     * Spot longitude and latitude split from mpcoordinate in successJQDetails; they stay null
     * until then and go into the map URIs exactly as received.
     */
    private String jingDu1;
    private String weiDu1;

    /**
     * Shown in onCreate and dismissed by successJQDetails or wOerr, so it covers the page until
     * the detail request answers either way.
     */
    private DialogUtils loading;
    /**
     * Used only by qqShare.
     */
    private Tencent mTencent;
    /**
     * Kept from successJQDetails because successTickedType reads is_refund, shorttitle and kttime
     * from it when building the ticket list.
     */
    private JQDetailsBean jqDetailsBean;
    /**
     * Copies of detail fields used later by the share actions, the favourite add, the sold-out
     * popup title and the map intents; they stay null until the detail arrives.
     */
    private String shorttitle;
    private String litpic;
    private String description;
    private String venue;
    /**
     * Sent as text with the favourite add request.
     */
    private int typeid;
    /**
     * Last code returned by the favourite check; 200 means the spot is already a favourite.
     */
    private int code;//0默认 200收藏
    /**
     * 0 for a check that only refreshes the icon, 1 for a check started by a tap that must go on
     * to add or delete; every path that starts a check sets it first.
     */
    private int guanzhu = 0;

    /**
     * Presenters kept in fields because their requests are started later from click handlers and
     * callbacks, not only during setup.
     */
    private IsCheckJqGuanZhuPresenter isCheckJqGuanZhuPresenter;
    private JqGuanZhuPresenter jqGuanZhuPresenter;
    private DeleteJQPresenter deleteJQPresenter;
    private TicketTypePresenter ticketTypePresenter;
    private QueHuoJQPresenter queHuoJQPresenter;

    /**
     * Page content container; made visible when the detail arrives and hidden when the detail
     * request fails.
     */
    private RelativeLayout relativeLayou;
    private RelativeLayout titleRelative;
    private RelativeLayout back_iv;
    private ImageView fanhui, fenx, quan;
    private TextView xq;
    private RelativeLayout fenXiang;
    private RelativeLayout allRealty;
    private MyScrollView mSV;
    private RelativeLayout imageClick;
    private ImageView jqImageView;
    private TextView imageNum;
    private TextView xqTitle, biaoQian, jiaGe, reDu, tkJq, kaiFang, address, juLi;
    private LinearLayout diTuDaoH;
    /**
     * cd_ll is the tab strip inside the scrolled page; cd_ll1 is its copy pinned under the title
     * bar, shown only once cd_ll has scrolled underneath.
     */
    private LinearLayout cd_ll, cd_ll1;
    /**
     * Each tab exists twice, once in each strip; selectTab colours both copies the same so
     * switching strips never shows a different selection.
     */
    private TextView tv_commodity, tv_comment, tv_details;
    private TextView tv_commodity1, tv_comment1, tv_details1;
    /**
     * Tab underlines in pairs across the two strips: line1 and line4 for tickets, line2 and line5
     * for the introduction, line3 and line6 for recommendations.
     */
    private View line1, line2, line3, line4, line5, line6;
    private LinearLayout ticketLin;
    private RecyclerView ticketRecycler;
    private TextView noTicket;
    private LinearLayout jianJieLin;
    private LinearLayout jianJieClick, xuZhiClick;
    private TextView jianJieText;
    private LinearLayout tbsmLin;
    private WebView webTbsm;
    private LinearLayout jiaoTongLin;
    private TextView jiaoTong;
    private LinearLayout forYouLin;
    private RecyclerView YouLikeRecycler;
    private TextView tuijian;
    private LinearLayout keFu;
    private RelativeLayout shouCangOnClick;
    private ImageView shouCang, shouCang1;
    private RelativeLayout gouPiaoRelative;
    private TextView ziTi;

    /**
     * One field shared by the ticket-notice, sold-out, map and share popups; opening any of them
     * replaces it, and the close buttons, the dismiss listener and successQueHuoJQView act on
     * whichever was assigned last.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and transparent status bar come first; ShiPei later pads the title bar by the
        // status-bar height to match.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_j_qdetails);
        StatusBarUtil.setTransparent(this);
        // DfkActivity finishes this screen by class after a payment.
        ActivityController.addActivity(this);
        // Login state is read here and again in onResume; onResume runs after onCreate, so its
        // values are the ones the first favourite check uses.
        token = getSharedPreferences("inFor", 0).getString("token", "");
        loggedIn = getSharedPreferences("inFor", 0).getBoolean("isLogin", false);//登录态
        // Created before the try block so onResume can call it even when the setup inside the try
        // stops early.
        isCheckJqGuanZhuPresenter = new IsCheckJqGuanZhuPresenter(this);

        loading = new DialogUtils(JQdetailsActivity.this, R.style.CustomDialog);
        // Stays up until successJQDetails or wOerr dismisses it.
        loading.show();
        // Any exception in the remaining setup ends it without a message; later steps such as the
        // view wiring and the requests are then skipped.
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

            Intent intent = getIntent();
            aid = intent.getStringExtra("aid");
            gg = intent.getStringExtra("gg");
            shouyeprice = intent.getStringExtra("shouyeprice");
            SharedPreferences sharedPreferences = getSharedPreferences("gg", Context.MODE_PRIVATE);
            // Together with the gg extra this decides whether leaving the page goes to the home
            // screen; see fromGg.
            ggType = sharedPreferences.getString("ggType", "");
            tv_litpic = intent.getStringExtra("tv_litpic");
            tv_title = intent.getStringExtra("tv_title");
            tv_mpcoorainate = intent.getStringExtra("tv_mpcoorainate");
            tv_mprices = intent.getStringExtra("tv_mprices");
            tv_venue = intent.getStringExtra("tv_venue");
            // DdXiangQingActivity puts tv_shouyeprice as a double, every other caller as a String.
            Object price = intent.getExtras() == null ? null : intent.getExtras().get("tv_shouyeprice");
            // Concatenating with an empty string turns a double extra such as 88.0 into "88.0" and
            // keeps a String as it is, while a missing extra stays null so addHistory writes no
            // row.
            tv_shouyeprice = price == null ? null : "" + price;

            // Both values default to empty, which successJQDetails treats as having no user
            // position.
            SharedPreferences Citysp = getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
            weiDuDq = Citysp.getString("weiDuDq", "");
            jingDuDq = Citysp.getString("jingDuDq", "");

            // addHistory needs only the launch extras; intiView must run before intePresenter
            // because the presenter callbacks write into the views it looks up, and ShiPei needs
            // titleRelative from intiView.
            addHistory();
            intiView();
            intePresenter();
            ShiPei();
        } catch (Exception e) {

        }
    }

    /**
     * Opened from the splash ad (extra gg or stored ggType "1"): going back leads to the home screen.
     */
    private boolean fromGg() {
        // Comparing against the literal keeps a null gg or an empty ggType false instead of
        // throwing.
        return "1".equals(gg) || "1".equals(ggType);
    }

    private void toMain() {
        Intent intent = new Intent(JQdetailsActivity.this, MainActivity.class);
        // Clearing the task leaves the home screen as the only activity, so this page is removed
        // as well and back from home does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && fromGg()) {
            toMain();
            SharedPreferences sharedPreferences1 = getSharedPreferences("gg", Context.MODE_PRIVATE);
            // Clearing the whole "gg" file resets ggType, so a later visit from a list no longer
            // counts as an ad entry.
            sharedPreferences1.edit().clear().commit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the visit only in the local database; no request is made, and with no stored tel the
     * row is written under an empty phone value.
     */
    private void addHistory() {
        try {
            SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);//读取电话
            String tel = loginSp.getString("tel", "");
            SqlitedbHelperData sqlitedbHelperData = new SqlitedbHelperData(this, "sqliteData.db", null, 1);//添加浏览足迹只在本地不调接口
            sqlitedbHelperData.getWritableDatabase();
            sqlitedbHelperData.close();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The day string is part of the duplicate key, so several visits on one day leave one
            // row and a visit on another day adds a new one.
            String timeFormat = format.format(new Date());

            //初始化数据操作对象
            SqlitedbOperatorData sqlitedbOperatorData = new SqlitedbOperatorData(this);
            // At most one history row per spot, phone and day.
            boolean data = sqlitedbOperatorData.isData(aid, tel, timeFormat);
            if (!data) {
                //数据不存在-》插入数据   有这个条件才能插入
                if (!TextUtils.isEmpty(tv_litpic) && !TextUtils.isEmpty(tv_title) && !TextUtils.isEmpty(tv_shouyeprice)) {
                    HistoryDataBean historyDataBean = new HistoryDataBean();
                    historyDataBean.setImage(tv_litpic);
                    historyDataBean.setTitle(tv_title);         //标题
                    historyDataBean.setAddress(tv_mpcoorainate);
                    historyDataBean.setXianPrice(tv_shouyeprice);//最低价格
                    historyDataBean.setYuanPrice(tv_mprices);
                    historyDataBean.setTime(timeFormat);        //浏览时间
                    historyDataBean.setPhone(tel);               //手机号
                    historyDataBean.setDiZhi(tv_venue);          //地址
                    historyDataBean.setAid(aid);
                    historyDataBean.setType("jq");             //景区
                    sqlitedbOperatorData.addStorageDataSql(historyDataBean);
                }
            }
        } catch (Exception e) {

        }
    }

    private void intePresenter() {
        // The detail and recommendation requests run side by side, so their callbacks may arrive
        // in either order and each touches only its own views.
        new JQDetailsPresenter(this).getJQDetails(aid);
        new YouLikePresenter(this).getYouLike(aid);
        // Ticket types are requested once the detail is in: their adapter needs is_refund,
        // shorttitle and kttime from it.
        ticketTypePresenter = new TicketTypePresenter(this);
        jqGuanZhuPresenter = new JqGuanZhuPresenter(this);
        deleteJQPresenter = new DeleteJQPresenter(this);
        queHuoJQPresenter = new QueHuoJQPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the user returns, so a login or logout on another
        // screen takes effect here before the check below.
        SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = loginSp.getString("token", "");
        loggedIn = loginSp.getBoolean("isLogin", false);//登录态
        // guanzhu 0: the check only refreshes the favourite icon.
        guanzhu = 0;
        // With aid null the string concatenation sends the text "null" rather than failing.
        isCheckJqGuanZhuPresenter.getIsCheckJqGuanZhu("" + aid, token);
    }

    /**
     * Looks up every view, fixes the initial title colours, sets up both lists and attaches the
     * click and scroll listeners; the page content itself is filled later by successJQDetails.
     */
    private void intiView() {
        relativeLayou = (RelativeLayout) findViewById(R.id.relativeLayou);
        titleRelative = (RelativeLayout) findViewById(R.id.titleRelative);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        fenx = (ImageView) findViewById(R.id.fenx);
        quan = (ImageView) findViewById(R.id.quan);
        xq = (TextView) findViewById(R.id.xq);
        fenXiang = (RelativeLayout) findViewById(R.id.fenXiang);
        allRealty = (RelativeLayout) findViewById(R.id.allRealty);
        mSV = (MyScrollView) findViewById(R.id.cd_sv);
        imageClick = (RelativeLayout) findViewById(R.id.imageClick);
        jqImageView = (ImageView) findViewById(R.id.jqImageView);
        imageNum = (TextView) findViewById(R.id.imageNum);
        xqTitle = (TextView) findViewById(R.id.xqTitle);
        biaoQian = (TextView) findViewById(R.id.biaoQian);
        jiaGe = (TextView) findViewById(R.id.jiaGe);
        reDu = (TextView) findViewById(R.id.reDu);
        tkJq = (TextView) findViewById(R.id.tkJq);
        kaiFang = (TextView) findViewById(R.id.kaiFang);
        address = (TextView) findViewById(R.id.address);
        juLi = (TextView) findViewById(R.id.juLi);
        diTuDaoH = (LinearLayout) findViewById(R.id.diTuDaoH);
        cd_ll = (LinearLayout) findViewById(R.id.cd_ll);
        cd_ll1 = (LinearLayout) findViewById(R.id.cd_ll1);
        tv_commodity = (TextView) findViewById(R.id.cd_tv_commodity);
        tv_comment = (TextView) findViewById(R.id.cd_tv_comment);
        tv_details = (TextView) findViewById(R.id.cd_tv_details);
        tv_commodity1 = (TextView) findViewById(R.id.cd_tv_commodity1);
        tv_comment1 = (TextView) findViewById(R.id.cd_tv_comment1);
        tv_details1 = (TextView) findViewById(R.id.cd_tv_details1);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        ticketLin = (LinearLayout) findViewById(R.id.ticketLin);
        ticketRecycler = (RecyclerView) findViewById(R.id.ticketRecycler);
        noTicket = (TextView) findViewById(R.id.noTicket);
        jianJieLin = (LinearLayout) findViewById(R.id.jianJieLin);
        jianJieClick = (LinearLayout) findViewById(R.id.jianJieClick);
        xuZhiClick = (LinearLayout) findViewById(R.id.xuZhiClick);
        jianJieText = (TextView) findViewById(R.id.jianJieText);
        tbsmLin = (LinearLayout) findViewById(R.id.tbsmLin);
        webTbsm = (WebView) findViewById(R.id.webTbsm);
        jiaoTongLin = (LinearLayout) findViewById(R.id.jiaoTongLin);
        jiaoTong = (TextView) findViewById(R.id.jiaoTong);
        forYouLin = (LinearLayout) findViewById(R.id.forYouLin);
        YouLikeRecycler = (RecyclerView) findViewById(R.id.YouLikeRecycler);
        tuijian = (TextView) findViewById(R.id.tuijian);
        keFu = (LinearLayout) findViewById(R.id.keFu);
        shouCangOnClick = (RelativeLayout) findViewById(R.id.shouCangOnClick);
        shouCang = (ImageView) findViewById(R.id.shouCang);
        shouCang1 = (ImageView) findViewById(R.id.shouCang1);
        gouPiaoRelative = (RelativeLayout) findViewById(R.id.gouPiaoRelative);
        ziTi = (TextView) findViewById(R.id.ziTi);

        // Until the picture is shown the title bar sits on the light page, so its icons start dark.
        titleColor(255, Color.BLACK);

        // Lists inside the scroll view move with the page instead of scrolling on their own.
        ticketRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ticketRecycler.setNestedScrollingEnabled(false);
        YouLikeRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        YouLikeRecycler.setNestedScrollingEnabled(false);

        webTbsm.setHorizontalScrollBarEnabled(false);
        webTbsm.setVerticalScrollBarEnabled(false);

        // An ad entry goes to a fresh home screen and clears the "gg" file; any other entry simply
        // closes this page.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromGg()) {
                    toMain();
                    SharedPreferences sharedPreferences1 = getSharedPreferences("gg", Context.MODE_PRIVATE);
                    sharedPreferences1.edit().clear().commit();
                } else {
                    finish();
                }
            }
        });
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer-service web page; it does not depend on login or on the
                // detail having loaded.
                Intent intent = new Intent(JQdetailsActivity.this, KeFuWebView.class);
                startActivity(intent);
            }
        });

        // One listener per section is shared by the tab in each strip, so both copies scroll to
        // the same place.
        View.OnClickListener tabMenPiao = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToSection(ticketLin);
            }
        };
        View.OnClickListener tabJieShao = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToSection(jianJieLin);
            }
        };
        View.OnClickListener tabTuiJian = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToSection(forYouLin);
            }
        };
        tv_commodity.setOnClickListener(tabMenPiao);
        tv_commodity1.setOnClickListener(tabMenPiao);
        tv_comment.setOnClickListener(tabJieShao);
        tv_comment1.setOnClickListener(tabJieShao);
        tv_details.setOnClickListener(tabTuiJian);
        tv_details1.setOnClickListener(tabTuiJian);
        // The buy button first jumps to the ticket list; successTickedType gives it the sold-out
        // action instead when there are no ticket types.
        gouPiaoRelative.setOnClickListener(tabMenPiao);

        //监听滑动距离  仿淘宝详情页悬停
        mSV.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The fade spans the measured title height: at y 0 the bar is transparent over the
                // picture, between 0 and that height it fades in, and past it the bar is solid
                // white with dark text and icons.
                int titleHeight = titleRelative.getMeasuredHeight();
                if (y <= 0) {   //设置标题的背景颜色
                    titleRelative.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    xq.setTextColor(Color.argb(0, 0, 0, 0));
                    titleColor(255, Color.WHITE);
                } else if (y <= titleHeight) {    //滑动距离小于标题栏高度时，设置背景和字体颜色透明度渐变
                    // The fade reaches only 200 of 255: with a title height of 200 px, y 50 gives
                    // alpha 50 and y 200 gives alpha 200, and any further scroll jumps to full
                    // 255.
                    int alpha = (int) ((float) y / titleHeight * 200.0F);
                    titleRelative.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    xq.setTextColor(Color.argb(alpha, 0, 0, 0));
                    titleColor(alpha, Color.BLACK);
                } else {    //滑动超过标题栏高度后设置普通颜色
                    titleRelative.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    xq.setTextColor(Color.argb(255, 0, 0, 0));
                    titleColor(255, Color.BLACK);
                }

                // The sticky strip shows once the in-page strip passes under the title bar.
                if (y > cd_ll.getTop() - titleRelative.getHeight()) {
                    cd_ll1.setVisibility(View.VISIBLE);
                } else {
                    cd_ll1.setVisibility(View.GONE);
                }

                // This offset matches the one scrollToSection subtracts, so a tab tap scrolls
                // exactly to the position where that same tab becomes selected; with an offset of
                // 250 px and jianJieLin at 1500 px, tab 0 holds below y 1250.
                int offset = titleRelative.getHeight() + cd_ll.getHeight();
                if (y < jianJieLin.getTop() - offset) {
                    selectTab(0);
                } else if (y < forYouLin.getTop() - offset) {
                    selectTab(1);
                } else {
                    selectTab(2);
                }
            }
        });

        allRealty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bubble uses a fixed dark colour with 16 dp padding and arrow size and a 3 dp
                // corner radius, converted to pixels for the current screen.
                BubbleLayout bubbleLayout = new BubbleLayout(JQdetailsActivity.this);
                bubbleLayout.setBubbleColor(Color.parseColor("#293039"));
                bubbleLayout.setBubblePadding(Util.dpToPx(JQdetailsActivity.this, 16));
                bubbleLayout.setLookLength(Util.dpToPx(JQdetailsActivity.this, 16));
                bubbleLayout.setLookWidth(Util.dpToPx(JQdetailsActivity.this, 16));
                bubbleLayout.setBubbleRadius(Util.dpToPx(JQdetailsActivity.this, 3));

                // The menu opens below the clicked view with a transparent background, so unlike
                // the bottom popups the page is not dimmed.
                CustomOperateDialog myBubbleDialog2 = (CustomOperateDialog) new CustomOperateDialog(JQdetailsActivity.this)
                        .setClickedView(allRealty)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setBubbleLayout(bubbleLayout)
                        .setTransParentBackground();

                myBubbleDialog2.setClickListener(new CustomOperateDialog.OnClickCustomButtonListener() {
                    @Override
                    public void onClick(View view) {
                        // Four entries: home screen, messages, the order list and the favourites
                        // list; only the favourites list needs a login.
                        switch (view.getId()) {
                            case R.id.btn1:
                                toMain();
                                break;
                            case R.id.btn2:
                                Intent intent2 = new Intent(JQdetailsActivity.this, MessageActivity.class);
                                startActivity(intent2);
                                break;
                            case R.id.btn3:
                                Intent intent3 = new Intent(JQdetailsActivity.this, QueryDdActivity.class);
                                intent3.putExtra("stateDd", 3);
                                intent3.putExtra("fukuanzhuangtai", 0);
                                startActivity(intent3);
                                break;
                            case R.id.btn4:
                                if (loggedIn) {
                                    Intent intent4 = new Intent(JQdetailsActivity.this, QueryYcJqShouCangActivity.class);
                                    startActivity(intent4);
                                } else {
                                    diaLog();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                myBubbleDialog2.show();
            }
        });

        // 分享的popupwindows
        fenXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindow();
            }
        });
        // The listener makes the view clickable again, so the setClickable(false) calls in
        // successJQDetails work only because the detail answer always arrives after this line.
        diTuDaoH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWind();
            }
        });
    }

    private void titleColor(int alpha, int color) {
        // Keeps the colour's RGB and replaces its alpha, so titleColor(100, Color.BLACK) tints all
        // three icons with argb(100, 0, 0, 0).
        int c = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        fanhui.setColorFilter(c);
        fenx.setColorFilter(c);
        quan.setColorFilter(c);
    }

    private void scrollToSection(View section) {
        // Puts the section's top just below the title bar and the pinned strip; with a top of 1500
        // px, a 150 px bar and a 100 px strip it scrolls to y 1250.
        mSV.smoothScrollTo(0, section.getTop() - titleRelative.getHeight() - cd_ll.getHeight());
    }

    private void selectTab(int i) {
        // Index 0 is tickets, 1 the introduction, 2 recommendations; the active tab turns black
        // with its underlines shown, the rest turn grey with underlines hidden.
        int black = getResources().getColor(R.color.black1);
        int grey = getResources().getColor(R.color.color1);
        tv_commodity.setTextColor(i == 0 ? black : grey);
        tv_commodity1.setTextColor(i == 0 ? black : grey);
        tv_comment.setTextColor(i == 1 ? black : grey);
        tv_comment1.setTextColor(i == 1 ? black : grey);
        tv_details.setTextColor(i == 2 ? black : grey);
        tv_details1.setTextColor(i == 2 ? black : grey);
        line1.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        line4.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        line2.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        line5.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        line3.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        line6.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successJQDetails(final JQDetailsBean bean) {
        loading.dismiss();
        jqDetailsBean = bean;
        // The content is shown only now, so a failed request leaves the page empty apart from the
        // title bar.
        relativeLayou.setVisibility(View.VISIBLE);
        // The picture is now under the title bar: white icons, as at scroll position 0.
        titleColor(255, Color.WHITE);
        xq.setTextColor(Color.argb(0, 0, 0, 0));

        // Cached in fields for the share actions, favourite add, sold-out popup and map intents,
        // which run later from clicks.
        shorttitle = bean.getShorttitle();
        litpic = bean.getLitpic();
        description = bean.getDescription();
        venue = bean.getVenue();
        typeid = bean.getTypeid();

        xqTitle.setText(shorttitle);
        xq.setText(shorttitle);
        // Glide rejects an activity that is finishing or destroyed, so the picture load is skipped
        // when the answer arrives after the page has closed.
        if (!isDestroy(this)) {
            Glide.with(this)
                    .load(litpic)
                    .error(R.drawable.shu)
                    .into(jqImageView);
        }
        // filepaths is a comma-separated picture list; the picture page pages through it.
        if (TextUtils.isEmpty(bean.getFilepaths())) {
            imageNum.setVisibility(View.GONE);
        } else {
            // A value such as "a.jpg,b.jpg,c.jpg" shows "共3张"; the whole bean goes to the picture
            // page, and with no filepaths the picture area gets no click listener.
            imageNum.setText("共" + bean.getFilepaths().split(",").length + "张");
            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(JQdetailsActivity.this, SaveImageAvtivity.class);
                    intent.putExtra("list", bean);
                    startActivity(intent);
                }
            });
        }

        if (TextUtils.isEmpty(bean.getZhuti())) {
            biaoQian.setVisibility(View.GONE);
        } else {
            biaoQian.setText(bean.getZhuti());
        }
        // Heat values of 10 or less are not shown.
        if (bean.getClick() <= 10) {
            reDu.setVisibility(View.GONE);
        } else {
            reDu.setText("热度 " + bean.getClick());
        }

        // The list's price is the fallback when the detail has none.
        String price = TextUtils.isEmpty(bean.getShouyeprice()) ? shouyeprice : bean.getShouyeprice();
        if (TextUtils.isEmpty(price)) {
            jiaGe.setVisibility(View.GONE);
        } else if (PhoneYzUtils.checkcountname(price)) {
            jiaGe.setText(price);
        } else {
            String b1 = "<font color = \"#ff0000\"><small><small>¥</small></small></font>" + price + "<font color = \"#ff0000\"><small><small>起</small></small></font>";
            jiaGe.setText(Html.fromHtml(b1));
        }

        // As elsewhere in the app, is_refund "否" is the refundable case.
        if ("否".equals(bean.getIs_refund())) {
            tkJq.setText("支持有条件退");
        } else {
            tkJq.setText("该景区门票不可退款");
        }
        // setVisibility GONE is the only handling for missing values here and below; the code
        // never sets these views back to VISIBLE.
        if (TextUtils.isEmpty(bean.getKttime())) {
            kaiFang.setVisibility(View.GONE);
        } else {
            kaiFang.setText("开放时间：" + bean.getKttime());
        }

        // With a city name the line reads city, a bar, then the venue; without one only the venue
        // is shown.
        if (TextUtils.isEmpty(bean.getCity_name())) {
            address.setText(venue);
        } else {
            address.setText(bean.getCity_name() + " | " + venue);
        }
        String mpcoordinate = bean.getMpcoordinate();
        // Distance and navigation need both the spot coordinate and the stored city coordinate.
        if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {
            juLi.setVisibility(View.GONE);
            // Turning off clickability after the listener was set keeps the map popup from opening
            // without a destination.
            diTuDaoH.setClickable(false);
        } else {
            // mpcoordinate is "longitude,latitude".
            String[] split = mpcoordinate.split(",");
            // A value such as "116.40,39.90" yields jingDu1 "116.40" and weiDu1 "39.90"; a single
            // number or an empty half hides the distance and disables navigation.
            if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                jingDu1 = split[0];
                weiDu1 = split[1];
                try {
                    double v1 = Double.parseDouble(jingDu1);
                    double v2 = Double.parseDouble(weiDu1);
                    double v3 = Double.parseDouble(jingDuDq);
                    double v4 = Double.parseDouble(weiDuDq);
                    // GetDistance takes latitude before longitude for each point.
                    double getDistance = GetDistance(v2, v1, v4, v3);
                    // CEILING rounds up at one decimal, so 3.21 km is shown as "距您3.3km" and any
                    // non-zero distance is never shown as 0.0.
                    String s = new BigDecimal(getDistance).setScale(1, RoundingMode.CEILING).toString();
                    juLi.setText("距您" + s + "km");
                } catch (Exception e) {
                    juLi.setVisibility(View.GONE);
                }
            } else {
                juLi.setVisibility(View.GONE);
                diTuDaoH.setClickable(false);
            }
        }

        if (TextUtils.isEmpty(description)) {
            // The body is HTML: shown here as plain text, without the object marks of its pictures.
            jianJieText.setText(Html.fromHtml(Utils.translation(bean.getBody())).toString().replace("\uFFFC", "").trim());
        } else {
            jianJieText.setText(description);
        }
        // The introduction row and the notice row open the same introduction page, passing body,
        // beizhu and shorttitle.
        View.OnClickListener jianJie = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JQdetailsActivity.this, JqJianJieActivity.class);
                intent.putExtra("body", bean.getBody());
                intent.putExtra("beizhu", bean.getBeizhu());
                intent.putExtra("shorttitle", bean.getShorttitle());
                startActivity(intent);
            }
        };
        jianJieClick.setOnClickListener(jianJie);
        xuZhiClick.setOnClickListener(jianJie);

        if (TextUtils.isEmpty(bean.getTebieshuoming())) {
            tbsmLin.setVisibility(View.GONE);
        } else {
            String tbsm = "<font color = \"#9E9D9B\"><small>" + Utils.translation(bean.getTebieshuoming()) + "</small></font>";
            // The special notes render in a WebView with a null base URL, so their HTML, wrapped
            // in grey small text, is loaded as plain data.
            webTbsm.loadDataWithBaseURL(null, tbsm, "text/html", "utf-8", null);
        }
        if (TextUtils.isEmpty(bean.getTraffic_route())) {
            jiaoTongLin.setVisibility(View.GONE);
        } else {
            // Traffic notes go through the same translation and are shown as HTML in a plain
            // TextView.
            jiaoTong.setText(Html.fromHtml(Utils.translation(bean.getTraffic_route())));
        }

        // Wired only now, so the add request has shorttitle and typeid.
        shouCangOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏
                if (loggedIn) {
                    // guanzhu 1: the check that follows flips the state.
                    guanzhu = 1;
                    isCheckJqGuanZhuPresenter.getIsCheckJqGuanZhu("" + aid, token);
                } else {
                    diaLog();
                }
            }
        });

        ticketTypePresenter.getTicketType(aid);
    }

    @Override
    public void wOerr() {
        loading.dismiss();
        relativeLayou.setVisibility(View.GONE);
        Toast.makeText(this, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successTickedType(TicketTypeBean ticketTypeBean) {
        List<TicketTypeBean.DataBean> data = ticketTypeBean.getData();
        // A null and an empty list are handled the same: the list is hidden, the empty note shown
        // and the buy button relabelled.
        if (data == null || data.isEmpty()) {
            // Nothing to book: the buy button turns into the shortage registration.
            ticketRecycler.setVisibility(View.GONE);
            noTicket.setVisibility(View.VISIBLE);
            ziTi.setText("缺货登记");
            // Replaces the earlier jump-to-tickets listener, so from now on the buy button opens
            // the sold-out popup, which itself checks login.
            gouPiaoRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    queHuoDj();
                }
            });
            return;
        }
        // The adapter gets the spot id and the refund rule, short title and opening time of the
        // detail; this is why the request starts only from successJQDetails.
        TicketTypeAdapter ticketTypeAdapter = new TicketTypeAdapter(JQdetailsActivity.this, data, aid,
                jqDetailsBean.getIs_refund(), jqDetailsBean.getShorttitle(), jqDetailsBean.getKttime());
        // The notice area of a ticket row opens its booking notice.
        ticketTypeAdapter.RequestListener(new TicketTypeAdapter.ShowListener() {
            @Override
            public void showXlongName(String item_is_refund, String kttime, String xlongName, String pricestyle,
                                      String xvalidity_time, String xmAid, String ItemId, String week, int ticketAid,
                                      String xtitle, String shortTitle, int id, String is_refund, double restriction,
                                      String Xtitle, String advance_time, String item_id, String item_name,
                                      String xyhprice) {
                // Positions as ItemTicketAdapter passes them; TicketTypeAdapter's own parameter
                // names do not describe them.
                showXuZhi(item_is_refund, kttime, xlongName, xvalidity_time, xmAid, ItemId, week, ticketAid,
                        xtitle, shortTitle, id, is_refund, restriction, Xtitle, advance_time, item_id, item_name, xyhprice);
            }
        });
        // The sold-out button inside a ticket row goes to the same registration popup as the
        // bottom button; the string passed is not used.
        ticketTypeAdapter.RequestListener1(new TicketTypeAdapter.ShowListener1() {
            @Override
            public void showqhdj(String string) {
                queHuoDj();
            }
        });
        ticketRecycler.setAdapter(ticketTypeAdapter);
    }

    @Override
    public void error(Throwable e) {
        ticketRecycler.setVisibility(View.GONE);
        noTicket.setVisibility(View.VISIBLE);
    }

    /*门票须知的popup*/
    private void showXuZhi(final String item_is_refund, final String kttime, String xlongName, final String xvalidity_time,
                           final String xmAid, final String ItemId, final String week, final int ticketAid,
                           final String xtitle, final String shortTitle, final int id, final String is_refund,
                           final double restriction, final String Xtitle, final String advance_time,
                           final String item_id, final String item_name, final String xyhprice) {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = inflater.inflate(R.layout.popup_jq_ticket_xu_zhi, null, false);
            // The popup is focusable and as wide as the screen, and it slides in from the bottom
            // through PopupWindowAnimation.
            popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            // Must come after popupWindow is assigned, because addBackground attaches the undim
            // listener to the popup currently in the field.
            addBackground();
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            TextView xzTitle = (TextView) popupWindow_view.findViewById(R.id.xzTitle);
            TextView xzYouXiao = (TextView) popupWindow_view.findViewById(R.id.xzYouXiao);
            TextView xzTiQian = (TextView) popupWindow_view.findViewById(R.id.xzTiQian);
            TextView xzKtTime = (TextView) popupWindow_view.findViewById(R.id.xzKtTime);
            TextView xzTui = (TextView) popupWindow_view.findViewById(R.id.xzTui);
            TextView xzPrice = (TextView) popupWindow_view.findViewById(R.id.xzPrice);
            WebView xzWeb = (WebView) popupWindow_view.findViewById(R.id.xzWeb);
            ImageView guanBi = (ImageView) popupWindow_view.findViewById(R.id.guanBi);
            RelativeLayout xzYuDing = (RelativeLayout) popupWindow_view.findViewById(R.id.xzYuDing);

            xzTitle.setText(xtitle);
            // Each line shows label plus value, or disappears when its value is null or empty.
            setOrHide(xzYouXiao, "有效期：", xvalidity_time);
            setOrHide(xzTiQian, "提前预订：", advance_time);
            setOrHide(xzKtTime, "开放时间：", kttime);
            setOrHide(xzTui, "退改规则：", item_is_refund);
            String money = "<font color = \"#ff0000\"><small>¥</small></font>" + xyhprice;
            xzPrice.setText(Html.fromHtml(money));
            xzWeb.setVerticalScrollBarEnabled(false);
            // The long ticket description is HTML, shown with a null base URL in small grey text.
            xzWeb.loadDataWithBaseURL(null, "<font color = \"#666666\"><small>" + Utils.translation(xlongName) + "</small></font>", "text/html", "utf-8", null);

            guanBi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            xzYuDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same check and extras as the row's own 预定 (ItemTicketAdapter).
                    if ("0".equals(xyhprice)) {
                        Toast.makeText(JQdetailsActivity.this, "无法购买", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(JQdetailsActivity.this, JQDingDanActivity.class);
                        intent.putExtra("kttime", kttime);
                        intent.putExtra("item_is_refund", item_is_refund);
                        intent.putExtra("shoppingTime", xvalidity_time);
                        intent.putExtra("xmAid", xmAid);
                        intent.putExtra("ItemId", ItemId);
                        intent.putExtra("week", week);
                        // The integer ids travel as strings, and "" + is_refund turns a null into
                        // the text "null".
                        intent.putExtra("aid", "" + ticketAid);
                        intent.putExtra("xtitle", xtitle);
                        intent.putExtra("shortTitle", shortTitle);
                        intent.putExtra("id", "" + id);
                        intent.putExtra("is_refund", "" + is_refund);
                        intent.putExtra("restriction", restriction);
                        intent.putExtra("Xtitle", Xtitle);
                        intent.putExtra("advanceTime", advance_time);
                        // Null or empty item id and name are sent as empty strings, so the order
                        // screen always receives a non-null value for these two.
                        intent.putExtra("item_id", TextUtils.isEmpty(item_id) ? "" : item_id);
                        intent.putExtra("item_name", TextUtils.isEmpty(item_name) ? "" : item_name);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                }
            });
            popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {

        }
    }

    private void setOrHide(TextView textView, String label, String value) {
        // TextUtils.isEmpty treats null like "", so both hide the line; otherwise "有效期：" with
        // "30天" shows "有效期：30天".
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + value);
        }
    }

    /*缺货登记，需要登录*/
    private void queHuoDj() {
        // Logged-out users get the login dialog and no popup.
        if (!loggedIn) {
            diaLog();
            return;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = inflater.inflate(R.layout.popup_jq_que_huo, null, false);
            popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            addBackground();
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            TextView qhTitle = (TextView) popupWindow_view.findViewById(R.id.qhTitle);
            final EditText phone = (EditText) popupWindow_view.findViewById(R.id.phone);
            final TextView jian = (TextView) popupWindow_view.findViewById(R.id.jian);
            final TextView jia = (TextView) popupWindow_view.findViewById(R.id.jia);
            final TextView sum = (TextView) popupWindow_view.findViewById(R.id.sum);
            final EditText liuYan = (EditText) popupWindow_view.findViewById(R.id.liuYan);
            ImageView guanBi = (ImageView) popupWindow_view.findViewById(R.id.guanBi);
            RelativeLayout gouPiao = (RelativeLayout) popupWindow_view.findViewById(R.id.gouPiaoRelative);

            qhTitle.setText(shorttitle);
            SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);//读取电话
            // Prefilled with the stored phone number, which the user can change; the submit button
            // checks whatever is in the field.
            phone.setText(loginSp.getString("tel", ""));

            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count starts from the layout's initial text; each plus adds one and
                    // darkens the minus sign to show it can be used again.
                    sum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                    jian.setTextColor(Color.parseColor("#000000"));
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From 2, minus gives 1, which is accepted and greys the minus sign; from 1 it
                    // would give 0, which is refused with a toast, so the count never drops below
                    // 1.
                    int numSum = Integer.parseInt(sum.getText().toString()) - 1;
                    if (numSum < 1) {
                        Toast.makeText(JQdetailsActivity.this, "最少登记一张", Toast.LENGTH_SHORT).show();
                    } else {
                        sum.setText("" + numSum);
                        if (numSum <= 1) {
                            jian.setTextColor(Color.parseColor("#cccccc"));
                        }
                    }
                }
            });
            guanBi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            gouPiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tel = phone.getText().toString().trim();
                    // The popup is closed in successQueHuoJQView once the server accepts.
                    if (PhoneYzUtils.isMobileNO(tel)) {
                        // Sends spot id, token, phone, the trimmed message, the count as text and
                        // the platform name "Android".
                        queHuoJQPresenter.getQueHuoJQ(aid, token, tel, liuYan.getText().toString().trim(), sum.getText().toString(), "Android");
                    } else {
                        Toast.makeText(JQdetailsActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void successQueHuoJQView(QueHuoDjBean queHuoDjBean) {
        // The popup closes only on code 200, but the server message is shown either way so a
        // refusal is visible while the form stays open.
        if (queHuoDjBean.getCode() == 200 && popupWindow != null) {
            popupWindow.dismiss();
        }
        Toast.makeText(JQdetailsActivity.this, queHuoDjBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successYouLike(List<YouLikeBean> likeBeans) {
        try {
            // A null or empty list shows the tuijian text instead of an adapter.
            if (likeBeans == null || likeBeans.isEmpty()) {
                tuijian.setVisibility(View.VISIBLE);
                return;
            }
            YouLikeAdapter youLikeAdapter = new YouLikeAdapter(JQdetailsActivity.this, likeBeans);
            YouLikeRecycler.setAdapter(youLikeAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    public void errorJq(Throwable e) {
        // A failed recommendation request shows the tuijian text instead of the list.
        tuijian.setVisibility(View.VISIBLE);
    }

    @Override
    public void successIsCheckJqGuanZhu(IsCheckJqGuanZhuBean bean) {
        code = bean.getCode();
        if (code == 200) {
            shouCang1.setVisibility(View.VISIBLE);
            shouCang.setVisibility(View.GONE);
            // Already a favourite: a tap removes it.
            if (guanzhu == 1) {
                // The icon already shows the favourite state; it changes back only when
                // successDeleteJQ reports 200.
                deleteJQPresenter.getDeleteJQ(aid, token);
            }
        } else {
            shouCang1.setVisibility(View.GONE);
            shouCang.setVisibility(View.VISIBLE);
            if (guanzhu == 1) {
                // The detail has no time of its own; addtime is the moment of adding, in seconds.
                jqGuanZhuPresenter.getJqGuanZhu(aid, shorttitle, typeid + "", "" + System.currentTimeMillis() / 1000, token);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void successJqGuanZhu(JqGuanZhuBean jqGuanZhuBean) {
        // Only code 200 from the add request shows the favourited icon.
        if (jqGuanZhuBean.getCode() == 200) {
            shouCang1.setVisibility(View.VISIBLE);
            shouCang.setVisibility(View.GONE);
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successDeleteJQ(DeleteYcBean bean) {
        // Only code 200 switches the icon back to not favourited.
        if (bean.getCode() == 200) {
            shouCang1.setVisibility(View.GONE);
            shouCang.setVisibility(View.VISIBLE);
            Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
        }
    }

    private void PopupWind() {
        // Offers three map apps; each button builds that app's URI and starts it, and when no
        // installed app handles it startActivity throws, which the catch turns into a toast.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = inflater.inflate(R.layout.popupwindow_ditu, null, false);
            //创建PopupWindow实例
            popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            addBackground();
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            RelativeLayout baiDu = (RelativeLayout) popupWindow_view.findViewById(R.id.baiDu);
            RelativeLayout gaoDe = (RelativeLayout) popupWindow_view.findViewById(R.id.gaoDe);
            RelativeLayout tengXun = (RelativeLayout) popupWindow_view.findViewById(R.id.tengXun);
            RelativeLayout cancelRelatve = (RelativeLayout) popupWindow_view.findViewById(R.id.cancelRelatve);
            tengXun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 腾讯地图
                    try {
                        // This URI takes latitude before longitude and plans a walking route, with
                        // the venue name as the destination label.
                        Intent intent = Intent.getIntent("qqmap://map/routeplan?type=walk" + "&to=" + venue + "&tocoord=" + weiDu1 + "," + jingDu1 + "&referer=YOUR_QQ_MAP_KEY");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(JQdetailsActivity.this, "您尚未安装腾讯地图app或app版本过低", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            baiDu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 百度地图
                    try {
                        // Also latitude first, with the venue as the name and driving as the mode.
                        Intent intent = Intent.getIntent("baidumap://map/direction?destination=latlng:" + weiDu1 + "," + jingDu1 + "|name:" + venue + "&mode=driving");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(JQdetailsActivity.this, "您尚未安装百度地图app或app版本过低", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            gaoDe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 高德地图
                    try {
                        // Destination latitude and longitude are separate parameters here, with
                        // the venue as the destination name.
                        Intent intent = Intent.getIntent("amapuri://route/plan/?dlat=" + weiDu1 + "&dlon=" + jingDu1 + "&dname=" + venue + "&dev=0&t=0");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(JQdetailsActivity.this, "您尚未安装高德地图app或app版本过低", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancelRelatve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消
                    popupWindow.dismiss();
                }
            });
            //显示PopupWindow
            popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {

        }
    }

    private String shareUrl() {
        // The same link built from aid serves the Moments, Weibo and QQ shares and the copy-link
        // button.
        return "https://m.tickets.example/jingqupiaowu/" + aid + ".html";
    }

    /*分享的popup点击*/
    private void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.share_layout, null, false);
        //创建PopupWindow实例
        popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        LinearLayout wxHaoYou = (LinearLayout) popupWindow_view.findViewById(R.id.wxHaoYou);
        LinearLayout wxPengYouQuan = (LinearLayout) popupWindow_view.findViewById(R.id.wxPengYouQuan);
        LinearLayout qqHaoYou = (LinearLayout) popupWindow_view.findViewById(R.id.qqHaoYou);
        LinearLayout xlWeiBo = (LinearLayout) popupWindow_view.findViewById(R.id.xlWeiBo);
        LinearLayout fuZhiLianJie = (LinearLayout) popupWindow_view.findViewById(R.id.fuZhiLianJie);
        RelativeLayout cancelRelatve = (RelativeLayout) popupWindow_view.findViewById(R.id.cancelRelatve);

        // 分享代码 微信好友
        wxHaoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(JQdetailsActivity.this, litpic);//网络图片
                image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMMin umMin = new UMMin("http://www.qq.com");//兼容低版本的网页链接
                umMin.setThumb(image);
                umMin.setTitle(shorttitle);
                umMin.setDescription(description);
                //景区id
                umMin.setPath("pages/jqdetail/jqdetail?id=" + aid);
                //原始id
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                new ShareAction(JQdetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umMin)
                        .share();
            }
        });
        //微信朋友圈
        wxPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes title, description, picture and link to WhUtils.shared; the number
                // argument is read by WhUtils, as it is for the Weibo button below.
                WhUtils.shared(JQdetailsActivity.this, 4, shorttitle, description, litpic, shareUrl());
            }
        });
        //QQ好友
        qqHaoYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqShare();
            }
        });
        //新浪微博
        xlWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhUtils.shared(JQdetailsActivity.this, 2, shorttitle, description, litpic, shareUrl());
            }
        });
        cancelRelatve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                popupWindow.dismiss();
            }
        });
        fuZhiLianJie.setOnClickListener(new View.OnClickListener() {
            // Puts the share link on the clipboard, where a copied link replaces whatever was
            // there.
            @Override
            public void onClick(View v) {
                // 复制链接
                copyTextToClipboard(shareUrl());
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 复制字符串到剪切板
     */
    public void copyTextToClipboard(final String text) {
        // Posting to the UI thread lets the method be called from any thread; from a click handler
        // it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("playerId", text);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(JQdetailsActivity.this, "链接复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void qqShare() {
        // The bundle carries title, summary, link, image and app name; results come back to
        // ShareUiListener, which ignores them.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shorttitle);
        params.putString("summary", description);
        params.putString("targetUrl", shareUrl());
        params.putString("imageUrl", litpic);
        params.putString("appName", "示例应用");
        mTencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * Share results from QQ are received but ignored.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    //umeng 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so the share flows it started can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dims the window to 50% while the popup held in popupWindow is shown.
     */
    private void addBackground() {
        // Dims the whole window to half opacity; the dismiss listener later restores only alpha,
        // while FLAG_DIM_BEHIND stays set on the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // Setting this listener replaces any listener on the current popup, so a popup must go
        // through addBackground for the undim to happen.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so on older systems the check relies on isFinishing
        // alone.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 固定字体缩放比例为1，不跟随系统字体大小
     */
    @Override
    public Resources getResources() {
        // Every lookup, including the colours in selectTab, goes through this override; a system
        // font scale of 1.3, for example, is reset to 1.0 so text keeps its layout size.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1f;
                // The update runs only when the scale differs, so after the first reset later
                // calls return without rewriting the configuration.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /**
     * Held in a field so the dialog's own buttons can dismiss it; it is assigned by builder.show()
     * before any button can be pressed.
     */
    private BaseDialog dialog;

    /**
     * Login prompt shown whenever an action needs a login; cancel closes it and confirm opens
     * DuanXinActivity and then closes it.
     */
    private void diaLog() {
        try {
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setContentView(R.layout.dialog_login);
            builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2 = new Intent(App.getContext(), DuanXinActivity.class);
                    startActivity(intent2);
                    dialog.dismiss();
                }
            });
            dialog = builder.show();
            Display d1 = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // The dialog is resized after show(): on a 1080 px wide screen it becomes 810 px wide.
            p.width = (int) (d1.getWidth() * 0.75); // 宽度设置为屏幕的0.75
            dialog.getWindow().setAttributes(p);
        } catch (Exception e) {

        }
    }

    //计算两个点之间的距离
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine distance in kilometres on a sphere of radius 6378.137 km; two points one
        // degree of latitude apart at the same longitude give 0.017453 rad times 6378.137, about
        // 111.3 km.
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        return s;
    }

    private void ShiPei() {
        // The status bar is transparent (StatusBarUtil.setTransparent), so the title bar grows by
        // its height and is padded down by the same amount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the bar keeps its layout size; from Lollipop on the height grows and
            // the top padding grows by the same amount, so the icons sit below the status bar.
            ViewGroup.LayoutParams layoutParams = titleRelative.getLayoutParams();
            layoutParams.height += getStatusBarHeight();
            titleRelative.setLayoutParams(layoutParams);
            titleRelative.setPadding(titleRelative.getPaddingLeft(), titleRelative.getPaddingTop() + getStatusBarHeight(),
                    titleRelative.getPaddingRight(), titleRelative.getPaddingBottom());
        }
    }

    /**
     * 获取系统状态栏高度
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The height comes from the system's own status_bar_height dimension, so it matches the
        // device rather than a fixed number.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
