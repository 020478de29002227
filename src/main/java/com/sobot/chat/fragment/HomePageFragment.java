/*
 * Builds the app's home screen. It inflates the layout and wires the shortcut tiles and search box
 * to list, detail and search activities. It also drives presenters whose callbacks fill two image
 * banners, a hot-scenic list and a featured grid tile. Every data request is keyed by a city name,
 * which comes from one of three places: a one-shot AMap location fix, a city returned by
 * CityListDataActivity under request code 100, or a String posted on the default EventBus. That
 * city is kept in several SharedPreferences files so later runs and other screens can read it.
 * Boolean flags that default to true serve as first-run markers: the first read takes the true
 * path and then writes false, so later runs take the other path. initPost needs the presenters
 * that initPresenter creates; onCreateView builds them right after initView, and location results
 * reach initPost through onLocationChanged.
 */
package com.sobot.chat.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingDianActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.JqYcActivity;
import com.sobot.chat.activity.ProjectActivity;
import com.sobot.chat.activity.YanChuMenPaioActivity;
import com.sobot.chat.activity.YcShowListActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.adapter.HotScenicAdapter;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.adapter.SYSearchAdapter;
import com.sobot.chat.bean.HomeBannerBean;
import com.sobot.chat.bean.HotScenicBean;
import com.sobot.chat.bean.JiuGongBean;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.bean.ScenicBean;
import com.sobot.chat.customView.VerticalScrollView;
import com.sobot.chat.mvp.presenter.HomeBannerPresenter;
import com.sobot.chat.mvp.presenter.HotScenicPresenter;
import com.sobot.chat.mvp.presenter.JiuGongPresenter;
import com.sobot.chat.mvp.presenter.SYSearchPresenter;
import com.sobot.chat.mvp.presenter.ScenicPresenter;
import com.sobot.chat.mvp.view.HomeBannerView;
import com.sobot.chat.mvp.view.HotScenicView;
import com.sobot.chat.mvp.view.JiuGongView;
import com.sobot.chat.mvp.view.ScenicBannerView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the four presenter view callbacks, the AMap location listener and the click listener
 * shared by the shortcut tiles. It registers itself on the default EventBus in initView and
 * unregisters in onDestroy.
 */
