/*
 * Shows the detail page for one performance and drives every action on it. onCreate reads the
 * performance id and listing values from the Intent, and login, city and coordinate values from
 * SharedPreferences. It then writes a local history row, binds the views and starts the detail and
 * recommendation requests. successXcXq fills the page and stores the title, description, cover,
 * venue, coordinates and link date. The share, map-navigation and reminder popups read those
 * stored values later. The favorite state takes two steps: onResume or a tap runs a check, and the
 * reply only updates the icon unless guanzhu is 1, in which case it adds or removes the favorite.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.R;
import com.sobot.chat.adapter.XunYanAdapter;
import com.sobot.chat.adapter.YcForYouAdapter;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.DdKaiShowBean;
import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.bean.IsCheckJqGuanZhuBean;
import com.sobot.chat.bean.JqGuanZhuBean;
import com.sobot.chat.bean.YcForYouBean;
import com.sobot.chat.bean.YcXqBean;
import com.sobot.chat.mvp.presenter.DdKaiShowPresenter;
import com.sobot.chat.mvp.presenter.DeleteYcPresenter;
import com.sobot.chat.mvp.presenter.YcForYouPresenter;
import com.sobot.chat.mvp.presenter.YcGuanZhuPresenter;
import com.sobot.chat.mvp.presenter.YcXqPresenter;
import com.sobot.chat.mvp.presenter.YcYanZhengPresenter;
import com.sobot.chat.mvp.view.DdKaiShowView;
import com.sobot.chat.mvp.view.DeleteYcView;
import com.sobot.chat.mvp.view.YcForYouView;
import com.sobot.chat.mvp.view.YcGuanZhuView;
import com.sobot.chat.mvp.view.YcXqView;
import com.sobot.chat.mvp.view.YcYanZhengView;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 演出详情
 */

public class YcXqActivity extends AppCompatActivity implements YcXqView, YcForYouView, YcGuanZhuView, YcYanZhengView, DdKaiShowView, DeleteYcView {

    private RelativeLayout back_iv;
    private WebView tv1;
    private RecyclerView tv2;
    private WebView banner;
    private TextView tv_commodity;
    private TextView tv_comment;
    private TextView tv_details;
    private TextView tv_commodity1;
    private TextView tv_comment1;
    private TextView tv_details1;
    private TextView tuijian;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private ImageView image6;
    private View xun_xain;
    private LinearLayout xunyanLin;
    private RecyclerView YcWeiNiRecycler;
    private WebView webGpxz;
    private WebView webXq;
    /**
     * Login token, read in onCreate and again in every onResume, so a login made through diaLog is
     * used by later favorite and reminder requests.
     */
    private String token;
    /**
     * Performance id from the Intent; it appears in both request paths, the history key, the
     * favorite calls, the buy Intents and every share or copy link.
     */
    private String xqId;
    private String litpic;
    private String title;
    private TextView address;
    private TextView xxAddress;

    private PopupWindow popupWindow;
    private TextView time;
    private ImageView shouCang;

    private TextView tkYc, flagText, biaoQian;
    private TextView piaoText;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Copied from the detail response; the value 1 selects the seat-selection label, and the value
     * is passed unchanged to the ticket selection screen.
     */
    private int seat;

    private TabLayout mTabLayout;

    private Tencent mTencent;

    private String spzt;

    private LinearLayout xqClick;
    private DialogUtils loading;

    private MyScrollView mSV;
    private int mTop1, mTop2, mTop3;
    private TextView xq;
    private LinearLayout cd_ll, cd_ll1;
    /**
     * 0 makes the next favorite check only sync the icon; 1 makes its reply also add or delete the
     * favorite. onResume sets 0, a logged-in tap on the favorite button sets 1.
     */
    private int guanzhu = 0;
    private String description;
    private RelativeLayout much_scenic;
    private RelativeLayout gegnduoLayout;
    private RelativeLayout forYouYc;
    private LinearLayout diTuDaoH;
    private YcYanZhengPresenter ycYanZhengPresenter;
    private TextView juLi;
    private LinearLayout keFu;
    private RelativeLayout fenXiang;
    /**
     * Read from the gg preferences in onCreate; the value 1 makes both back paths restart
     * MainActivity on a cleared task and wipe those preferences.
     */
    private String ggType;
    private LinearLayout piaoLine;
    private View piao_xian;
    private RelativeLayout allRealty;
    private RecyclerView xunYanRecycler;
    /**
     * Current position read from the CityJdWd preferences; both must be non-empty for the distance
     * to be computed, otherwise successXcXq hides the navigation row.
     */
    private String weiDuDq;
    private String jingDuDq;
    /**
     * First and second parts of the venue's coordinate string, stored by successXcXq; the map
     * intents put weiDu1 before jingDu1, and they stay null until the detail arrives.
     */
    private String jingDu1;
    private String weiDu1;
    private LinearLayout shouYe;
    private LinearLayout dingbu;
    private int code;//0默认 200收藏
    private YcGuanZhuPresenter ycGuanZhuPresenter;
    private int id;
    private int typeid;
    private String uptime;
    private DeleteYcPresenter deleteYcPresenter;
    private ImageView shouCang1;
    private RelativeLayout shouCangOnClick;
    private LinearLayout gaoDu;
    private LinearLayout gao;
    private RelativeLayout relativeLayou;
    /**
     * Assigned in successXcXq only after the buy listeners are attached; the listeners read these
     * fields at click time, so they still pass the loaded values.
     */
    private String qupiaolei;
    private String idcards;
    private String gpxz;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mPageAdapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TextView jiaGe;
    private TextView xqTitle;
    private ImageView ycImageView;
    private ImageView beijing1;
    private String venue;
    private TextView ziTi;
    private String tv_title;
    private String tv_litpic;
    private String tv_mpcoorainate;
    private String tv_shouyeprice;
    private String tv_venue;
    private String tv_mprices;
    private RelativeLayout zuowei_rela;
    private String shorttitle, shorttitle1;
    private ImageView fenx;
    private String uptime1;
    private int stateDd;
    private String phone1;
    /**
     * yyyyMMdd form of the detail's waittime, used with xqId as the page segment of every share
     * and copied link.
     */
    private String dateToString;
    private RelativeLayout gouPiaoRelative;
    private ImageView fanhui;
    private TextView yanchunum;
    private String dateCityValue;
    private ImageView quan;
    private TextView biaoTi;
    private TextView shiJian;
    private TextView diDian;
    private DdKaiShowPresenter ddKaiShowPresenter;
    private LinearLayout jumpCg;
    private TextView reDu;
    private RelativeLayout titleRelative;
    private LinearLayout cilck12;