public class HomePageFragment extends Fragment implements HomeBannerView, ScenicBannerView, HotScenicView, AMapLocationListener, View.OnClickListener, JiuGongView {
    private View view;
    private XBanner banner;
    private TextView cityText;
    /**
     * Holds the city from the last successful AMap fix, or "全国" after a failed fix when no city
     * was picked. It is passed as cityName to the city picker, and initPost uses it on its
     * first-run branch. It is null until one of those paths assigns it.
     */
    private String city;
    private RelativeLayout cityOnClick;
    private PlayerFragment playerFragment;
    private PerformanceFragment performanceFragment;
    private HostelFragment hostelFragment;
    private TravelFragment travelFragment;
    private SelectedFragment selectedFragment;
    private HomeBannerPresenter homeBannerPresenter;
    private ScenicPresenter scenicPresenter;
    private HotScenicPresenter hotScenicPresenter;
    private XBanner banner_scenic;
    private RecyclerView hot_scenic_recycler;
    /**
     * Recreated by dingWei and again by onActivityResult, which stops and destroys the previous
     * client first. onDestroyView releases whichever client exists at that point.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private VerticalScrollView scroll_view;
    private ViewPager hot_view_pager;
    private TabLayout tab_layout;
    private EditText editText;
    private RecyclerView searchRecycler;
    private SYSearchPresenter sySearchPresenter;
    private BaseDialog dialog;
    private SmartRefreshLayout smatLayout;
    private ImageView image_show;
    private RelativeLayout minSu,wanLe,wenQuan,
            teJia1,tejiaoMinSu,qinZiJu,howMuch;
    private LinearLayout yanChuMenPiao, wuYiZhuanTi, teJiaQiang, zhouBianYou, yinYueHui, qinZi;
    /**
     * Snapshot taken once in initView from isLocationEnabled. dingWei and the failed-fix branch of
     * onLocationChanged branch on it, and it is not re-read if the user changes the setting later.
     */
    private boolean locationEnabled;//GPS是否开
    /**
     * Editor on the "TransferValue" file, whose dateCityValue key is the fallback city read by
     * initPost. Puts stay pending until commit, so several methods put in different branches and
     * commit once at the end.
     */
    private  SharedPreferences.Editor valueEditor;
    private SharedPreferences sp;
    /**
     * cityDang mirrors the last located city stored in "userInfoDang". backCity is the picked city
     * read from "callBackCity" in dingWei. dateCityValue is the value read back from
     * "TransferValue" in initPost.
     */
    private String cityDang,cityDang1,backCity,dateCityValue;
    private RelativeLayout touMingAll;
    private ImageView image_jg;
    private TextView text_jg;
    private TextView weiZhixx;
    private LinearLayout titleBar;
    private TextView title_name;
    private TextView city_shopping;
    private TextView price_shopping;
    private String name,name1;
    private SharedPreferences cityback;
    /**
     * data1 is the city string returned by the picker in onActivityResult. After a failed fix,
     * onLocationChanged falls back to it before using "全国".
     */
    private String data1,cityBack,replace;
    private RelativeLayout kaiQiWeiZhi;
    private TextView startKiaQi;
    private boolean islogined;
    /**
     * CityData is set from an EventBus event or read from "CallBackCity" in initPost. When it is
     * not empty it wins over dateCityValue for data requests, and it is also the first choice for
     * the search screen's city extra.
     */
    private String CityData;
    private BaseDialog dialog1;
    private String mess;
    private boolean isDe;
    private SYSearchAdapter sySearchAdapter;
    private List<SYSearchBean> sySearchBean = new ArrayList<>();
    private JiuGongPresenter jiuGongPresenter;
    private int time = 0;
    //倒计时结束后打开城市选择页
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 0) {
                    time--;
                    handler.sendEmptyMessageDelayed(0, 500);
                } else {
                    Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                    intent.putExtra("cityName", city);
                    intent.putExtra("state", 1);
                    startActivityForResult(intent, 100);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because initView looks up every child through this view.
        view = inflater.inflate(R.layout.home_page_fragment, container, false);
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setColor(getActivity(),Color.parseColor("#ffffff"));
        initView();
        // Presenters are created after initView binds the views, and before this method's own
        // initPost call and the grid request below.
        initPresenter();
        jiuGongPresenter = new JiuGongPresenter(this);
        jiuGongPresenter.getJiuG();
        // First-run marker: on the first creation islogined8 reads true, so the immediate initPost
        // is skipped and the flag is cleared. The first load then comes from onLocationChanged. On
        // later creations islogined8 is false, so initPost runs at once using the stored city.
        SharedPreferences czg8 = getActivity().getSharedPreferences("czg8", Context.MODE_PRIVATE);
        // islogined is one shared field that initPost, dingWei and onLocationChanged each
        // overwrite with their own flag, so it only reflects the most recent read.
        islogined = czg8.getBoolean("islogined8", true);
        if (!islogined){
            initPost();
        }else {
            SharedPreferences.Editor edit = czg8.edit();
            edit.putBoolean("islogined8",false);
            edit.commit();
        }
        // initData must run before any refresh can fire, because refish's listener calls into the
        // child fragments it creates. ShiPei runs last because it needs titleBar, which initView
        // binds.
        initData();
        ShiPei();
        return view;
    }

    /**
     * Creates fresh presenter instances on every call. onEvent, the refresh listener and the
     * switch-city button all call this again just before initPost, so each reload goes through new
     * presenters bound to this view.
     */
    private void initPresenter() {
        homeBannerPresenter = new HomeBannerPresenter(this);
        scenicPresenter = new ScenicPresenter(this);
        hotScenicPresenter = new HotScenicPresenter(this);
    }

    /**
     * Does nothing below API 19. Otherwise it makes the status bar transparent and grows the title
     * bar by the status-bar height so its content sits below the bar. A fixed height is adjusted
     * at once: for example, a 48px bar with a 24px status bar becomes 72px, with paddingTop
     * increased by 24. WRAP_CONTENT (-2) and MATCH_PARENT (-1) carry no real size, so that case is
     * deferred.
     */
    private void ShiPei() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        makeStatusBarTransparent();//最上层状态栏透明
        //获取主标题栏的布局参数
        final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        // 重新设置部分的LP
        if (layoutParams.height != -2 && layoutParams.height != -1) {
            layoutParams.height += getStatusBarHeight();
            //重新设置主标题栏 paddingTop = paddingTop + 状态栏高度
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        } else {
            // Posting waits until titleBar has been laid out, so getHeight returns the measured
            // height instead of 0.
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = titleBar.getHeight() + getStatusBarHeight();
                    //重新设置主标题栏 paddingTop = paddingTop + 状态栏高度
                    titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                }
            });
        }
    }

    /**
     * Reads the platform's status_bar_height dimension from system resources, in pixels. If that
     * identifier does not exist, getIdentifier returns 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(id);
        return height;
    }
    /**
     * From API 21 on, it drops the translucent flag, lets the window draw the bar background, lays
     * content out behind the bar (LAYOUT_FULLSCREEN with LAYOUT_STABLE) and paints the bar
     * transparent. On API 19–20 it falls back to FLAG_TRANSLUCENT_STATUS.
     */
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//5.0
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Builds the five tab pages in a fixed order that must match the five titles below, since the
     * tab index pairs each title with its fragment by position. The fragment fields are kept so
     * the refresh listener can clear and reload each page. The adapter uses the activity's support
     * fragment manager.
     */
    private void initData() {
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();
        selectedFragment = new SelectedFragment();
        fragments.add(selectedFragment);
        travelFragment = new TravelFragment();
        fragments.add(travelFragment);
        hostelFragment = new HostelFragment();
        fragments.add(hostelFragment);
        playerFragment = new PlayerFragment();
        fragments.add(playerFragment);
        performanceFragment = new PerformanceFragment();
        fragments.add(performanceFragment);
        pagerAdapter.setFragments(fragments);
        ArrayList<String> chanel = new ArrayList<>();
        chanel.add("精选");
        chanel.add("旅游景点");
        chanel.add("民宿客栈");
        chanel.add("吃喝玩乐");
        chanel.add("演出活动");
        pagerAdapter.setTitles(chanel);
        hot_view_pager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(hot_view_pager);//TabLayout 和 ViewPager 同步
        // A limit of 5 covers the four non-selected pages, so all five stay alive while switching
        // tabs instead of being destroyed and rebuilt.
        hot_view_pager.setOffscreenPageLimit(5);//设置预加载数量
        //切换页面时按当前页高度调整 ViewPager 高度
        hot_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Gives the pager the measured height of the child at the selected index, so inside
            // the scroll view it wraps the current page instead of keeping a fixed height. The
            // cast requires the pager's parent to be a LinearLayout.
            @Override
            public void onPageSelected(int position) {
                int wrapHeight = hot_view_pager.getChildAt(position).getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hot_view_pager.getLayoutParams();
                layoutParams.height = wrapHeight;
                hot_view_pager.setLayoutParams(layoutParams);
            }
        });
        //通过代码添加分割线
        LinearLayout linearLayout = (LinearLayout) tab_layout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.tablayout_divider_vertical));
        linearLayout.setDividerPadding(50);

    }

    /**
     * EventBus subscriber that receives every String posted on the default bus, including the one
     * qieHuan posts. The city is written to "CallBackCity", "callBackCity" and "TransferValue", so
     * initPost, dingWei and onLocationChanged all read it later. It then rebuilds the presenters
     * and reloads.
     */
    @Subscribe
    public void onEvent(String dataCallBack) {
        SharedPreferences cityBacking = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = cityBacking.edit();
        edit.putString("BackCity", dataCallBack);
        edit.commit();
        SharedPreferences.Editor edit1 = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).edit();
        edit1.putString("backCity", dataCallBack);
        edit1.commit();
        valueEditor.putString("dateCityValue",dataCallBack);
        valueEditor.commit();
        CityData = dataCallBack;
        initPresenter();
        initPost();
    }

    /**
     * Chooses the city for the three data requests. While islogined9 is still true (first call
     * ever), it uses the located city field and clears the flag. After that, a non-empty BackCity
     * from "CallBackCity" wins, otherwise dateCityValue is used. For example, if BackCity is "杭州"
     * and dateCityValue is "上海", all three requests use 杭州. The hot-scenic request is sent with
     * two empty extra arguments.
     */
    private void initPost() {
        SharedPreferences czg9 = getActivity().getSharedPreferences("czg9", Context.MODE_PRIVATE);
        islogined = czg9.getBoolean("islogined9", true);
        System.out.println("查看读取值"+islogined);
        if (!islogined){
            CityData = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE).getString("BackCity", "");
            dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
            if (TextUtils.isEmpty(CityData)){
                homeBannerPresenter.getHomeBanner(dateCityValue);
                scenicPresenter.getScenicBanner(dateCityValue);
                hotScenicPresenter.getHotScenic(dateCityValue,"","");
            }else {
                homeBannerPresenter.getHomeBanner(CityData);
                scenicPresenter.getScenicBanner(CityData);
                hotScenicPresenter.getHotScenic(CityData,"","");
            }
        }else {
            homeBannerPresenter.getHomeBanner(city);
            scenicPresenter.getScenicBanner(city);
            hotScenicPresenter.getHotScenic(city,"","");
            SharedPreferences.Editor edit = czg9.edit();
            edit.putBoolean("islogined9",false);
            edit.commit();
        }

    }

    /**
     * Binds views and listeners and starts location. Both must happen before onCreateView builds
     * the presenters and pager.
     */
    private void initView() {
        // The guard avoids registering twice when the view is rebuilt while this fragment instance
        // stays registered, since EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        locationEnabled = isLocationEnabled();
        // The notification-permission prompt is only checked when system location is on.
        if (locationEnabled){
            checkNotifySetting();
        }
        // sp and valueEditor must exist before dingWei runs at the end of this method, because
        // dingWei reads sp and writes through valueEditor.
        sp = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE);
        valueEditor = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).edit();
        banner = view.findViewById(R.id.banner);
        touMingAll = view.findViewById(R.id.touMingAll);
        kaiQiWeiZhi = view.findViewById(R.id.kaiQiWeiZhi);
        image_jg = view.findViewById(R.id.image_jg);
        text_jg = view.findViewById(R.id.text_jg);
        howMuch = view.findViewById(R.id.howMuch);
        kaiQiWeiZhi.setBackgroundResource(R.drawable.ding_wei_shape);
        // An alpha of 200 out of 255 leaves the prompt about 78% opaque.
        kaiQiWeiZhi.getBackground().setAlpha(200);//0~255透明度值
        startKiaQi = view.findViewById(R.id.startKiaQi);
        weiZhixx = view.findViewById(R.id.weiZhixx);
        banner_scenic = view.findViewById(R.id.banner_scenic);
        titleBar = view.findViewById(R.id.title_bar);
        tab_layout = view.findViewById(R.id.tab_layout);
        hot_view_pager = view.findViewById(R.id.hot_view_pager);
        editText = view.findViewById(R.id.editText);
        searchRecycler = view.findViewById(R.id.searchRecycler);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // Lisenter needs editText, which is bound just above.
        Lisenter();
        hot_scenic_recycler = view.findViewById(R.id.hot_scenic_recycler);
        cityText = view.findViewById(R.id.cityText);
        cityOnClick = view.findViewById(R.id.cityOnClick);
        view.findViewById(R.id.JingDian).setOnClickListener(this);
        scroll_view = view.findViewById(R.id.scroll_view);
        smatLayout = view.findViewById(R.id.smatLayout);
        minSu = view.findViewById(R.id.minSu);
        wanLe = view.findViewById(R.id.wanLe);
        wuYiZhuanTi = view.findViewById(R.id.wuYiZhuanTi);
        qinZiJu = view.findViewById(R.id.qinZiJu);
        wenQuan = view.findViewById(R.id.wenQuan);
        yanChuMenPiao = view.findViewById(R.id.yanChuMenPiao);
        teJiaQiang = view.findViewById(R.id.teJiaQiang);
        zhouBianYou = view.findViewById(R.id.zhouBianYou);
        teJia1 = view.findViewById(R.id.teJia1);
        tejiaoMinSu = view.findViewById(R.id.tejiaoMinSu);
        yinYueHui = view.findViewById(R.id.yinYueHui);
        qinZi = view.findViewById(R.id.qinZi);

        yanChuMenPiao.setOnClickListener(this);
        minSu.setOnClickListener(this);
        teJia1.setOnClickListener(this);
        teJiaQiang.setOnClickListener(this);
        zhouBianYou.setOnClickListener(this);
        tejiaoMinSu.setOnClickListener(this);
        yinYueHui.setOnClickListener(this);
        qinZi.setOnClickListener(this);
        wanLe.setOnClickListener(this);
        wuYiZhuanTi.setOnClickListener(this);
       qinZiJu.setOnClickListener(this);
        wenQuan.setOnClickListener(this);
        howMuch.setOnClickListener(this);

        //监听布局否滑到顶部
        if (scroll_view != null) {
            scroll_view.getViewTreeObserver().addOnScrollChangedListener(
                    //ViewTreeObserver是几个监听器的管理者，可以注册各种监听器
                    new ViewTreeObserver.OnScrollChangedListener() {
                        public void onScrollChanged() {
                            if (smatLayout != null) {
                                if (scroll_view.getScrollY() == 0){
                                    smatLayout.setEnabled(true);
                                } else {
                                    smatLayout.setEnabled(false);
                                }

                            }
                        }
                    });
        }
        hot_scenic_recycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // First-run marker: the first time, isloginedwh1 reads true, so the runtime permission
        // request runs and the flag is cleared. Later runs go straight to dingWei. Both paths end
        // in dingWei.
        SharedPreferences czgwh = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
        if (!czgwh.getBoolean("isloginedwh1", true)){
            dingWei();
        }else {
            checkAllPermissions(getContext());
            SharedPreferences.Editor edit = czgwh.edit();
            edit.putBoolean("isloginedwh1",false);
            edit.commit();
        }

        // Only registers the refresh listener. The child fragments it uses are created later by
        // initData, before any refresh can fire.
        refish();
    }


    /**
     * Shows "定位中..." and requests coarse location at runtime. dingWei runs whether the permission
     * is granted or denied. Only the granted path also hides and disables the touMingAll overlay.
     */
    public void checkAllPermissions(Context context) {
        cityText.setText("定位中...");
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        touMingAll.setClickable(false);
                        touMingAll.setVisibility(View.GONE);
                        dingWei();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        dingWei();
                    }
                })
                .start();
    }

    /**
     * From API 19 on, it calls AppOpsManager.checkOp(op, uid, package) through reflection and
     * returns the mode it gives. If reflection fails, API 23+ falls back to
     * AppOpsManagerCompat.noteOp with the op name, and older versions return -1. Below API 19 it
     * always returns -1. Binder.getCallingUid gives this app's own uid when the call is not
     * handling an IPC.
     */
    public static int checkOp(Context context, int op, String string) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = manager.getClass();
            try {
                Method m = c.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return ((Integer) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return AppOpsManagerCompat.noteOp(context, string, context.getApplicationInfo().uid, context.getPackageName());
                }
                return -1;
            }
        } else {
            return -1;
        }
    }
    /**
     * Shows a non-cancelable dialog with two buttons: cancel just dismisses it, and confirm opens
     * the system location-source settings. The window width is set after show(), to 75% of the
     * display width. For example, a 1080px-wide display gives an 810px dialog.
     */
    private void dialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        builder.setContentView(R.layout.dialog_ding_layout);
        builder.setCancelable(false);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getContext().startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog = builder.show();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获取dialog对应的窗口属性，按屏幕宽度调整大小
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //设置宽度
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75);
        dialog.getWindow().setAttributes(attributes);

    }


    /**
     * On pull, it re-requests the grid tile, clears and reloads each of the five tab pages,
     * rebuilds the presenters and reruns initPost. finishRefresh is called right away, so the
     * spinner stops before any response arrives.
     */
    public void  refish(){
        //刷新加载
        smatLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                jiuGongPresenter.getJiuG();
                selectedFragment.clear();
                travelFragment.clear();
                hostelFragment.clear();
                playerFragment.clear();
                performanceFragment.clear();
                initPresenter();
                initPost();
                selectedFragment.loadData();
                travelFragment.loadData();
                hostelFragment.loadData();
                playerFragment.loadData();
                performanceFragment.loadData();
                refreshLayout.finishRefresh();
            }
        });

    }


    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results are ignored. An error code of 0 means success; any other value takes the
        // failure branch below.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String latitudeTo = Double.toString(latitude);
                String longitudeTo = Double.toString(longitude);

                // Saves the fix's latitude and longitude as decimal strings in "CityJdWd" under
                // weiDuDq and jingDuDq.
                SharedPreferences cityJdWd = getActivity().getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = cityJdWd.edit();
                edit.putString("weiDuDq",latitudeTo);
                edit.putString("jingDuDq",longitudeTo);
                edit.commit();

                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                // city is assigned before qieHuan so the switch prompt compares the new fix
                // against the stored picked city.
                city = amapLocation.getCity();
                qieHuan(city);
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                // The picker intent reads city when tapped, so it carries whatever city holds at
                // click time, not at registration time.
                cityOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                        intent.putExtra("cityName", city);
                        startActivityForResult(intent, 100);
                    }
                });
                // Uses the same islogined1 flag that dingWei may already have cleared. While it is
                // still true, the located city is displayed and becomes dateCityValue, and the
                // flag is cleared. Otherwise a non-empty picked city in "callBackCity" wins. For
                // example, a fix of "上海" with backCity "北京" shows 北京 and stores 北京.
                SharedPreferences czg1 = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
                islogined = czg1.getBoolean("islogined1", true);
                System.out.println("查看读取值"+islogined);
                if (!islogined){
                    String string = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).getString("backCity", "");
                    if (TextUtils.isEmpty(string)){
                        cityText.setText(city);
                        valueEditor.putString("dateCityValue",city);
                    }else {
                        cityText.setText(string);
                        valueEditor.putString("dateCityValue",string);
                    }
                }else {
                    cityText.setText(city);
                    valueEditor.putString("dateCityValue",city);
                    SharedPreferences.Editor edit1 = czg1.edit();
                    edit1.putBoolean("islogined1",false);
                    edit1.commit();
                }
                // cityDang always records the latest located city, whichever city is displayed.
                // The pending dateCityValue is committed here, and initPost then reloads with the
                // result.
                SharedPreferences.Editor edit1 = sp.edit();
                edit1.putString("cityDang",city);
                edit1.commit();
                valueEditor.commit();
                initPost();
            } else {
                //定位失败:
                if (!locationEnabled){
                    if (TextUtils.isEmpty(data1)){
                        city = "全国";
                        cityText.setText(city);
                        valueEditor.putString("dateCityValue","全国");
                        valueEditor.commit();
                    }else {
                        cityText.setText(data1);
                        SharedPreferences.Editor edit = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).edit();
                        edit.putString("backCity",data1);
                        edit.commit();
                        valueEditor.putString("dateCityValue",data1);
                        valueEditor.commit();
                    }
                    touMingAll.setClickable(false);
                    touMingAll.setVisibility(View.GONE);
                    dialog();
                }else {
                    // Location is on but the fix failed. If either app-op check returns 1
                    // (AppOpsManager.MODE_IGNORED), the same picked-city-or-"全国" fallback applies.
                    // Any other result leaves the text and stored value unchanged.
                    int i = checkOp(getContext(), 2, "android:fine_location");
                    int i1 = checkOp(getContext(), 1, "android:fine_location");

                    if (1 == i || 1 == i1) {
                        if (TextUtils.isEmpty(data1)){
                            city = "全国";
                            cityText.setText(city);
                            valueEditor.putString("dateCityValue","全国");
                            valueEditor.commit();
                        }else {
                            cityText.setText(data1);
                            SharedPreferences.Editor edit = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).edit();
                            edit.putString("backCity",data1);
                            edit.commit();
                            valueEditor.putString("dateCityValue",data1);
                            valueEditor.commit();
                        }
                    }
                }
                // Every failure case still reloads data with whatever is stored and makes the city
                // label open the picker.
                initPost();
                cityOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                        intent.putExtra("cityName", city);
                        startActivityForResult(intent, 100);
                    }
                });

                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }

        }
    }

    /**
     * The client exists only after dingWei or onActivityResult has run, hence the null check
     * before stopping and destroying it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * The list is kept in a field because the adapter and the click listener below read it by
     * banner position later. Each response replaces it, along with both callbacks. Rounded 30px
     * corners are applied only on API 21+, where view outlines exist.
     */
    @Override
    public void successHomeBanner(List<HomeBannerBean> homeBannerBean) {
        this.homeBannerBean = homeBannerBean;
        banner.setData(this.homeBannerBean, null);
        //5.0及以上使用圆角
        if (Build.VERSION.SDK_INT >= 21) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                    banner.setClipToOutline(true);
                }
            });
        }
        //广告图片加载
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                //在loadBanner方法中显示数据到ImageView
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                Glide.with(getActivity())
                        .load(HomePageFragment.this.homeBannerBean.get(position).getListpic())
                        .into(((ImageView) view));
            }
        });
        //广告图片点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // A jqyc value of "jq" opens the scenic detail with aid, "yc" opens the show
                // detail with xqId, and any other value does nothing. The numeric id is sent as a
                // string.
                int id = HomePageFragment.this.homeBannerBean.get(position).getId();
                String jqyc = HomePageFragment.this.homeBannerBean.get(position).getJqyc();
                if (jqyc.equals("jq")){
                    Intent intent = new Intent(getActivity(), JQdetailsActivity.class);
                    intent.putExtra("aid",""+id);
                    startActivity(intent);
                }else if(jqyc.equals("yc")){
                    Intent intent = new Intent(getActivity(), YcXqActivity.class);
                    intent.putExtra("xqId",""+id);
                    startActivity(intent);
                }
            }
        });
        //设置切换效果
        banner.setPageTransformer(Transformer.Default);
    }

    /**
     * Works like successHomeBanner, except that every item whose jqyc is not "jq" opens the show
     * detail. Scenic items also pass the image URL and title, plus four empty extras.
     */
    @Override
    public void successScenicBanner(List<ScenicBean> scenicBeans) {
        this.scenicBeans = scenicBeans;
        for (ScenicBean scenicBean : this.scenicBeans) {
            Log.e("123asd", scenicBean.getUrl());
        }
        banner_scenic.setData(this.scenicBeans, null);
        //广告图片加载
        banner_scenic.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                //在loadBanner方法中显示数据到ImageView
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                Glide.with(getActivity())
                        .load(HomePageFragment.this.scenicBeans.get(position).getUrl())
                        .into(((ImageView) view));
            }
        });
        //广告图片点击事件
        banner_scenic.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                int id = HomePageFragment.this.scenicBeans.get(position).getId();
                String jqyc1 = HomePageFragment.this.scenicBeans.get(position).getJqyc();
                if (jqyc1.equals("jq")){
                    Intent intent = new Intent(getActivity(), JQdetailsActivity.class);
                    intent.putExtra("aid",""+id);
                    intent.putExtra("tv_litpic",HomePageFragment.this.scenicBeans.get(position).getUrl());
                    intent.putExtra("tv_title",HomePageFragment.this.scenicBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue","");
                    intent.putExtra("tv_shouyeprice","");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), YcXqActivity.class);
                    intent.putExtra("xqId",""+id);
                    startActivity(intent);
                }

            }
        });
        //设置切换效果
        banner_scenic.setPageTransformer(Transformer.Default);
    }

    /**
     * Each response builds a new adapter from the received list, replacing the previous contents.
     */
    @Override
    public void successHotScenic(List<HotScenicBean> hotScenicBeans) {
        HotScenicAdapter adapter = new HotScenicAdapter(getContext(),hotScenicBeans);
        hot_scenic_recycler.setAdapter(adapter);
    }

    /**
     * Each tile opens a list or detail activity with one extra whose key and value select the
     * content; keys and values are used as they stand. wuYiZhuanTi passes name1 from the last grid
     * response, so it is null until that response arrives. wenQuan sends no extras.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.JingDian:
                startActivity(new Intent(getContext(), YanChuMenPaioActivity.class).putExtra("itemSum",1));
                break;
            case R.id.minSu:
                startActivity(new Intent(getContext(), YcShowListActivity.class).putExtra("huJu",4));
                break;
            case R.id.wanLe:
                startActivity(new Intent(getContext(),YcShowListActivity.class).putExtra("zhanLanZhanHUi",11));
                break;
            case R.id.wuYiZhuanTi:
                startActivity(new Intent(getContext(),ProjectActivity.class).putExtra("project",name1));
                break;
            case R.id.wenQuan:
                startActivity(new Intent(getContext(), JingDianActivity.class));
                break;
            case R.id.yanChuMenPiao:
                startActivity(new Intent(getContext(),YcShowListActivity.class).putExtra("qinZiHuoDong",9));
                break;
            case R.id.teJiaQiang:
                startActivity(new Intent(getContext(),YcShowListActivity.class).putExtra("yinYueHui",2));
                break;
            case R.id.zhouBianYou:
                startActivity(new Intent(getContext(),JingQuListActivity.class).putExtra("wanLe","10"));
                break;
            case R.id.tejiaoMinSu:
                startActivity(new Intent(getContext(),JingQuListActivity.class).putExtra("minSu","6"));
                break;
            case R.id.yinYueHui:
                startActivity(new Intent(getContext(),YcShowListActivity.class).putExtra("tiYuSaiShi",8));
                break;
            case R.id.qinZi:
                startActivity(new Intent(getContext(),YcShowListActivity.class).putExtra("xaingSheng",3));
                break;
            case R.id.howMuch:
                startActivity(new Intent(getContext(),JingQuListActivity.class).putExtra("teJiaTaoCan","12"));
                break;
            case R.id.teJia1:
                startActivity(new Intent(getContext(),JingQuListActivity.class).putExtra("teJia1","11"));
                break;

            default:
                break;
        }

    }

    /**
     * Stores the grid item's name for the wuYiZhuanTi tile, then shows its image and name.
     */
    @Override
    public void successJiuGong(JiuGongBean jiuGongBean) {
        name1 = jiuGongBean.getName();
        Glide.with(getContext()).load(jiuGongBean.getImg()).into(image_jg);
        text_jg.setText(name1);

    }

    /**
     * Autoplay is restarted on every resume. It is stopped only in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows a non-cancelable dialog whose confirm button opens this app's notification settings.
     * API 26+ passes the package through EXTRA_APP_PACKAGE; older versions use the app_package and
     * app_uid extras. Its width is 75% of the display width, as in dialog().
     */
    private void dialogTongZhi() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        builder.setContentView(R.layout.layout_tong_zhi);
        builder.setCancelable(false);
        builder.setOnclicListener(R.id.btn_cancel1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //API 26, 即8.0（含8.0）以上
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextUtil.getPackageName());
                    intent.putExtra("android.media.tv.extra.CHANNEL_ID", getContext().getApplicationInfo().uid);
                } else {
                    //8.0以下使用 app_package 和 app_uid
                    intent.putExtra("app_package", ContextUtil.getPackageName());
                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                }
                startActivity(intent);
                dialog1.dismiss();
            }
        });

        dialog1 = builder.show();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
       //获取dialog 对应的窗口对象
        WindowManager.LayoutParams attributes = dialog1.getWindow().getAttributes();
        //设置宽度
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75);
        dialog1.getWindow().setAttributes(attributes);

    }

    /**
     * The notification dialog appears only when notifications are disabled for this app.
     */
    private void checkNotifySetting() {
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            //未打开通知权限
            dialogTongZhi();
        }
    }

    /**
     * Compares the located city with the stored picked city. The switch prompt appears only when
     * the picked city is non-empty and differs. For example, located 上海 with picked 北京 shows
     * "切换到上海". Tapping it stores 上海 in all three preference files, reloads, and posts 上海 on
     * EventBus. This fragment's own onEvent receives that post and reloads again.
     */
    private void qieHuan(String city) {
        cityDang1 = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE).getString("cityDang", "");
        SharedPreferences backCity1 = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
        String string = backCity1.getString("backCity", "");
        startKiaQi.setText("切换到"+city);
        weiZhixx.setText("定位显示你在“"+city+"”");
        if (!city.equals(string) && !TextUtils.isEmpty(string)){
            kaiQiWeiZhi.setVisibility(View.VISIBLE);
            kaiQiWeiZhi.setClickable(true);
            startKiaQi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityText.setText(city);
                    SharedPreferences.Editor edit1 = backCity1.edit();
                    edit1.putString("backCity",city);
                    valueEditor.putString("dateCityValue",city);
                    valueEditor.commit();
                    SharedPreferences cityBacking = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = cityBacking.edit();
                    edit.putString("BackCity", city);
                    edit.commit();
                    CityData = cityDang;
                    initPresenter();
                    initPost();
                    edit1.commit();
                    EventBus.getDefault().post(city);
                    kaiQiWeiZhi.setVisibility(View.GONE);
                }
            });
        }else {
            kaiQiWeiZhi.setVisibility(View.GONE);
        }
    }
    /**
     * Initialized when the object is built, like the other fields. The banner adapters index these
     * lists by position, so they must stay the same lists that setData received.
     */
    private List<HomeBannerBean> homeBannerBean = new ArrayList<>();
    private List<ScenicBean> scenicBeans = new ArrayList<>();
    private List<HotScenicBean> hotScenicBeans = new ArrayList<>();

    /**
     * From API 19 on, it reads LOCATION_MODE and treats a missing setting as off. Older versions
     * count location as enabled when the allowed-providers string is non-empty.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Shows "定位中..." and builds a new one-shot, high-accuracy location client. It then decides,
     * from islogined1 and locationEnabled, whether to show the blocking overlay and which stored
     * city to display. onLocationChanged is reached only on branches that call
     * setLocationListener: no stored located or picked city, or the first run.
     */
    private void dingWei() {
        cityText.setText("定位中...");
        mlocationClient = new AMapLocationClient(getContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        //获取数据得到默认参数
        cityDang = sp.getString("cityDang", "");
        backCity = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).getString("backCity", "");
        SharedPreferences czg1 = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
        islogined = czg1.getBoolean("islogined1", true);
        System.out.println("查看读取值2"+islogined);
        if (!islogined){
            if (!locationEnabled){
                // With no stored located or picked city there is nothing to show yet, so the
                // overlay blocks taps with a toast until the fix arrives.
                if (TextUtils.isEmpty(cityDang) && TextUtils.isEmpty(backCity)){
                    touMingAll.setVisibility(View.VISIBLE);
                    touMingAll.setClickable(true);
                    touMingAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(), "定位中，请稍后...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    mlocationClient.setLocationListener(this);
                    valueEditor.putString("dateCityValue",cityDang);
                    SharedPreferences.Editor edit = czg1.edit();
                    edit.putBoolean("islogined1",false);
                    edit.commit();
                }else {
                    touMingAll.setClickable(false);
                    touMingAll.setVisibility(View.GONE);
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            intent.putExtra("cityName", city);
                            startActivityForResult(intent, 100);
                        }
                    });

                    // A picked city wins over the last located one. For example, cityDang "上海"
                    // with backCity "北京" shows 北京 and stores it as dateCityValue.
                    if (TextUtils.isEmpty(backCity)){
                        cityText.setText(cityDang);
                        valueEditor.putString("dateCityValue",cityDang);
                    }else {
                        cityText.setText(backCity);
                        valueEditor.putString("dateCityValue",backCity);
                    }
                }
            }else {
                if (TextUtils.isEmpty(cityDang) && TextUtils.isEmpty(backCity)){
                    touMingAll.setVisibility(View.VISIBLE);
                    touMingAll.setClickable(true);
                    touMingAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(), "定位中，请稍后...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    mlocationClient.setLocationListener(this);
                    valueEditor.putString("dateCityValue",cityDang);
                }else {
                    touMingAll.setClickable(false);
                    touMingAll.setVisibility(View.GONE);
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            intent.putExtra("cityName", city);
                            startActivityForResult(intent, 100);
                        }
                    });
                    if (TextUtils.isEmpty(backCity)){
                        cityText.setText(cityDang);
                        valueEditor.putString("dateCityValue",cityDang);
                    }else {
                        cityText.setText(backCity);
                        valueEditor.putString("dateCityValue",backCity);
                    }
                }
            }
            // A single commit covers whichever dateCityValue put the inner branches made.
            valueEditor.commit();
        }else {
            if (!locationEnabled){
                touMingAll.setVisibility(View.VISIBLE);
                touMingAll.setClickable(true);
                touMingAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(), "定位中，请稍后...", Toast.LENGTH_SHORT).show();
                    }
                });
                mlocationClient.setLocationListener(this);
                valueEditor.putString("dateCityValue",cityDang);
                SharedPreferences.Editor edit = czg1.edit();
                edit.putBoolean("islogined1",false);
                edit.commit();
                cityOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                        intent.putExtra("cityName", city);
                        startActivityForResult(intent, 100);
                    }
                });

            }else {
                touMingAll.setClickable(false);
                touMingAll.setVisibility(View.GONE);
                mlocationClient.setLocationListener(this);
                valueEditor.putString("dateCityValue",cityDang);
                SharedPreferences.Editor edit = czg1.edit();
                edit.putBoolean("islogined1",false);
                edit.commit();
                cityOnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                        intent.putExtra("cityName", city);
                        startActivityForResult(intent, 100);
                    }
                });
            }
        }

        // With location on, the overlay is hidden whichever branch ran above, even one that just
        // made it visible.
        if (locationEnabled){
            touMingAll.setClickable(false);
            touMingAll.setVisibility(View.GONE);
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //选择为单次定位
        mLocationOption.setOnceLocation(true);
        //设置每次定位都返回最新定位信息
        mLocationOption.setOnceLocationLatest(true);
        //定位缓存机制
        mLocationOption.setLocationCacheEnable(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Wires the search box. Text changes and the IME search action pass the trimmed, lower-cased
     * query to setSearchCityList. A tap opens the full search screen.
     */
    private void Lisenter() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editText.getText().toString().trim().toLowerCase();
                setSearchCityList(string);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(editText.getWindowToken());
                    String string = editText.getText().toString().trim().toLowerCase();
                    setSearchCityList(string);
                    return true;
                }
                return false;
            }
        });
        // On the IME search action, it hides the keyboard and opens JqYcActivity with the trimmed,
        // lower-cased query as the content extra.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    hideSoftInput(editText.getWindowToken());
                    String string = editText.getText().toString().trim().toLowerCase();
                    setSearchCityList(string);
                    Intent intent = new Intent(getActivity(),JqYcActivity.class);
                    intent.putExtra("content", string);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        //搜索
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                // The city extra is the first non-empty value of CityData, backCity, cityDang. For
                // example, an empty CityData with backCity "北京" sends 北京.
                if (TextUtils.isEmpty(CityData)){
                    if (TextUtils.isEmpty(backCity)){
                        intent.putExtra("city",cityDang);
                    }else {
                        intent.putExtra("city",backCity);
                    }
                }else {
                    intent.putExtra("city",CityData);
                }
                intent.putExtra("state",1);
                startActivity(intent);
            }
        });
    }
    /**
     * A null window token is ignored. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
     * explicitly.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void setSearchCityList(String s) {
    }

    /**
     * Handles only request code 100 with a result intent. It stores the picked city in
     * "callBackCity" and "TransferValue" and removes the overlay. It then replaces the location
     * client with a new one-shot fix whose result goes to onLocationChanged. There, once
     * islogined1 is cleared, the non-empty picked city wins the display.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100){
            if (data != null){
                data1 = data.getStringExtra("data");
                cityText.setText(data1);
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).edit();
                edit.putString("backCity",data1);
                edit.commit();
                valueEditor.putString("dateCityValue",data1);
                valueEditor.commit();
                touMingAll.setClickable(false);
                touMingAll.setVisibility(View.GONE);
                touMingAll.setClickable(false);
                touMingAll.setVisibility(View.GONE);
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = new AMapLocationClient(getContext());
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setNeedAddress(true);
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //选择为单次定位
                mLocationOption.setOnceLocation(true);
                //设置每次定位都返回最新定位信息
                mLocationOption.setOnceLocationLatest(true);
                //定位缓存机制
                mLocationOption.setLocationCacheEnable(true);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * Pairs with initView: stops the autoplay that onResume starts and removes this fragment from
     * the EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.stopAutoPlay();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 圆角矩形
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, computed from the system display density. For example, density
         * 3 with the default 4dp gives 12px.
         */
        private float radius = 0f;

        /**
         * Defaults to a 4dp radius.
         */
        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        /**
         * The output always has the source's size, whatever the requested outWidth and outHeight.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        /**
         * Returns null for a null source. Otherwise it takes a pooled ARGB_8888 bitmap of the
         * source's size, or allocates one if the pool has none, and paints the source through a
         * clamped shader. It draws a rounded rectangle over the whole area, then a plain rectangle
         * from y=100 downward. That leaves only the top corners rounded on images taller than
         * 100px plus the radius.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            RectF rect = new RectF(0f, 100f, source.getWidth(), source.getHeight());
            canvas.drawRect(rect, paint);
            return result;
        }

        @Override
        public String getId() {
            // The cache key is the class name plus the rounded radius, so transforms with
            // different radii are cached apart. For example, a 12px radius appends "12".
            return getClass().getName() + Math.round(radius);
        }
    }
}