    /**
     * Refreshed in onResume; it gates the favorite button, the reminder popup and the favorites
     * entry, and each of these shows diaLog when it is false.
     */
    private boolean loggedIn = false;//未登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_xq);
        StatusBarUtil.setTransparent(this);
        // dateCityValue is only handed to XunYanAdapter; the token and login flag read here are
        // read again in onResume.
        dateCityValue = getSharedPreferences("TransferValue", 0).getString("dateCityValue", "").toString();
        token = getSharedPreferences("inFor", 0).getString("token", "").toString();
        loggedIn = getSharedPreferences("inFor", 0).getBoolean("isLogin", false);//登录态


        // The loading dialog stays up until the detail request reports back, through successXcXq
        // or errora, which both dismiss it.
        loading = new DialogUtils(YcXqActivity.this, R.style.CustomDialog);
        loading.show();
        // All remaining setup shares this one try; an exception in any step skips every later step
        // with nothing reported.
        try {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

            // These Intent extras come from the listing that opened the page and feed only the
            // history row in addHistory.
            xqId = getIntent().getStringExtra("xqId");
            SharedPreferences sharedPreferences = getSharedPreferences("gg", Context.MODE_PRIVATE);
            ggType = sharedPreferences.getString("ggType", "").toString();
            tv_litpic = getIntent().getStringExtra("tv_litpic");
            tv_title = getIntent().getStringExtra("tv_title");
            tv_mpcoorainate = getIntent().getStringExtra("tv_mpcoorainate");
            tv_mprices = getIntent().getStringExtra("tv_mprices");
            tv_venue = getIntent().getStringExtra("tv_venue");
            // The order rows put tv_shouyeprice as a double, the other callers as a String.
            Object price = getIntent().getExtras() == null ? null : getIntent().getExtras().get("tv_shouyeprice");
            // Turns either form into text: a Double 99.0 becomes "99.0", a String "99" stays "99".
            // A missing extra stays null, and that blocks the history insert.
            tv_shouyeprice = price == null ? null : "" + price;


            SharedPreferences Citysp = getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
            weiDuDq = Citysp.getString("weiDuDq", "").toString();
            jingDuDq = Citysp.getString("jingDuDq", "").toString();

            // addHistory needs only the extras read above. intiView must run before intePresenter,
            // because presenter replies write into the views it binds, and ShiPei needs
            // titleRelative from intiView.
            addHistory();
            intiView();
            intePresenter();

            ActivityController.addActivity(this);
            ShiPei();

        } catch (Exception e) {

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key still goes to super afterwards, so this activity is also closed; clearing gg
            // stops the flag from affecting the next detail page.
            if (ggType.equals("1")) {
                Intent intent = new Intent(YcXqActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                SharedPreferences sharedPreferences1 = getSharedPreferences("gg", Context.MODE_PRIVATE);
                sharedPreferences1.edit().clear().commit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes one local history record per performance, phone and day, and only when the cover,
     * title and price extras are all non-empty. The phone is tel from preferences, or empty if
     * none is stored; any exception is swallowed so page setup continues.
     */
    private void addHistory() {
        try {
            SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);//读取电话
            String tel = loginSp.getString("tel", "").toString();
            // The helper is opened writable and closed again before SqlitedbOperatorData does the
            // reads and writes.
            SqlitedbHelperData sqlitedbHelperData = new SqlitedbHelperData(this, "sqliteData.db", null, 1);//添加浏览足迹只在本地不调接口
            sqlitedbHelperData.getWritableDatabase();
            sqlitedbHelperData.close();
            Date time = new Date();
            // Day-level date: opening the same show twice on one day finds the existing row and
            // inserts nothing; opening it on a later day adds a new row.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String timeFormat = format.format(time);

            //初始化数据操作对象
            SqlitedbOperatorData sqlitedbOperatorData = new SqlitedbOperatorData(this);
            boolean data = sqlitedbOperatorData.isData(xqId, tel, timeFormat);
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
                    historyDataBean.setAid(xqId);
                    historyDataBean.setType("yc");             //演出
                    sqlitedbOperatorData.addStorageDataSql(historyDataBean);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the two page loads, each addressed by a path built from xqId, e.g. id 12 gives
     * getDetailfint/12 and getProject/12. The other presenters are only created here for later
     * use; onResume calls ycYanZhengPresenter, so it must exist before the first resume.
     */
    private void intePresenter() {
        try {
            new YcXqPresenter(this).getYcXq("getDetailfint/" + xqId);
            Log.e("asssssdd", "=" + xqId);

            deleteYcPresenter = new DeleteYcPresenter(this);
            new YcForYouPresenter(this).getYcForYou("getProject/" + xqId);

            ycGuanZhuPresenter = new YcGuanZhuPresenter(this);
            ycYanZhengPresenter = new YcYanZhengPresenter(this);
            ddKaiShowPresenter = new DdKaiShowPresenter(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = loginSp.getString("token", "").toString();
        loggedIn = getSharedPreferences("inFor", 0).getBoolean("isLogin", false);//登录态

        // Reset so that this check, which also runs right after onCreate, only syncs the favorite
        // icon and never toggles the favorite.
        guanzhu = 0;
        ycYanZhengPresenter.getYcYanZheng("" + xqId, token);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mTop1 = webXq.getTop();
        mTop2 = gaoDu.getTop();
        mTop3 = YcWeiNiRecycler.getTop();
    }

    /**
     * Resets both tab bars to color1 and hides all six indicators; callers then highlight one
     * pair. Tabs pair with indicators as follows: commodity with image1 and image4, comment with
     * image2 and image5, details with image3 and image6.
     */
    private void clearColor() {
        tv_commodity.setTextColor(ContextCompat.getColor(this, R.color.color1));
        tv_comment.setTextColor(ContextCompat.getColor(this, R.color.color1));
        tv_details.setTextColor(ContextCompat.getColor(this, R.color.color1));
        tv_commodity1.setTextColor(ContextCompat.getColor(this, R.color.color1));
        tv_comment1.setTextColor(ContextCompat.getColor(this, R.color.color1));
        tv_details1.setTextColor(ContextCompat.getColor(this, R.color.color1));
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        image4.setVisibility(View.GONE);
        image5.setVisibility(View.GONE);
        image6.setVisibility(View.GONE);

    }

    /**
     * Binds the views and attaches the fixed listeners; the listeners that depend on data are
     * attached later in successXcXq. The call to onClick() near the end needs shouYe, dingbu,
     * allRealty, fenXiang and diTuDaoH to be bound above it.
     */
    private void intiView() {
        try {
            gegnduoLayout = (RelativeLayout) findViewById(R.id.gegnduoLayout);
            gegnduoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YcXqActivity.this, YcListActivity.class);
                    intent.putExtra("allSo", "0");
                    startActivity(intent);
                }
            });
            cilck12 = (LinearLayout) findViewById(R.id.cilck12);
            cilck12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YcXqActivity.this, WebViewActivity.class);
                    intent.putExtra("state", 4);
                    startActivity(intent);
                }
            });
            yanchunum = (TextView) findViewById(R.id.yanchunum);
            gaoDu = (LinearLayout) findViewById(R.id.gaoDu);
            tkYc = (TextView) findViewById(R.id.tkYc);
            flagText = (TextView) findViewById(R.id.flagText);


            xq = (TextView) findViewById(R.id.xq);
            // The header title starts fully transparent and is faded in by the scroll listener
            // below.
            xq.setTextColor(Color.argb(0, 0, 0, 0));

            mSV = (MyScrollView) findViewById(R.id.cd_sv);

            tuijian = (TextView) findViewById(R.id.tuijian);
            tv_commodity = (TextView) findViewById(R.id.cd_tv_commodity);
            tv_comment = (TextView) findViewById(R.id.cd_tv_comment);
            tv_details = (TextView) findViewById(R.id.cd_tv_details);

            quan = (ImageView) findViewById(R.id.quan);
            fenx = (ImageView) findViewById(R.id.fenx);
            fanhui = (ImageView) findViewById(R.id.fanhui);

            tv_commodity1 = (TextView) findViewById(R.id.cd_tv_commodity1);
            tv_comment1 = (TextView) findViewById(R.id.cd_tv_comment1);
            tv_details1 = (TextView) findViewById(R.id.cd_tv_details1);

            image1 = (ImageView) findViewById(R.id.image1);
            image2 = (ImageView) findViewById(R.id.image2);
            image3 = (ImageView) findViewById(R.id.image3);
            image4 = (ImageView) findViewById(R.id.image4);
            image5 = (ImageView) findViewById(R.id.image5);
            image6 = (ImageView) findViewById(R.id.image6);

            xunyanLin = (LinearLayout) findViewById(R.id.xunyanLin);
            xun_xain = findViewById(R.id.xun_xain);

            YcWeiNiRecycler = (RecyclerView) findViewById(R.id.YcWeiNiRecycler);
            // With nested scrolling off, the list moves with the outer scroll view instead of
            // scrolling on its own.
            YcWeiNiRecycler.setNestedScrollingEnabled(false);

            webGpxz = (WebView) findViewById(R.id.webGpxz);
            webXq = (WebView) findViewById(R.id.webXq);

            titleRelative = (RelativeLayout) findViewById(R.id.titleRelative);
            cd_ll1 = (LinearLayout) findViewById(R.id.cd_ll1);
            cd_ll = (LinearLayout) findViewById(R.id.cd_ll);


            tv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tab scrolls so that its section sits below the header, the target being
                    // the section top minus twice the title height; e.g. a list top of 3000 and a
                    // title height of 100 give 2800.
                    mSV.smoothScrollTo(0, YcWeiNiRecycler.getTop() - titleRelative.getHeight() - titleRelative.getHeight());
                }
            });
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSV.smoothScrollTo(0, gaoDu.getTop() - titleRelative.getHeight() - titleRelative.getHeight());
                }
            });
            tv_commodity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tab's target subtracts the title height once and the cd_ll height
                    // twice, e.g. 1500 − 100 − 2×80 = 1240.
                    mSV.smoothScrollTo(0, webXq.getTop() - titleRelative.getHeight() - cd_ll.getHeight() - cd_ll.getHeight());
                }
            });
            tv_details1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSV.smoothScrollTo(0, YcWeiNiRecycler.getTop() - titleRelative.getHeight() - titleRelative.getHeight());
                }
            });
            tv_comment1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSV.smoothScrollTo(0, gaoDu.getTop() - titleRelative.getHeight() - titleRelative.getHeight());
                }
            });
            tv_commodity1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSV.smoothScrollTo(0, webXq.getTop() - titleRelative.getHeight() - cd_ll.getHeight() - cd_ll.getHeight());
                }
            });

            // Header fading and tab highlighting run only on API 23 and above, where
            // View.OnScrollChangeListener exists; older devices keep the initial transparent
            // header.
            if (Build.VERSION.SDK_INT >= 23) {
                mSV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int titleHeight = titleRelative.getMeasuredHeight();
                        if (scrollY <= 0) {   //设置标题的背景颜色
                            titleRelative.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            xq.setTextColor(Color.argb(0, 0, 0, 0));
                            fanhui.setColorFilter(Color.argb(255, 255, 255, 255));
                            fenx.setColorFilter(Color.argb(255, 255, 255, 255));
                            quan.setColorFilter(Color.argb(255, 255, 255, 255));
                        } else if (scrollY > 0 && scrollY <= titleHeight) {    //滑动距离小于标题栏高度时，设置背景和字体颜色透明度渐变
                            // The alpha grows linearly up to 200 within the first title height,
                            // e.g. scrollY 60 with titleHeight 120 gives 0.5 × 200 = 100.
                            int alpha = (int) ((float) scrollY / titleHeight * 200.0F);
                            titleRelative.setBackgroundColor(Color.argb(alpha, 255, 255, 255));  //  透明度最大到200，不是完全不透明
                            xq.setTextColor(Color.argb(alpha, 0, 0, 0));
                            fanhui.setColorFilter(Color.argb(alpha, 0, 0, 0));
                            fenx.setColorFilter(Color.argb(alpha, 0, 0, 0));
                            quan.setColorFilter(Color.argb(alpha, 0, 0, 0));

                        } else {    //滑动超过标题栏高度后设置普通颜色
                            titleRelative.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            xq.setTextColor(Color.argb(255, 0, 0, 0));
                            fanhui.setColorFilter(Color.argb(255, 0, 0, 0));
                            fenx.setColorFilter(Color.argb(255, 0, 0, 0));
                            quan.setColorFilter(Color.argb(255, 0, 0, 0));
                        }

                        // With T = gaoDu top − 2×title and R = YcWeiNiRecycler top − 2×title, e.g.
                        // title 100, gaoDu 1200 and list 3000 give T = 1000 and R = 2800. Scrolls
                        // of 500 highlight the first tab, 2000 the second and 3000 the third; 1200
                        // matches no branch and keeps the last highlight. scrollY 0 also keeps it.
                        if (scrollY != 0) {
                            if (scrollY < (gaoDu.getTop() - titleRelative.getHeight() - titleRelative.getHeight()) / 2) {
                                clearColor();
                                tv_commodity.setTextColor(getResources().getColor(R.color.black1));
                                tv_commodity1.setTextColor(getResources().getColor(R.color.black1));
                                image1.setVisibility(View.VISIBLE);
                                image2.setVisibility(View.GONE);
                                image3.setVisibility(View.GONE);
                                image4.setVisibility(View.VISIBLE);
                                image5.setVisibility(View.GONE);
                                image6.setVisibility(View.GONE);
                            } else if (scrollY < gaoDu.getTop() - titleRelative.getHeight() - titleRelative.getHeight()) {
                                clearColor();
                                tv_commodity.setTextColor(getResources().getColor(R.color.black1));
                                tv_commodity1.setTextColor(getResources().getColor(R.color.black1));
                                image1.setVisibility(View.VISIBLE);
                                image2.setVisibility(View.GONE);
                                image3.setVisibility(View.GONE);
                                image4.setVisibility(View.VISIBLE);
                                image5.setVisibility(View.GONE);
                                image6.setVisibility(View.GONE);
                            } else if (scrollY >= (YcWeiNiRecycler.getTop() - titleRelative.getHeight() - titleRelative.getHeight()) / 2) {
                                if (scrollY < YcWeiNiRecycler.getTop() - titleRelative.getHeight() - titleRelative.getHeight()) {
                                    clearColor();
                                    tv_comment.setTextColor(getResources().getColor(R.color.black1));
                                    tv_comment1.setTextColor(getResources().getColor(R.color.black1));
                                    image1.setVisibility(View.GONE);
                                    image2.setVisibility(View.VISIBLE);
                                    image3.setVisibility(View.GONE);
                                    image4.setVisibility(View.GONE);
                                    image5.setVisibility(View.VISIBLE);
                                    image6.setVisibility(View.GONE);
                                } else {
                                    clearColor();
                                    tv_details.setTextColor(getResources().getColor(R.color.black1));
                                    tv_details1.setTextColor(getResources().getColor(R.color.black1));
                                    image1.setVisibility(View.GONE);
                                    image2.setVisibility(View.GONE);
                                    image3.setVisibility(View.VISIBLE);
                                    image4.setVisibility(View.GONE);
                                    image5.setVisibility(View.GONE);
                                    image6.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                });
            }

            allRealty = (RelativeLayout) findViewById(R.id.allRealty);

            //数据加载成功前隐藏
            relativeLayou = (RelativeLayout) findViewById(R.id.relativeLayou);
            relativeLayou.setVisibility(View.GONE);

            beijing1 = (ImageView) findViewById(R.id.beijing1);

            gao = (LinearLayout) findViewById(R.id.gao);
            //监听滑动距离  仿淘宝详情页悬停
            mSV.setScrollViewListener(new MyScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The sticky tab bar cd_ll1 appears once the scroll passes the blurred header
                    // plus the gao block, less the title height and 40 px, e.g. 600 + 300 − 150 −
                    // 40 = 710.
                    if (y > beijing1.getHeight() + gao.getHeight() - titleRelative.getHeight() - 40) {
                        cd_ll1.setVisibility(View.VISIBLE);
                    } else {
                        cd_ll1.setVisibility(View.GONE);
                    }

                }
            });


            biaoQian = (TextView) findViewById(R.id.biaoQian);
            //票价
            piaoText = (TextView) findViewById(R.id.piaoText);

            xunYanRecycler = (RecyclerView) findViewById(R.id.xunYanRecycler);
            // Horizontal list for the XunYanAdapter entries filled in successXcXq.
            xunYanRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


            reDu = (TextView) findViewById(R.id.reDu);
            jumpCg = (LinearLayout) findViewById(R.id.jumpCg);


            zuowei_rela = (RelativeLayout) findViewById(R.id.zuowei_rela);
            mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
            mViewPager = (ViewPager) findViewById(R.id.viewPager);
            mViewPager.setAdapter(mPageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            xqClick = (LinearLayout) findViewById(R.id.xqClick);

            keFu = (LinearLayout) findViewById(R.id.keFu);
            forYouYc = (RelativeLayout) findViewById(R.id.forYouYc);
            juLi = (TextView) findViewById(R.id.juLi);
            diTuDaoH = (LinearLayout) findViewById(R.id.diTuDaoH);
            fenXiang = (RelativeLayout) findViewById(R.id.fenXiang);

            piao_xian = findViewById(R.id.piao_xian);
            piaoLine = (LinearLayout) findViewById(R.id.piaoLine);
            keFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YcXqActivity.this, KeFuWebView.class);
                    startActivity(intent);
                }
            });
            shouCang = (ImageView) findViewById(R.id.shouCang);
            shouCang1 = (ImageView) findViewById(R.id.shouCang1);
            shouCangOnClick = (RelativeLayout) findViewById(R.id.shouCangOnClick);
            ycImageView = (ImageView) findViewById(R.id.ycImageView);
            xqTitle = (TextView) findViewById(R.id.xqTitle);
            jiaGe = (TextView) findViewById(R.id.jiaGe);
            time = (TextView) findViewById(R.id.time);
            back_iv = (RelativeLayout) findViewById(R.id.back_iv);
            back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same restart as onKeyDown when ggType is 1; any other value, including
                    // empty, simply finishes this page.
                    if (ggType.equals("1")) {
                        Intent intent = new Intent(YcXqActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        SharedPreferences sharedPreferences1 = getSharedPreferences("gg", Context.MODE_PRIVATE);
                        sharedPreferences1.edit().clear().commit();
                    } else {
                        finish();
                    }

                }
            });
            gouPiaoRelative = (RelativeLayout) findViewById(R.id.gouPiaoRelative);
            ziTi = (TextView) findViewById(R.id.ziTi);

            dingbu = (LinearLayout) findViewById(R.id.dingbu);
            shouYe = (LinearLayout) findViewById(R.id.shouYe);
            // Must follow the findViewById calls above, since it attaches listeners to the views
            // bound here.
            onClick();


            address = (TextView) findViewById(R.id.address);
            xxAddress = (TextView) findViewById(R.id.xxAddress);
            TextView video = (TextView) findViewById(R.id.xq);
            // Vertical list for the recommendations that successYcForYou supplies.
            YcWeiNiRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));

            WebSettings webSettings = webXq.getSettings();
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above, the detail HTML may load http resources even though the
                // page itself has no https base.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // JavaScript is enabled so that the script imgReset injects after each page load can
            // run.
            webXq.getSettings().setJavaScriptEnabled(true);//支持js
            webXq.setWebChromeClient(new WebChromeClient());
            webXq.setWebViewClient(new ArticleWebViewClient());
            webXq.setHorizontalScrollBarEnabled(false);
            webXq.setVerticalScrollBarEnabled(false);

            // Both web views use ArticleWebViewClient; its onPageFinished always runs the image
            // script on webXq, whichever view finished loading.
            webGpxz.getSettings().setJavaScriptEnabled(true);
            webGpxz.setWebViewClient(new ArticleWebViewClient());
            webGpxz.setHorizontalScrollBarEnabled(false);
            webGpxz.setVerticalScrollBarEnabled(false);
        } catch (Exception e) {

        }

    }

    /**
     * Attaches the listeners for home, back to top, the overflow menu, share and map navigation.
     */
    private void onClick() {
        shouYe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back paths, this restart leaves the gg preferences in place.
                Intent intent = new Intent(YcXqActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dingbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll to the top is posted twice, so it runs behind work already queued on
                // the view's message queue at both points.
                mSV.post(new Runnable() {
                    @Override
                    public void run() {
                        mSV.post(new Runnable() {
                            @Override
                            public void run() {
                                mSV.fullScroll(View.FOCUS_UP);
                            }
                        });
                    }
                });
            }
        });


        allRealty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bubble sizes are given in dp and converted to pixels, e.g. 16 dp at density 3 is
                // 48 px.
                BubbleLayout bubbleLayout = new BubbleLayout(YcXqActivity.this);
                bubbleLayout.setBubbleColor(Color.parseColor("#293039"));
                bubbleLayout.setBubblePadding(Util.dpToPx(YcXqActivity.this, 16));
                bubbleLayout.setLookLength(Util.dpToPx(YcXqActivity.this, 16));
                bubbleLayout.setLookWidth(Util.dpToPx(YcXqActivity.this, 16));
                bubbleLayout.setBubbleRadius(Util.dpToPx(YcXqActivity.this, 3));

                CustomOperateDialog myBubbleDialog2 = (CustomOperateDialog) new CustomOperateDialog(YcXqActivity.this)
                        .setClickedView(allRealty)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setBubbleLayout(bubbleLayout)
                        .setTransParentBackground();

                myBubbleDialog2.setClickListener(new CustomOperateDialog.OnClickCustomButtonListener() {
                    @Override
                    public void onClick(View view) {
                        // btn1 restarts MainActivity on a cleared task, btn2 opens messages, btn3
                        // opens the order list with stateDd 3 and payment state 0, and btn4 needs
                        // a login.
                        switch (view.getId()) {
                            case R.id.btn1:
                                Intent intent = new Intent(YcXqActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                break;
                            case R.id.btn2:
                                stateDd = 2;
                                Intent intent2 = new Intent(YcXqActivity.this, MessageActivity.class);
                                startActivity(intent2);
                                break;
                            case R.id.btn3:
                                stateDd = 1;
                                Intent intent3 = new Intent(YcXqActivity.this, QueryDdActivity.class);
                                intent3.putExtra("stateDd", 3);
                                intent3.putExtra("fukuanzhuangtai", 0);
                                startActivity(intent3);
                                break;
                            case R.id.btn4:
                                if (loggedIn) {
                                    Intent intent4 = new Intent(YcXqActivity.this, QueryYcJqShouCangActivity.class);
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
        // Opens the sheet of map apps; the route uses the venue and coordinates stored by
        // successXcXq.
        diTuDaoH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWind();
            }
        });
    }

    /**
     * Bottom sheet offering three map apps; each builds a route URI from venue and the coordinate
     * parts, then starts the app that handles that scheme.
     */
    private void PopupWind() {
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
                        // Intent.getIntent parses the URI text. A parse error, or no installed app
                        // for the scheme, throws, and the catch shows a toast instead of a crash.
                        Intent intent = Intent.getIntent("qqmap://map/routeplan?type=walk" + "&to=" + venue + "&tocoord=" + weiDu1 + "," + jingDu1 + "&referer=YOUR_QQ_MAP_KEY");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(YcXqActivity.this, "您尚未安装腾讯地图app或app版本过低", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            baiDu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 百度地图
                    try {
                        // Destination is given as second part, first part of the coordinate
                        // string, followed by the venue as the name, with driving mode.
                        Intent intent = Intent.getIntent("baidumap://map/direction?destination=latlng:" + weiDu1 + "," + jingDu1 + "|name:"+venue+"&mode=driving");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(YcXqActivity.this, "您尚未安装百度地图app或app版本过低", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            gaoDe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 高德地图
                    try {
                        // Same coordinate order, passed as dlat and dlon, with the venue as the
                        // destination name.
                        Intent intent = Intent.getIntent("amapuri://route/plan/?dlat=" + weiDu1 + "&dlon=" + jingDu1 + "&dname=" + venue + "&dev=0&t=0");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(YcXqActivity.this, "您尚未安装高德地图app或app版本过低", Toast.LENGTH_SHORT).show();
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

    /*分享的popup点击*/
    private void showPopwindow() {
        // Share sheet; its title, description and image come from shorttitle, description and
        // litpic set by successXcXq, and each link joins dateToString with xqId.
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
                UMImage image = new UMImage(YcXqActivity.this, litpic);//网络图片
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                // The second assignment is the one in effect, so the shared image uses quality
                // compression as PNG.
                image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMMin umMin = new UMMin("http://www.qq.com");//兼容低版本的网页链接
                umMin.setThumb(image);
                umMin.setTitle(shorttitle);
                umMin.setDescription(description);
                //演出id
                umMin.setPath("pages/ycdetail/ycdetail?id=" + xqId);
                //原始id
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                new ShareAction(YcXqActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umMin)
                        .share();
            }
        });
        //微信朋友圈
        wxPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same link as the copy action; this call and the xlWeiBo one differ only
                // in the numeric code passed to WhUtils.shared.
                WhUtils.shared(YcXqActivity.this, 4, shorttitle, description, litpic, "https://m.tickets.example/yanchupiaowu1/" + dateToString + xqId + ".html");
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
                WhUtils.shared(YcXqActivity.this, 2, shorttitle, description, litpic, "https://m.tickets.example/yanchupiaowu1/" + dateToString + xqId + ".html");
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
            @Override
            public void onClick(View v) {
                // 复制链接
                String url = "https://m.tickets.example/yanchupiaowu1/" + dateToString + xqId + ".html";
                // The link is built fresh on each tap, so it uses the values that were loaded at
                // that time.
                copyTextToClipboard(url);
            }
        });
        //显示PopupWindow
        popupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 复制字符串到剪切板
     */
    public void copyTextToClipboard(final String text) {
        // Posts to the UI thread, so the copy and its toast work from any calling thread; the clip
        // carries the label playerId.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("playerId", text);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(YcXqActivity.this, "链接复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shares the performance link to QQ through the Tencent SDK, with the same title, description
     * and cover as the other targets; results go to ShareUiListener.
     */
    public void qqShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shorttitle);
        params.putString("summary", description);
        params.putString("targetUrl", "https://m.tickets.example/yanchupiaowu1/" + dateToString + xqId + ".html");
        params.putString("imageUrl", litpic);
        params.putString("appName", "示例应用");
        mTencent.shareToQQ(this, params, new ShareUiListener());
    }

    /**
     * Builds a Qzone share whose title is the description, with a fixed summary, link and one
     * image URL in a list.
     */
    public void qqQzoneShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", description);
        params.putString("summary", "不管在实现的过程中是怎样的艰辛，只要达到预期效果，就不算辜负自己的付出");
        //分享跳转的链接
        params.putString("targetUrl", "https://blog.example/share");
        ArrayList<String> imageUrls = new ArrayList<>();
        //分享显示的图片
        imageUrls.add("https://img.example/share.jpg");
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, new ShareUiListener());
    }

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
        // Forwards the result to UMShareAPI so the Umeng share SDK receives the outcome of the
        // platform screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On-sale reminder popup: it shows the title, time and venue, prefills the stored phone and
     * submits a reminder request for this performance.
     */
    private void PopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupWindow_view = inflater.inflate(R.layout.yu_shou_popupwindow, null, false);
            //创建PopupWindow实例
            popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            addBackground();
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

            // A fresh inflation of the page layout serves as the parent view passed to
            // showAtLocation.
            View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yc_xq, null);
            biaoTi = (TextView) popupWindow_view.findViewById(R.id.biaoTi);
            shiJian = (TextView) popupWindow_view.findViewById(R.id.shiJian);
            diDian = (TextView) popupWindow_view.findViewById(R.id.diDian);
            biaoTi.setText(shorttitle);
            shiJian.setText(uptime);
            diDian.setText(venue);

            SharedPreferences loginSp = getSharedPreferences("inFor", Context.MODE_PRIVATE);//读取电话
            final String tel = loginSp.getString("tel", "").toString();
            final EditText phone = (EditText) popupWindow_view.findViewById(R.id.phone);
            // Prefilled with tel from preferences; the user may change it before submitting.
            phone.setText(tel);
            final RelativeLayout gouPiaoRelative = (RelativeLayout) popupWindow_view.findViewById(R.id.gouPiaoRelative);

            ImageView guanBi = (ImageView) popupWindow_view.findViewById(R.id.guanBi);
            guanBi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            gouPiaoRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone1 = phone.getText().toString().trim();
                    // Only numbers accepted by isMobileNO are sent, with the token, id and an
                    // empty last argument; the reply arrives in successDdKaiShowView, which closes
                    // this popup.
                    if (PhoneYzUtils.isMobileNO(phone1)) {
                        ddKaiShowPresenter.getDdKaiShow(token, xqId, phone1, "");
                    } else {
                        Toast.makeText(YcXqActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Dims the whole activity window to alpha 0.5 while a popup is open; the dismiss listener
     * restores alpha 1. Because it acts on the current popupWindow field, the popup must be
     * assigned before this call.
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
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

    /**
     * Fills the page from the detail response and stores the values that the share, navigation,
     * reminder, buy and favorite actions use later. It also attaches the buy and select listeners
     * that match the sale state.
     */
    @Override
    public void successXcXq(final YcXqBean ycXqBean) {
        loading.dismiss();
        Gson gson = new GsonBuilder().create();
        relativeLayou.setVisibility(View.VISIBLE);

        // The touring-city field arrives untyped. When it is a list, Gson serializes and re-parses
        // it into typed XunyanCityBean items; any other value hides the section and its divider.
        if (ycXqBean.getXunyan_city() instanceof ArrayList) {
            ycXqBean.setXunyan_cityBean((List<YcXqBean.XunyanCityBean>) gson.fromJson(gson.toJson(ycXqBean.getXunyan_city()), new TypeToken<List<YcXqBean.XunyanCityBean>>() {
            }.getType()));
            List<YcXqBean.XunyanCityBean> xunyanCityBean = ycXqBean.getXunyan_cityBean();
            XunYanAdapter xunYanAdapter = new XunYanAdapter(this, xunyanCityBean, dateCityValue);
            xunYanRecycler.setAdapter(xunYanAdapter);
        } else {
            xun_xain.setVisibility(View.GONE);
            xunyanLin.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(ycXqBean.getTplprice())) {
            piaoLine.setVisibility(View.GONE);
            piao_xian.setVisibility(View.GONE);
        } else {
            // Prefixes each comma-separated price with the currency sign, e.g. "100,200" becomes
            // "￥100,￥200".
            StringBuilder stringBuilder = new StringBuilder(ycXqBean.getTplprice());
            stringBuilder.insert(0, "￥");
            String priceText = stringBuilder.toString().replace(",", ",￥");
            piaoText.setText(priceText);
        }

        if (TextUtils.isEmpty(ycXqBean.getVenue_num())) {
            yanchunum.setVisibility(View.GONE);
        } else {
            yanchunum.setText(ycXqBean.getVenue_num() + "场演出");
        }

        if (TextUtils.isEmpty(ycXqBean.getType_name())) {
            biaoQian.setVisibility(View.GONE);
        } else {
            biaoQian.setText(ycXqBean.getType_name());
        }
        // Popularity shows only above 10, e.g. 10 is hidden and 11 shows "热度 11".
        if (ycXqBean.getClick() <= 10) {
            reDu.setVisibility(View.GONE);
        } else {
            reDu.setText("热度 " + ycXqBean.getClick());
        }
        jumpCg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the venue does nothing when venue_id is empty; otherwise it opens the
                // venue page with flag "2".
                if (!TextUtils.isEmpty(ycXqBean.getVenue_id())) {
                    Intent intent = new Intent(YcXqActivity.this, CgXqActivity.class);
                    intent.putExtra("aid", ycXqBean.getVenue_id() + "");
                    intent.putExtra("flag", "2");
                    startActivity(intent);
                }
            }
        });
        seat = ycXqBean.getSeat();
        //转让退票
        String is_refund = ycXqBean.getIs_refund();


        if (seat == 1) {
            flagText.setText("支持选座  ·  ");
        } else {
            flagText.setText("不支持选座  ·  ");
        }

        if (is_refund.equals("否")) {

            tkYc.setText("支持有条件退");
        } else {
            tkYc.setText("该项目不可退款");

        }
        String mpcoordinate = ycXqBean.getMpcoordinate();
        // Distance needs both the venue coordinate and the stored current position; if any of them
        // is empty, the navigation row is hidden.
        if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {

            diTuDaoH.setVisibility(View.GONE);
        } else {

            String[] split = mpcoordinate.split(",");

            // Needs exactly two non-empty parts, e.g. "116.4,39.9". Inputs such as "116.4" or
            // ",39.9" leave the distance text unset, though the navigation row stays visible.
            if (split.length != 2 || split[0].isEmpty() || split[1].isEmpty()) {

            } else {

                jingDu1 = split[0];
                weiDu1 = split[1];

                // A part that is not a number throws NumberFormatException here; nothing in this
                // method catches it, so the rest of the page is left unfilled.
                double v1 = Double.parseDouble(jingDu1);
                double v2 = Double.parseDouble(weiDu1);
                double v3 = Double.parseDouble(jingDuDq);
                double v4 = Double.parseDouble(weiDuDq);
                // The second part of each coordinate pair goes in as the latitude argument and the
                // first part as the longitude.
                double getDistance = GetDistance(v2, v1, v4, v3);


                BigDecimal bigDecimal = new BigDecimal(getDistance);
                // Rounds up to one decimal place, e.g. 111.3195 km becomes "111.4" and 2.01
                // becomes "2.1".
                String s = bigDecimal.setScale(1, RoundingMode.CEILING).toString();

                juLi.setText(s + "km");
            }

        }

        description = ycXqBean.getDescription();
        String spzt = ycXqBean.getSpzt(); // 售票状态
        shorttitle = ycXqBean.getShorttitle();


        // waittime is in seconds; appending "000" turns it into milliseconds for Date, e.g. 5
        // becomes 5000.
        dateToString = getDateToString(Long.parseLong(ycXqBean.getWaittime() + "000"), "yyyyMMdd");


        uptime = ycXqBean.getUptime();
        litpic = ycXqBean.getLitpic();
        venue = ycXqBean.getVenue_address();
        time.setText(uptime);


        // "售票中" (on sale) and "预售" (presale) open ticket selection; "订金预售" (deposit presale) does
        // the same. Any other non-empty state turns the button into an on-sale reminder. An empty
        // state attaches no listener, so both buttons keep their layout defaults.
        if (!TextUtils.isEmpty(spzt)) {
            if (spzt.equals("售票中") || spzt.equals("预售")) {
                ziTi.setText("立即购票");
                gouPiaoRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YcXqActivity.this, YcPiaoMianSelectActivity.class);
                        intent.putExtra("xqId1", xqId);
                        intent.putExtra("shorttitle1", shorttitle);
                        intent.putExtra("venue", venue);
                        intent.putExtra("uptime", uptime);
                        intent.putExtra("qupiaolei", qupiaolei);
                        intent.putExtra("idcards", idcards);
                        intent.putExtra("seat", seat);
                        intent.putExtra("tebieshuoming", ycXqBean.getTebieshuoming());
                        startActivity(intent);
                    }
                });
                // Unlike the buy button, this one does not pass tebieshuoming.
                xqClick.setOnClickListener(new View.OnClickListener() {// 选择
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(YcXqActivity.this, YcPiaoMianSelectActivity.class);
                        intent.putExtra("xqId1", xqId);
                        intent.putExtra("shorttitle1", shorttitle);
                        intent.putExtra("venue", venue);
                        intent.putExtra("uptime", uptime);
                        intent.putExtra("qupiaolei", qupiaolei);
                        intent.putExtra("idcards", idcards);
                        intent.putExtra("seat", seat);
                        startActivity(intent);
                    }
                });
            } else if (spzt.equals("订金预售")) {
                ziTi.setText("立即购票");
                gouPiaoRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YcXqActivity.this, YcPiaoMianSelectActivity.class);
                        intent.putExtra("xqId1", xqId);
                        intent.putExtra("shorttitle1", shorttitle);
                        intent.putExtra("venue", venue);
                        intent.putExtra("uptime", uptime);
                        intent.putExtra("qupiaolei", qupiaolei);
                        intent.putExtra("idcards", idcards);
                        intent.putExtra("seat", seat);
                        intent.putExtra("tebieshuoming", ycXqBean.getTebieshuoming());
                        startActivity(intent);
                    }
                });
                xqClick.setOnClickListener(new View.OnClickListener() {// 选择
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(YcXqActivity.this, YcPiaoMianSelectActivity.class);
                        intent.putExtra("xqId1", xqId);
                        intent.putExtra("shorttitle1", shorttitle);
                        intent.putExtra("venue", venue);
                        intent.putExtra("uptime", uptime);
                        intent.putExtra("qupiaolei", qupiaolei);
                        intent.putExtra("idcards", idcards);
                        intent.putExtra("seat", seat);
                        startActivity(intent);
                    }
                });
            } else {
                // The reminder state greys the button; its tap needs a login, and the select row
                // only shows a waiting toast.
                ziTi.setText("开售提醒");
                gouPiaoRelative.setBackgroundResource(R.drawable.hui_hui);

                gouPiaoRelative.setOnClickListener(new View.OnClickListener() {// 开售提醒
                    @Override
                    public void onClick(View v) {
                        if (loggedIn) {
                            PopupWindow();
                        } else {
                            diaLog();
                        }
                    }

                });

                xqClick.setOnClickListener(new View.OnClickListener() {// 选择
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(YcXqActivity.this, "等待开售中...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


        // These fields are set after the buy listeners above, which is fine because the listeners
        // read them only when tapped.
        qupiaolei = ycXqBean.getQupiaolei();

        idcards = ycXqBean.getIdcards();
        gpxz = ycXqBean.getGpxz();


        // The purchase notes are passed through Utils.translation and wrapped in small grey text
        // before being loaded as HTML with no base URL.
        String gpxz1 = "<font color = \"#9E9D9B\"><small>" + Utils.translation(gpxz) + "</small></font>";
        webGpxz.loadDataWithBaseURL(null, gpxz1, "text/html", "utf-8", null);
        // Image loads are skipped for a finishing or destroyed activity, because the reply can
        // arrive after the user has left the page.
        if (!isDestroy(this)) {
            Glide.with(this)
                    .load(ycXqBean.getLitpic())
                    .error(R.drawable.shu)
                    .into(ycImageView);
            // Same cover, blurred with radius 25, as the header background whose height the
            // sticky-tab rule measures.
            Glide.with(this)
                    .load(ycXqBean.getLitpic())
                    .crossFade()
                    .dontAnimate()
                    .bitmapTransform(new BlurTransformation(this, 25))
                    .into(beijing1);

        }

        xqTitle.setText(ycXqBean.getShorttitle());
        xq.setText(ycXqBean.getShorttitle());
        String b1 = "<font color = \"#ff0000\"><small><small>¥</small></small></font>" + ycXqBean.getShouyeprice() + "<font color = \"#ff0000\"><small><small>起</small></small></font>";
        // When checkcountname rejects the price text, it is shown as HTML with a small red
        // currency sign before it and 起 after it; otherwise the raw value is shown.
        if (!PhoneYzUtils.checkcountname("" + ycXqBean.getShouyeprice())) {
            jiaGe.setText(Html.fromHtml(b1));
        } else {
            jiaGe.setText("" + ycXqBean.getShouyeprice());
        }


        String body = ycXqBean.getBody();
        // The short address is city name and venue joined by " | "; the detailed line falls back
        // to the venue name when venue_address is empty.
        address.setText(ycXqBean.getCity_name() + " | " + ycXqBean.getVenue());
        if (TextUtils.isEmpty(ycXqBean.getVenue_address())) {
            xxAddress.setText(ycXqBean.getVenue());
        } else {
            xxAddress.setText(ycXqBean.getVenue_address());
        }


        String s = "<font color = \"#9E9D9B\"><small>" + Utils.translation(body) + "</small></font>";
        webXq.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        // id, title, typeid and uptime are the arguments getYcGuanZhu sends when the favorite is
        // added.
        id = ycXqBean.getId();
        title = ycXqBean.getTitle();
        typeid = ycXqBean.getTypeid();
        uptime = ycXqBean.getUptime();

        // The tap does not toggle directly: it sets guanzhu to 1 and re-runs the check, and the
        // reply in successYcYanZheng decides whether to add or delete.
        shouCangOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收藏
                if (loggedIn) {
                    guanzhu = 1;
                    ycYanZhengPresenter.getYcYanZheng("" + xqId, token);
                } else {
                    diaLog();
                }
            }
        });
    }

    /**
     * Returns true for null, finishing, or, on API 17 and above where isDestroyed exists,
     * destroyed activities.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Detail request failure: the content stays hidden and a server-error toast is shown; there is
     * no retry.
     */
    @Override
    public void errora(Throwable e) {
        loading.dismiss();
        relativeLayou.setVisibility(View.GONE);
        Toast.makeText(this, "服务器异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats with the device's default locale and time zone, so the link date follows the
     * device's settings.
     */
    public String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    /**
     * Any exception while building the adapter is swallowed, which leaves the list empty.
     */
    @Override
    public void successYcForYou(List<YcForYouBean> ycForYouBean) {
        try {
            YcForYouAdapter ycForYouAdapter = new YcForYouAdapter(YcXqActivity.this, ycForYouBean);
            YcWeiNiRecycler.setAdapter(ycForYouAdapter);
        } catch (Exception e) {

        }


    }

    @Override
    public void errorYc(Throwable e) {
        // The recommendation request failed, so the tuijian text is shown in place of the list.
        tuijian.setVisibility(View.VISIBLE);
    }

    /**
     * The overload that takes JqGuanZhuBean shows the filled favorite icon on code 200 and leaves
     * the icons unchanged for any other code.
     */
    @Override
    public void successYcYanZheng(JqGuanZhuBean jqGuanZhuBean) {
        try {
            if (jqGuanZhuBean.getCode() == 200) {
                shouCang1.setVisibility(View.VISIBLE);
                shouCang.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * A successful delete switches back to the outline icon; any other code leaves the icons as
     * they were.
     */
    @Override
    public void successDeleteYc(DeleteYcBean deleteYcBean) {
        if (deleteYcBean.getCode() == 200) {
            shouCang1.setVisibility(View.GONE);
            shouCang.setVisibility(View.VISIBLE);

            return;
        }
    }

    /**
     * Check reply: code 200 means the favorite exists. With guanzhu 1, a 200 leads to a delete and
     * any other code to an add, so a tap flips the state. With guanzhu 0 the reply only sets the
     * icons. guanzhu is not reset here, so a later check in this state toggles again.
     */
    @Override
    public void successYcYanZheng(IsCheckJqGuanZhuBean jqGuanZhuBean) {
        code = jqGuanZhuBean.getCode();
        if (code == 200) {
            shouCang1.setVisibility(View.VISIBLE);
            shouCang.setVisibility(View.GONE);
            if (guanzhu == 1) {
                deleteYcPresenter.getDeleteYc(xqId, token);
            }
        } else {
            shouCang1.setVisibility(View.GONE);
            shouCang.setVisibility(View.VISIBLE);
            if (guanzhu == 1) {
                ycGuanZhuPresenter.getYcGuanZhu(id + "", title, typeid + "", uptime, token);
            }
        }

    }

    /**
     * Closes the current popup, which is the reminder popup that sent the request, and toasts the
     * server's message whether or not the request succeeded.
     */
    @Override
    public void successDdKaiShowView(DdKaiShowBean ddKaiShowBean) {
        String msg = ddKaiShowBean.getMsg();
        popupWindow.dismiss();

        Toast.makeText(YcXqActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Check errors are ignored, so the icons keep their previous state.
     */
    @Override
    public void errorYcYanZheng(Throwable e) {

    }

    /**
     * Injects a script that caps every image in webXq at full width with automatic height, so wide
     * images fit the screen.
     */
    private void imgReset() {
        webXq.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Shared by both web views: it resizes webXq's images after each page load and keeps link
     * navigation inside the view.
     */
    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link in the same view keeps taps from opening an
            // external browser.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 固定字体缩放比例为1，不跟随系统字体大小
     */

    @Override
    public Resources getResources() {
        // Every resource lookup, including the getColor calls in the scroll listener, passes
        // through here, so the font scale is forced back to 1 whenever it differs.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    private BaseDialog dialog;

    /**
     * Login prompt used by the gated actions; confirm opens DuanXinActivity. The dialog field is
     * assigned by builder.show before any tap can reach the listeners, which use it to dismiss.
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
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // The dialog width is set to three quarters of the display width, e.g. 1080 px gives
            // 810.
            p.width = (int) (d1.getWidth() * 0.75); // 宽度设置为屏幕的0.75
            dialog.getWindow().setAttributes(p);
        } catch (Exception e) {

        }

    }

    //计算两个点之间的距离
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Great-circle distance by the haversine formula on a sphere of radius 6378.137 km, with
        // degrees converted to radians. Example: points 1° apart in latitude on the same longitude
        // give 2·asin(sin(0.0087266)) = 0.0174533 rad, times 6378.137 ≈ 111.32 km.
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        return s;
    }

    /**
     * On API 19 and above, the content is drawn under a transparent status bar, so the header is
     * made taller and padded at the top by the status bar height.
     */
    private void ShiPei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent();
            final ViewGroup.LayoutParams layoutParams = titleRelative.getLayoutParams();
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // A header sized WRAP_CONTENT or MATCH_PARENT has no pixel height yet, so the
                // change waits for layout; e.g. a measured 144 plus a bar of 72 gives a height of
                // 216 and 72 more top padding.
                titleRelative.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = titleRelative.getHeight() + getStatusBarHeight();
                        titleRelative.setPadding(titleRelative.getPaddingLeft(), titleRelative.getPaddingTop() + getStatusBarHeight(),
                                titleRelative.getPaddingRight(), titleRelative.getPaddingBottom());
                    }
                });
            } else {
                // A fixed pixel height is grown right away by the status bar height.
                layoutParams.height += getStatusBarHeight();
                titleRelative.setPadding(titleRelative.getPaddingLeft(), titleRelative.getPaddingTop() + getStatusBarHeight(),
                        titleRelative.getPaddingRight(), titleRelative.getPaddingBottom());
            }
        }
    }

    /**
     * 使状态栏透明
     */
    private void makeStatusBarTransparent() {
        // Below API 19 there is no translucent status bar, so nothing changes.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = getWindow();
        // API 21 and above: lays the content out fullscreen behind the bar and paints the bar
        // transparent; API 19 and 20 use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 获取系统状态栏高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources resources = Resources.getSystem();
        // Reads the platform's status_bar_height dimension from the system resources; if the
        // identifier is not found (0), getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }
}
