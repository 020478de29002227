/*
 * Runs the home screen: it settles on a current city and loads each home section for that city.
 * The city can come from the AMap location client, from a city picked in CityListDataActivity,
 * from the switch banner or from an EventBus string event. It is spread over several
 * SharedPreferences files ("userInfoDang", "callBackCity", "CallBackCity", "TransferValue") and
 * fields. initPost reads these to choose the city for the banner, hot-scenic, guess-you-like and
 * hot-show presenters, whose success callbacks fill the screen. Boolean preference flags that
 * default to true act as first-run markers and are written false after their first read.
 * Pull-to-refresh repeats every request and reloads four tab fragments held in a ViewPager.
 */
package com.sobot.chat.zhuFragment;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.JqYcActivity;
import com.sobot.chat.activity.MessageActivity;
import com.sobot.chat.activity.ProjectActivity;
import com.sobot.chat.activity.YcListActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.adapter.CaiNiAdapter;
import com.sobot.chat.adapter.HotScenicAdapter;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.adapter.ReMenYcAdapter;
import com.sobot.chat.adapter.SYSearchAdapter;
import com.sobot.chat.bean.GuessLikeBean;
import com.sobot.chat.bean.HomeBannerBean;
import com.sobot.chat.bean.HotScenicBean;
import com.sobot.chat.bean.HotShowBean;
import com.sobot.chat.bean.JiuGongBean;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.bean.ScenicBean;
import com.sobot.chat.bean.TongZhiListBean;
import com.sobot.chat.customView.VerticalScrollView;
import com.sobot.chat.fragment.HostelFragment;
import com.sobot.chat.fragment.PerformanceFragment;
import com.sobot.chat.fragment.PlayerFragment;
import com.sobot.chat.fragment.TravelFragment;
import com.sobot.chat.mvp.presenter.GuessLikPresenter;
import com.sobot.chat.mvp.presenter.HomeBannerPresenter;
import com.sobot.chat.mvp.presenter.HotJingDianPresenter;
import com.sobot.chat.mvp.presenter.HotScenicPresenter;
import com.sobot.chat.mvp.presenter.HotShowPresenter;
import com.sobot.chat.mvp.presenter.JiuGongPresenter;
import com.sobot.chat.mvp.presenter.MessagePresenter;
import com.sobot.chat.mvp.presenter.SYSearchPresenter;
import com.sobot.chat.mvp.presenter.ScenicPresenter;
import com.sobot.chat.mvp.presenter.YcTeHuiPresenter;
import com.sobot.chat.mvp.view.GuessLikView;
import com.sobot.chat.mvp.view.HomeBannerView;
import com.sobot.chat.mvp.view.HotScenicView;
import com.sobot.chat.mvp.view.HotShowView;
import com.sobot.chat.mvp.view.JiuGongView;
import com.sobot.chat.mvp.view.MessageView;
import com.sobot.chat.mvp.view.ScenicBannerView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * One instance is the callback target for every presenter it creates, for the AMap location client
 * and for its own tile clicks, so responses, location results and taps all land on this object's
 * methods and shared fields.
 */
public class HomePageFragment extends Fragment implements HomeBannerView,ScenicBannerView,HotScenicView,AMapLocationListener,View.OnClickListener,JiuGongView,GuessLikView,HotShowView,MessageView {
    private View view;
     BannerViewPager banner_3d;
    private ViewPager hot_view_pager;
    private TabLayout tab_layout;
    private HomeBannerPresenter homeBannerPresenter;
    private List<SYSearchBean> sySearchBean = new ArrayList<>();
    private SYSearchPresenter sySearchPresenter;
    private SYSearchAdapter sySearchAdapter;
    /**
     * Image URLs rebuilt from homeBannerBean on each banner response, in the same order, so a
     * banner click position indexes both lists alike.
     */
    private ArrayList<String> strings3D = new ArrayList<>();
    private List<HomeBannerBean> homeBannerBean = new ArrayList<>();
    private ScenicPresenter scenicPresenter;
    private List<ScenicBean> scenicBeans = new ArrayList<>();
    private RecyclerView hot_scenic_recycler,searchRecycler,TeHuiRecycler;
    private HotScenicPresenter hotScenicPresenter;
    private List<HotScenicBean> hotScenicBeans = new ArrayList<>();
    private TextView cityText;
    /**
     * CityData mirrors the "CallBackCity"/"BackCity" preference once initPost has read it; data1
     * holds the last city returned by CityListDataActivity and is the fallback when a location
     * attempt fails; dateCityValue is read back from "TransferValue".
     */
    private String city,data1,CityData,dateCityValue,replace;
    private RelativeLayout cityOnClick,minSu,wanLe,qinZiJu,wenQuan,howMuch,teJia1,tejiaoMinSu,remnyc;
    private HostelFragment hostelFragment;
    private PerformanceFragment performanceFragment;
    private TravelFragment travelFragment;
    private PlayerFragment playerFragment;
    private JiuGongPresenter jiuGongPresenter;
    private EditText editText;
    private GuessLikPresenter guessLikPresenter;
    private HotJingDianPresenter hotJingDianPresenter;
    private List<GuessLikeBean> hotJingDianBeans = new ArrayList<>();
    private HotShowPresenter hotShowPresenter;
    private List<HotShowBean> ycTeHuiBeans = new ArrayList<>();
    private ImageView image_jg;
    private ImageView image_show;
    private TextView text_jg;
    private TextView title_name;
    private String name1;
    private VerticalScrollView scroll_view;
    public AMapLocationClientOption mLocationOption = null;
    private SmartRefreshLayout smatLayout;
    private LinearLayout zhouBianYou,teJiaQiang,yanChuMenPiao,wuYiZhuanTi,yinYueHui,qinZi;
    private TextView price_shopping,city_shopping;
    private RelativeLayout touMingAll,kaiQiWeiZhi;
    private TextView  startKiaQi,weiZhixx;
    /**
     * The "userInfoDang" preferences, whose "cityDang" entry holds the last city the location
     * client reported.
     */
    private SharedPreferences sp;
    private LinearLayout titleBar;
    private YcTeHuiPresenter ycTeHuiPresenter;
    private ImageView titleRelative;
    private RecyclerView caiNiXiangQuRecycler;
    /**
     * locationEnabled is sampled once in initView and never refreshed, so dingWei and
     * onLocationChanged see the system location switch as it was when the view was built.
     * islogined is scratch storage for whichever first-run flag was read most recently.
     */
    private boolean locationEnabled,isDe,islogined;
    private BaseDialog dialog,dialog1;
    /**
     * One editor on "TransferValue" shared by every method. A put staged here stays pending until
     * any later commit on this same editor, so a branch that only puts is saved by the next commit
     * made elsewhere.
     */
    private SharedPreferences.Editor valueEditor;
    private RelativeLayout gengLayout,messageRealtive;
    private Badge badge;
    private ImageView imageNum;
    private String mess;
    private MessagePresenter messagePresenter;
    private String token;
    private String name;
    /**
     * cityDang and backCity are assigned only in dingWei and read by the search-box click;
     * refishCity is the city initPost last queried, handed to the search screen and to
     * HotScenicAdapter.
     */
    private String cityDang,backCity,refishCity,cityDang1,cityBack;
    /**
     * Replaced together with mLocationOption on every dingWei and onActivityResult call;
     * onActivityResult and onDestroyView stop and destroy the current client.
     */
    public  AMapLocationClient mlocationClient;
    private SharedPreferences cityback;


    /**
     * Reads the login token from "inFor" (empty when absent), binds views and presenters, and
     * starts the nine-grid and message requests right away. Section loading is skipped on the very
     * first run, because "islogined8" defaults to true and is then written false; on that run
     * initPost is reached later from onLocationChanged instead. All steps share one catch, so an
     * exception skips the remaining steps while the inflated view is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_page_fragment, container, false);
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#ffffff"));
        SharedPreferences isToekLogin =  getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = isToekLogin.getString("token", "").toString();
        try {
            initView();
            initPresenter();
            jiuGongPresenter = new JiuGongPresenter(this);
            jiuGongPresenter.getJiuG();
            messagePresenter = new MessagePresenter(this);
            messagePresenter.getMessage(token, "android");
            SharedPreferences sf = getActivity().getSharedPreferences("czg8", Context.MODE_PRIVATE);
            islogined = sf.getBoolean("islogined8", true);
            if (!islogined){
                initPost();
            }else{
                SharedPreferences.Editor edit = sf.edit();
                edit.putBoolean("islogined8",false);
                edit.commit();
            }
            initData();
            ShiPei();
        }catch (Exception e){}
        return view;
    }

    /**
     * Makes fresh presenters each time it is called (from onCreateView, city events, refresh and
     * the switch banner), each bound to this fragment as its view; the previous instances are
     * simply replaced in the fields.
     */
    private void initPresenter() {
        try {
            homeBannerPresenter = new HomeBannerPresenter(this);
            scenicPresenter = new ScenicPresenter(this);
            hotScenicPresenter = new HotScenicPresenter(this);
            guessLikPresenter = new GuessLikPresenter(this);
            hotShowPresenter = new HotShowPresenter(this);
        }catch (Exception e){}
    }

    /**
     * Pushes the title bar's content below the status bar, because makeStatusBarTransparent lets
     * the layout run underneath it. Example with a 72 px status bar and a fixed 150 px bar: the
     * height becomes 222 and the top padding grows by 72. Does nothing below API 19.
     */
    private void ShiPei() {
        try {
            if (Build.VERSION.SDK_INT < 19) {
                return;
            }
            makeStatusBarTransparent();
            final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            // WRAP_CONTENT and MATCH_PARENT are negative marker values, so adding the status bar
            // to them would give a meaningless height; the real height is only known after layout,
            // which is why that case waits for post.
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                //高度未定时，等布局完成后再加上状态栏高度
                titleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = titleBar.getHeight() + getStatusBarHeight();
                        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    }
                });
            } else {
                layoutParams.height = layoutParams.height + getStatusBarHeight();
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }catch (Exception e){}
    }

    /**
     * Looks up the platform's "status_bar_height" dimension in the system resources and returns it
     * in pixels. If the identifier is not found, getIdentifier returns 0 and getDimensionPixelSize
     * throws Resources.NotFoundException rather than returning the initial 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        result = resources.getDimensionPixelSize(resourceId);
        return result;
    }
    private void makeStatusBarTransparent() {
        //判断 sdk大于19才支持
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        //拿到activity的window
        Window window = getActivity().getWindow();
        //判断sdk大于21才支持
        if (Build.VERSION.SDK_INT >= 21) {
            //取消透明状态栏的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //布局延伸到状态栏下方
            int vis = window.getDecorView().getSystemUiVisibility();
            // OR-ing into the current visibility keeps any other system UI flags already set on
            // the decor view.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(vis | option);
            //改变状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //添加透明状态栏flag
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Builds the four-tab section. Fragments and titles are paired by index, so the two lists must
     * keep the same order. The adapter is given the activity's fragment manager rather than a
     * child manager of this fragment.
     */
    private void initData() {
        try {
            MyPagerAdapter pagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
            ArrayList<Fragment> list = new ArrayList<>();
            performanceFragment = new PerformanceFragment();
            list.add(performanceFragment);
            travelFragment = new TravelFragment();
            list.add(travelFragment);
            hostelFragment = new HostelFragment();
            list.add(hostelFragment);
            playerFragment = new PlayerFragment();
            list.add(playerFragment);
            pagerAdapter.setFragments(list);
            ArrayList<String> fragmentTitles = new ArrayList<>();
            fragmentTitles.add("演出活动");
            fragmentTitles.add("旅游景点");
            fragmentTitles.add("民宿客栈");
            fragmentTitles.add("吃喝玩乐");
            pagerAdapter.setTitles(fragmentTitles);
            hot_view_pager.setAdapter(pagerAdapter);
            tab_layout.setupWithViewPager(hot_view_pager);
            // A limit of 4 is more than the three off-screen pages four tabs can have, so every
            // page stays alive while switching tabs.
            hot_view_pager.setOffscreenPageLimit(4);
            hot_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        int height = hot_view_pager.getChildAt(position).getMeasuredHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hot_view_pager.getLayoutParams();
                        layoutParams.height = height;
                        hot_view_pager.setLayoutParams(layoutParams);
                    }catch (Exception e){}
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The TabLayout's first child is its tab strip, a LinearLayout, so dividers between
            // tabs are set on it; if the cast fails, the catch below skips the divider setup.
            LinearLayout linearLayout = (LinearLayout) tab_layout.getChildAt(0);
            linearLayout.setShowDividers(2);
            linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tablayout_divider_vertical));
            linearLayout.setDividerPadding(50);
        }catch (Exception e){}

    }

    /**
     * EventBus subscriber for String events, run on the posting thread since no thread mode is
     * given. Any text other than "清零" is taken as a city: it is written to all three city
     * preferences, shown, and used to reload every section through fresh presenters and initPost.
     * This fragment also posts city names itself (onLocationChanged, qieHuan), so it receives
     * those posts too. If badge is still null, the hide call throws and the catch drops it.
     */
    @Subscribe
    public void onEvent(String msg){
        try {
            if (msg.equals("清零")) {
                badge.hide(true);
            } else {
                SharedPreferences cityback = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = cityback.edit();
                edit.putString("BackCity", msg);
                edit.commit();
                SharedPreferences sf = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
                SharedPreferences.Editor ef = sf.edit();
                ef.putString("backCity", msg);
                ef.commit();
                valueEditor.putString("dateCityValue", msg);
                valueEditor.commit();
                CityData = msg;
                cityText.setText(msg);
                initPresenter();
                initPost();
            }
        }catch (Exception e){}
    }

    /**
     * Chooses the city for the four section requests and records it in refishCity. The first call
     * ever, while "islogined9" is still unset (default true), uses the located city field and then
     * writes the flag false. Later calls read "CallBackCity"/"BackCity" into CityData and prefer
     * it, falling back to "TransferValue"/"dateCityValue" only when it is empty. Example: BackCity
     * empty and dateCityValue "X" sends "X" to all four presenters.
     */
    public void initPost(){
        try {
            SharedPreferences sf = getActivity().getSharedPreferences("czg9", Context.MODE_PRIVATE);
            islogined = sf.getBoolean("islogined9", true);
            System.out.println("查看读取值"+islogined);
            if (!islogined) {
                CityData = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE).getString("BackCity", "");
                dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
                if (TextUtils.isEmpty(CityData)) {
                    //首页banner
                    homeBannerPresenter.getHomeBanner(dateCityValue);
                    //热门景点
                    hotScenicPresenter.getHotScenic(dateCityValue, "", "");
                    //猜你喜欢
                    guessLikPresenter.getGuessLikw(dateCityValue);
                    //热门展会
                    hotShowPresenter.getHotShow(dateCityValue);
                    refishCity = dateCityValue;
                } else {
                    //首页banner
                    homeBannerPresenter.getHomeBanner(CityData);
                    //热门景点
                    hotScenicPresenter.getHotScenic(CityData, "", "");
                    //猜你喜欢
                    guessLikPresenter.getGuessLikw(CityData);
                    //热门展会
                    hotShowPresenter.getHotShow(CityData);
                    refishCity = CityData;
                }
            }else{
                //首页banner
                homeBannerPresenter.getHomeBanner(city);
                //热门景点
                hotScenicPresenter.getHotScenic(city, "", "");
                //猜你喜欢
                guessLikPresenter.getGuessLikw(city);
                //热门展会
                hotShowPresenter.getHotShow(city);
                refishCity = city;
                SharedPreferences.Editor edit = sf.edit();
                edit.putBoolean("islogined9", false);
                edit.commit();
            }
        }catch (Exception e){}
    }

    /**
     * Binds views and listeners, then starts locating, then offers the switch banner and arms
     * pull-to-refresh. Order matters: Lisenter needs editText and messageRealtive bound, and
     * dingWei and qieHuan need sp, valueEditor, the overlay and the city views set first.
     */
    private void initView() {
        try {
            // The guard avoids a second registration when the view is rebuilt for the same
            // fragment instance, which EventBus rejects with an exception; unregistering happens
            // only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            messageRealtive = (RelativeLayout) view.findViewById(R.id.messageRealtive);
            imageNum = (ImageView) view.findViewById(R.id.imageNum);
            remnyc =(RelativeLayout) view.findViewById(R.id.remnyc);
            locationEnabled = isLocationEnabled();
            banner_3d = (BannerViewPager) view.findViewById(R.id.banner_3d);
            if (locationEnabled){
                checkNotifySetting();
            }
            sp = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE);
            valueEditor = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).edit();
            titleRelative = (ImageView) view.findViewById(R.id.titleRelative);
            TeHuiRecycler = (RecyclerView) view.findViewById(R.id.TeHuiRecycler);
            caiNiXiangQuRecycler =(RecyclerView) view.findViewById(R.id.caiNiXiangQuRecycler);
            touMingAll = (RelativeLayout) view.findViewById(R.id.touMingAll);
            kaiQiWeiZhi = (RelativeLayout) view.findViewById(R.id.kaiQiWeiZhi);
            image_jg = (ImageView) view.findViewById(R.id.image_jg);
            text_jg = (TextView) view.findViewById(R.id.text_jg);
            howMuch = (RelativeLayout) view.findViewById(R.id.howMuch);
            gengLayout = (RelativeLayout) view.findViewById(R.id.gengLayout);
            gengLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), YcListActivity.class);
                    intent.putExtra("allSo","0");
                    startActivity(intent);
                }
            });
            kaiQiWeiZhi.setBackgroundResource(R.drawable.ding_wei_shape);
            // Alpha 200 of 255 leaves the switch-city banner's background partly see-through.
            kaiQiWeiZhi.getBackground().setAlpha(200);
            startKiaQi  = (TextView) view.findViewById(R.id.startKiaQi);
            weiZhixx  = (TextView) view.findViewById(R.id.weiZhixx);
            titleBar = (LinearLayout) view.findViewById(R.id.title_bar);
            tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
            hot_view_pager = (ViewPager) view.findViewById(R.id.hot_view_pager);
            tabOnClick();
            editText = (EditText) view.findViewById(R.id.editText);
            searchRecycler = (RecyclerView) view.findViewById(R.id.searchRecycler);
            searchRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            caiNiXiangQuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            TeHuiRecycler.setLayoutManager(new StaggeredGridLayoutManager(3,RecyclerView.VERTICAL));
            Lisenter();
            hot_scenic_recycler = (RecyclerView) view.findViewById(R.id.hot_scenic_recycler);
            cityText = (TextView) view.findViewById(R.id.cityText);
            cityOnClick = (RelativeLayout) view.findViewById(R.id.cityOnClick);
            view.findViewById(R.id.JingDian).setOnClickListener(this);
            scroll_view = (VerticalScrollView) view.findViewById(R.id.scroll_view);
            smatLayout = (SmartRefreshLayout) view.findViewById(R.id.smatLayout);
            minSu = (RelativeLayout) view.findViewById(R.id.minSu);
            wanLe = (RelativeLayout) view.findViewById(R.id.wanLe);
            wuYiZhuanTi = (LinearLayout) view.findViewById(R.id.wuYiZhuanTi);
            qinZiJu = (RelativeLayout) view.findViewById(R.id.qinZiJu);
            wenQuan = (RelativeLayout) view.findViewById(R.id.wenQuan);
            yanChuMenPiao = (LinearLayout) view.findViewById(R.id.yanChuMenPiao);
            teJiaQiang = (LinearLayout) view.findViewById(R.id.teJiaQiang);
            zhouBianYou = (LinearLayout) view.findViewById(R.id.zhouBianYou);
            teJia1 = (RelativeLayout) view.findViewById(R.id.teJia1);
            tejiaoMinSu = (RelativeLayout) view.findViewById(R.id.tejiaoMinSu);
            yinYueHui = (LinearLayout) view.findViewById(R.id.yinYueHui);
            qinZi = (LinearLayout) view.findViewById(R.id.qinZi);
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
            if(scroll_view != null) {
                // Pull-to-refresh is enabled only while the scroll view sits at its very top, so a
                // downward drag in mid-content scrolls instead of refreshing.
                scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if(smatLayout != null) {
                            smatLayout.setEnabled(scroll_view.getScrollY() == 0);
                        }
                    }
                });
            }

            // On API 23 and up, the image above the title shows only at scroll position 0 or less;
            // any positive scroll hides it, whether or not the scroll is past the image's height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        int measuredHeight = titleRelative.getMeasuredHeight();
                        if (scrollY <= 0) {
                            titleRelative.setVisibility(View.VISIBLE);
                        } else if (scrollY > 0 && scrollY <= measuredHeight) {
                            titleRelative.setVisibility(View.GONE);
                        } else {
                            titleRelative.setVisibility(View.GONE);
                        }
                    }
                });
            }
            hot_scenic_recycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // First-run flag "isloginedwh1": the first time, location goes through the runtime
            // permission request and the flag is written false; every later time dingWei is called
            // directly.
            SharedPreferences sf = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
            if (!sf.getBoolean("isloginedwh1", true)){
                dingWei();
            }else{
               checkAllPermissions(getContext());
                SharedPreferences.Editor edit = sf.edit();
                edit.putBoolean("isloginedwh1",false);
                edit.commit();
            }
            SharedPreferences sp =  getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE);
            String cityDang = sp.getString("cityDang", "");
            // Offers the switch banner for the last located city as soon as the view is built,
            // before any new location result arrives.
            qieHuan(cityDang);
            //下拉刷新
            refish();
        }catch (Exception e){}

    }

    /**
     * Styles tab text by state. A tab gets the custom tab_layout_text view the first time it is
     * selected or unselected, and its android.R.id.text1 then takes the selected or unselected
     * text style. Selecting a tab also moves the pager to that page.
     */
    private void tabOnClick() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                hot_view_pager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null)
                    tab.setCustomView(R.layout.tab_layout_text);
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                    text.setTextAppearance(getActivity(), R.style.TabLayoutTextSize1);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                if (tab.getCustomView() == null)
                    tab.setCustomView(R.layout.tab_layout_text);
                TextView text = tab.getCustomView().findViewById(android.R.id.text1);
                    text.setTextAppearance(getActivity(), R.style.TabLayoutTextSize_two);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Asks at runtime for coarse location and calls dingWei whether it is granted or denied. Only
     * a grant also hides the blocking overlay here; on denial, dingWei decides the overlay from
     * the location switch and the saved cities. The placeholder text set first stays until a city
     * replaces it.
     */
    public void checkAllPermissions(final Context context) {
           try{
               cityText.setText("定位中...");
               AndPermission.with(getContext())
                       .runtime()
                       .permission("android.permission.ACCESS_COARSE_LOCATION")
                       .onGranted(new Action<List<String>>() {
                           @Override
                           public void onAction(List<String> permissions) {
                               touMingAll.setClickable(false);
                               touMingAll.setVisibility(View.GONE);
                               dingWei();
                           }
                       }).onDenied(new Action<List<String>>() {
                   @Override
                   public void onAction(List<String> permissions) {
                       dingWei();
                   }
               }).start();
           }catch (Exception e){}
    }

    /**
     * Returns the app-ops mode for an op code by calling AppOpsManager's checkOp(int, int, String)
     * through reflection, with the calling uid and this package. If reflection fails, API 23 and
     * up fall back to AppOpsManagerCompat.noteOp with the app's uid. Otherwise, and below API 19,
     * the result is -1, which never equals MODE_IGNORED, so onLocationChanged then keeps the
     * displayed city.
     */
    public static int checkOp(Context context, int op, String opName) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<? extends AppOpsManager> clazz = manager.getClass();
            try {
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return AppOpsManagerCompat.noteOp(context, opName, context.getApplicationInfo().uid, context.getPackageName());
                }
                return -1;
            }
        }
        return -1;
    }



    /**
     * Shows a non-cancelable prompt whose confirm button opens the system location settings. Both
     * buttons dismiss through the dialog field, which builder.show() fills before any click can
     * happen. The 75% width means a 1080 px wide display gives an 810 px dialog.
     */
    private void dialog() {
        try {
            final BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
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
            //对话框宽度设为屏幕宽度的75%
            Display d = getActivity().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            lp.width = (int) (d.getWidth() * 0.75);
            dialog.getWindow().setAttributes(lp);
        }catch (Exception e){}
    }
    //下拉刷新
    public void refish(){
        try {
            // Each pull repeats the message and nine-grid requests, empties the four tab fragments
            // and both local lists, rebuilds the presenters, re-queries the sections through
            // initPost and reloads the tabs. finishRefresh runs right after these calls are
            // issued, so the indicator closes without waiting for any response.
            smatLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    //进行网络请求
                    messagePresenter.getMessage(token, "android");
                    jiuGongPresenter.getJiuG();
                    travelFragment.clear();
                    hostelFragment.clear();
                    playerFragment.clear();
                    performanceFragment.clear();
                    ycTeHuiBeans.clear();
                    hotJingDianBeans.clear();
                    initPresenter();
                    initPost();
                    travelFragment.loadData();
                    hostelFragment.loadData();
                    playerFragment.loadData();
                    performanceFragment.loadData();
                    refreshLayout.finishRefresh();
                }

            });
        }catch (Exception e){}
    }
    //判断是否在手机里打开了定位功能
    @SuppressLint("ObsoleteSdkInt")
    public boolean isLocationEnabled() {
        // From API 19, the single LOCATION_MODE setting decides; any mode other than
        // LOCATION_MODE_OFF counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode = 0;   //读取失败时按未开启处理
            try {
                mode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Older releases keep the allowed providers as a comma-separated string; a null or
            // empty string means no provider is on.
            String locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
    //定位系统服务
    private void dingWei(){
        // Prepares a fresh one-shot, high-accuracy location request and decides what to show
        // meanwhile from the first-run flag "islogined1", the location switch and the saved cities
        // (located cityDang, picked backCity). The first run always attaches this fragment as
        // listener. Later runs attach it only when no city is saved; with a saved city, the picked
        // one is shown ahead of the located one. The overlay touMingAll, which only toasts on tap,
        // stays up only when location is off and either this is the first run or no city is saved;
        // the block after the branches hides it whenever location is on.
        try {
            cityText.setText("定位中...");
            mlocationClient = new AMapLocationClient(getContext());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);
            cityDang = sp.getString("cityDang", "");
            backCity = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).getString("backCity", "");
            SharedPreferences sf = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
            islogined = sf.getBoolean("islogined1", true);
            System.out.println("查看读取值2" + islogined);
            if (!islogined) {
                //判断有没有开启定位
                if (!locationEnabled) {
                    if (TextUtils.isEmpty(cityDang) && TextUtils.isEmpty(backCity)) {
                        touMingAll.setVisibility(View.VISIBLE);
                        touMingAll.setClickable(true);
                        touMingAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getActivity(),"定位中，请稍后...",Toast.LENGTH_SHORT).show();
                            }
                        });
                        //设置定位回调监听
                        mlocationClient.setLocationListener(this);
                        // Both saved cities are empty on this path, so the staged dateCityValue is
                        // empty until a location result or a pick replaces it.
                        valueEditor.putString("dateCityValue", cityDang);
                        SharedPreferences.Editor edit = sf.edit();
                        edit.putBoolean("islogined1", false);
                        edit.commit();
                    } else {
                        touMingAll.setClickable(false);
                        touMingAll.setVisibility(View.GONE);
                        cityOnClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                                startActivityForResult(intent, 100);
                            }
                        });
                        // A picked city wins over the located one. Example: cityDang "B" with
                        // backCity "A" shows and stores "A"; with backCity empty it shows and
                        // stores "B".
                        if (TextUtils.isEmpty(backCity)) {
                            cityText.setText(cityDang);
                            valueEditor.putString("dateCityValue", cityDang);
                        } else {
                            cityText.setText(backCity);
                            valueEditor.putString("dateCityValue", backCity);
                        }
                    }
                } else if (TextUtils.isEmpty(cityDang) && TextUtils.isEmpty(backCity)) {
                    touMingAll.setVisibility(View.VISIBLE);
                    touMingAll.setClickable(true);
                    touMingAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(),"定位中，请稍后...",Toast.LENGTH_SHORT).show();
                        }
                    });
                    //设置定位回调监听
                    mlocationClient.setLocationListener(this);
                    valueEditor.putString("dateCityValue", cityDang);
                } else {
                    touMingAll.setClickable(false);
                    touMingAll.setVisibility(View.GONE);
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                    if (TextUtils.isEmpty(backCity)) {
                        cityText.setText(cityDang);
                        valueEditor.putString("dateCityValue", cityDang);
                    } else {
                        cityText.setText(backCity);
                        valueEditor.putString("dateCityValue", backCity);
                    }
                }
                // Only this not-first-run path commits here; the first-run paths leave their put
                // staged on the shared editor for the next commit elsewhere.
                valueEditor.commit();
            } else {
                if (!locationEnabled) {
                    touMingAll.setVisibility(View.VISIBLE);
                    touMingAll.setClickable(true);
                    touMingAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getActivity(),"定位中，请稍后...",Toast.LENGTH_SHORT).show();
                        }
                    });
                    //设置定位回调监听
                    mlocationClient.setLocationListener(this);
                    valueEditor.putString("dateCityValue", cityDang);
                    SharedPreferences.Editor edit = sf.edit();
                    edit.putBoolean("islogined1", false);
                    edit.commit();
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                } else {
                    touMingAll.setClickable(false);
                    touMingAll.setVisibility(View.GONE);
                    //设置定位回调监听
                    mlocationClient.setLocationListener(this);
                    valueEditor.putString("dateCityValue", cityDang);
                    SharedPreferences.Editor edit = sf.edit();
                    edit.putBoolean("islogined1", false);
                    edit.commit();
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                }
            }
            if (locationEnabled) {
                touMingAll.setClickable(false);
                touMingAll.setVisibility(View.GONE);
            }
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setLocationCacheEnable(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }catch (Exception e){}
    }



    /**
     * Wires the search box and the message icon. Tapping the box opens AllSearchActivity, and the
     * search key opens JqYcActivity.
     */
    private void Lisenter() {
        try {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String s = editText.getText().toString().trim().toLowerCase();
                    setSearchCityList(s);
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideSoftInput(editText.getWindowToken());
                        String s = editText.getText().toString().trim().toLowerCase();
                        setSearchCityList(s);
                        return true;
                    }
                    return false;
                }
            });
            // A search key press opens JqYcActivity, passing the trimmed, lower-cased text as
            // "content" and the city the sections were last asked for as "city".
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideSoftInput(editText.getWindowToken());
                        String s = editText.getText().toString().trim().toLowerCase();
                        setSearchCityList(s);
                        Intent intent = new Intent(getActivity(), JqYcActivity.class);
                        intent.putExtra("content", s);
                        intent.putExtra("city", refishCity);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                    // City for the search screen, in order of precedence: CityData, then backCity,
                    // then cityDang. Example: CityData empty, backCity "A", cityDang "B" sends
                    // "A". backCity and cityDang are fields filled only by dingWei, so before it
                    // runs both are null.
                    if (TextUtils.isEmpty(CityData)) {
                        if (TextUtils.isEmpty(backCity)) {
                            intent.putExtra("city", cityDang);
                        } else {
                            intent.putExtra("city", backCity);
                        }
                    } else {
                        intent.putExtra("city", CityData);
                    }
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }
            });
            messageRealtive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }
            });
        }catch (Exception e){}

    }

    /**
     * Handles the city list (request 100). The chosen city from extra "data" is shown and stored
     * as backCity and dateCityValue, then a fresh one-shot location starts with this fragment as
     * listener. Example: the user picks "A" while located in "B"; on the next callback, with
     * "islogined1" already false, the text stays "A", cityDang becomes "B", and qieHuan("B")
     * offers switching to "B".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
      // A result without an intent is ignored.
      if (requestCode==100&&data!=null){
          try {
              data1 = data.getStringExtra("data");
              cityText.setText(data1);
              SharedPreferences sf = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
              SharedPreferences.Editor edit = sf.edit();
              edit.putString("backCity", data1);
              edit.commit();
              valueEditor.putString("dateCityValue", data1);
              valueEditor.commit();
              touMingAll.setClickable(false);
              touMingAll.setVisibility(View.GONE);
              touMingAll.setClickable(false);
              touMingAll.setVisibility(View.GONE);
              // The old client is stopped and destroyed before the field is overwritten, since
              // after that it could no longer be reached to stop it.
              if (mlocationClient != null) {
                  mlocationClient.stopLocation();
                  mlocationClient.onDestroy();
              }
              mlocationClient = new AMapLocationClient(getContext());
              mLocationOption = new AMapLocationClientOption();
              mLocationOption.setNeedAddress(true);
              //设置定位回调监听
              mlocationClient.setLocationListener(this);
              // 设置为高精度定位模式
              mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
              //只定位一次
              mLocationOption.setOnceLocation(true);
              mLocationOption.setOnceLocationLatest(true);
              mLocationOption.setLocationCacheEnable(true);
              //设置定位参数
              mlocationClient.setLocationOption(mLocationOption);
              //启动定位
              mlocationClient.startLocation();
          }catch (Exception e){}
      }
    }

    /**
     * Applies a location result. On success (error code 0) it saves latitude and longitude as
     * strings in "CityJdWd", offers the switch banner, shows the picked city if one is saved and
     * otherwise the located one, stores the located city as cityDang and reloads through initPost.
     * On failure, the city falls back to data1 or "全国" when location is off or an app-ops check
     * reports MODE_IGNORED; otherwise the displayed city stays. initPost runs in both cases.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            try {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    String backLati = Double.toString(latitude);
                    String backlong = Double.toString(longitude);
                    SharedPreferences weiduDq = getActivity().getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ef=weiduDq.edit();
                    ef.putString("weiDuDq",backLati);
                    ef.putString("jingDuDq",backlong);
                    ef.commit();
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    city = amapLocation.getCity();//城市信息
                    qieHuan(city);
                    String cityback1 = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).getString("backCity", "");
                    // With no picked city yet, the located city is broadcast. Since this fragment
                    // is subscribed and EventBus defaults to the posting thread, onEvent runs
                    // inside this call, stores the city as backCity and runs initPost before the
                    // next line. The backCity read further down therefore already sees this city.
                    if (TextUtils.isEmpty(cityback1)){
                        EventBus.getDefault().post(city);
                    }
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                    SharedPreferences sf = getActivity().getSharedPreferences("czg1", Context.MODE_PRIVATE);
                    islogined = sf.getBoolean("islogined1", true);
                    System.out.println("查看读取值" + islogined);
                    // After the first run, a saved pick takes precedence over the located city; on
                    // the first run the located city is shown regardless and the flag is written
                    // false.
                    if (!islogined) {
                        String backCity = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE).getString("backCity", "");
                        if (TextUtils.isEmpty(backCity)) {
                            cityText.setText(city);
                            valueEditor.putString("dateCityValue", city);
                        } else {
                            cityText.setText(backCity);
                            valueEditor.putString("dateCityValue", backCity);
                        }

                    } else {
                        cityText.setText(city);
                        valueEditor.putString("dateCityValue", city);
                        SharedPreferences.Editor edit = sf.edit();
                        edit.putBoolean("islogined1",false);
                        edit.commit();
                    }
                    // cityDang always records the latest located city, whichever city is being
                    // displayed.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("cityDang", city);
                    edit.commit();
                    valueEditor.commit();
                    initPost();
                } else {
                    //判断有没有开启定位
                    if (!locationEnabled) {
                        // data1 is the last pick from CityListDataActivity in this fragment
                        // instance; without one, the text falls back to "全国" and the
                        // location-settings prompt follows.
                        if (TextUtils.isEmpty(data1)) {
                            city = "全国";
                            cityText.setText(city);
                            valueEditor.putString("dateCityValue", "全国");
                            valueEditor.commit();
                        }else{
                            cityText.setText(data1);
                            SharedPreferences sf = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sf.edit();
                            edit.putString("backCity", data1);
                            edit.commit();
                            valueEditor.putString("dateCityValue", data1);
                            valueEditor.commit();
                        }
                        touMingAll.setClickable(false);
                        touMingAll.setVisibility(View.GONE);
                        dialog();
                    } else {
                        // OPSTR_FINE_LOCATION is only the name used by the noteOp fallback. If
                        // either check reports MODE_IGNORED, the same fallback as the location-off
                        // case applies, but without the prompt.
                        int geoStatus = checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
                        int geoStatus1 = checkOp(getContext(), 1, AppOpsManager.OPSTR_FINE_LOCATION);
                        if ((AppOpsManager.MODE_IGNORED == geoStatus) || (AppOpsManager.MODE_IGNORED == geoStatus1)) {
                            if (TextUtils.isEmpty(data1)) {
                                city = "全国";
                                cityText.setText(city);
                                valueEditor.putString("dateCityValue", "全国");
                                valueEditor.commit();
                            }else{
                                cityText.setText(data1);
                                SharedPreferences sf = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sf.edit();
                                edit.putString("backCity", data1);
                                edit.commit();
                                valueEditor.putString("dateCityValue", data1);
                                valueEditor.commit();
                            }
                        }
                    }
                    initPost();
                    cityOnClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                            startActivityForResult(intent, 100);
                        }
                    });
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }catch (Exception e){}
        }
    }

    /**
     * Stops and releases the location client along with the view, so the client does not outlive
     * the views its callback writes to; EventBus unregistering is left to onDestroy.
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
     * Rebuilds the banner from a new list. URLs are collected in list order, old pages are removed
     * so repeated responses (as on refresh) do not stack, and the banner is reconfigured with
     * auto-scroll. A click position indexes the stored list: "jq" opens JQdetailsActivity with
     * extra "aid", "yc" opens YcXqActivity with "xqId", and any other value does nothing.
     */
    @Override
    public void successHomeBanner(List<HomeBannerBean> homeBannerBean) {
        try {
            this.homeBannerBean = homeBannerBean;
            strings3D.clear();
            banner_3d.removeAllViews();
            //数据源
            for (int i = 0; i < homeBannerBean.size(); i++) {
                String listpic = homeBannerBean.get(i).getListpic();
                strings3D.add(listpic);
            }
            Log.i("aslow2", "" + strings3D);
            //属性设置
            banner_3d.initBanner(strings3D, true)
                    .addPageMargin(-10, 25) //页面之间间隔，左右缩进
                    .addStartTimer(5)       //定时器，单位秒
                    .addRoundCorners(5)     //圆角度数
                    .finishConfig()         //完成配置提交配置
                    .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // The position is looked up in the field at click time, so it uses the
                            // list of the most recent response.
                            int id = HomePageFragment.this.homeBannerBean.get(position).getId();
                            String jqyc = HomePageFragment.this.homeBannerBean.get(position).getJqyc();
                            if (jqyc.equals("jq")) {
                                Intent intent = new Intent(getActivity(), JQdetailsActivity.class);
                                intent.putExtra("aid", id + "");
                                startActivity(intent);
                            } else if (jqyc.equals("yc")) {
                                Intent intent = new Intent(getActivity(), YcXqActivity.class);
                                intent.putExtra("xqId", id + "");
                                startActivity(intent);
                            }
                        }
                    });
        }catch (Exception e){}
    }


    /**
     * Keeps the list and logs each URL under tag "123asd"; nothing on screen changes.
     */
    @Override
    public void successScenicBanner(List<ScenicBean> scenicBeans) {
    try {
        this.scenicBeans = scenicBeans;
        for (ScenicBean sc : this.scenicBeans) {
            Log.e("123asd", sc.getUrl());
        }
    }catch (Exception e){}
    }

    @Override
    public void successHotScenic(List<HotScenicBean> hotScenicBeans) {
    try {
        // A new adapter is built for each response, given the presenter and the city initPost last
        // used, refishCity.
        HotScenicAdapter hotScenicAdapter = new HotScenicAdapter(getContext(), hotScenicBeans, hotScenicPresenter, refishCity);
        hot_scenic_recycler.setAdapter(hotScenicAdapter);
    }catch (Exception e){}
    }

    /**
     * Each tile opens a list screen with one tile-specific extra, passed exactly as written: a
     * String for JingQuListActivity and an int for YcListActivity. The special-topic tile instead
     * passes name1 from the latest nine-grid response, which is null until that response arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.howMuch:
            Intent intent = new Intent(getContext(), JingQuListActivity.class);
                intent.putExtra("teJiaTaoCan","30");
                startActivity(intent);
                break;
            case R.id.minSu://民宿
                Intent intentH = new Intent(getContext(), YcListActivity.class);
                intentH.putExtra("huJu",23);
                startActivity(intentH);
                break;
            case R.id.wanLe://精品玩乐
                Intent intent2 = new Intent(getContext(), YcListActivity.class);
                intent2.putExtra("zhanLanZhanHUi", 55);
                startActivity(intent2);
                break;
            case R.id.wenQuan:
                Intent intent3 = new Intent(getContext(), JingQuListActivity.class);
                intent3.putExtra("itemFenLei", "9");
                startActivity(intent3);
                break;
            case R.id.yanChuMenPiao://亲子狂嗨
                Intent intent4 = new Intent(getContext(), YcListActivity.class);
                intent4.putExtra("qinZiHuoDong",22);
                startActivity(intent4);
                break;
            case R.id.teJiaQiang://音乐会厅
                Intent intent5 = new Intent(getContext(), YcListActivity.class);
                intent5.putExtra("yinYueHui",20);
                startActivity(intent5);
                break;
            case R.id.zhouBianYou://周边游
                Intent intent6 = new Intent(getContext(), JingQuListActivity.class);
                intent6.putExtra("wanLe", "29");
                startActivity(intent6);
                break;
            case R.id.teJia1:
                Intent intent7 = new Intent(getContext(), JingQuListActivity.class);
                intent7.putExtra("teJia1", "28");
                startActivity(intent7);
                break;
            case R.id.tejiaoMinSu://特惠民宿
                Intent intent8 = new Intent(getContext(), JingQuListActivity.class);
                intent8.putExtra("itemFenLei", "28");
                startActivity(intent8);
                break;
            case R.id.yinYueHui://体育赛事
                Intent intent9 = new Intent(getContext(), YcListActivity.class);
                intent9.putExtra("tiYuSaiShi", 24);
                startActivity(intent9);
                break;
            case R.id.JingDian:
                Intent intent10 = new Intent(getContext(), YcListActivity.class);
                intent10.putExtra("yancahnghui", 19);
                startActivity(intent10);
                break;
            case R.id.qinZi:
                Intent intent11 = new Intent(getContext(), YcListActivity.class);
                intent11.putExtra("xaingSheng", 41);
                startActivity(intent11);
                break;
            case R.id.wuYiZhuanTi:
                Intent intentZT = new Intent(getContext(), ProjectActivity.class);
                intentZT.putExtra("project", name1);
                startActivity(intentZT);
                break;
        }
    }

    @Override
    public void successJiuGong(JiuGongBean jiuGongBean) {
        // name1 is kept for the special-topic tile's click, and the tile image is loaded so its
        // height fits the image's aspect ratio.
        try {
            name1 = jiuGongBean.getName();
            loadPicsFitWidth(getActivity(), jiuGongBean.getImg(), R.drawable.icon_chihe, R.drawable.icon_chihe, image_jg);
            text_jg.setText(name1);
        }catch (Exception e){}
    }
    /**
     * 根据图片实际宽高自适应多少倍imageview的宽高
     *
     * @param context
     * @param url
     * @param errorId
     * @param placeholderId
     * @param imageView
     */
    public static void loadPicsFitWidth(final Context context, String url, int errorId, final int placeholderId, final ImageView imageView) {
        // Skips Glide's memory cache. Once the image is ready, the view switches to FIT_XY and its
        // height is set to keep the image's aspect ratio across the content width. Example: a 1000
        // px view with 20 px side padding gives 960; a 480x240 image scales by 2.0 to 480, plus
        // top and bottom padding. A view not yet laid out (width 0) gets only its padding as
        // height. Both listener methods return false, so Glide still sets the image or error
        // drawable itself.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        params.height = vh;
                        imageView.setLayoutParams(params);
                        return false;
                    }
                })
                .placeholder(placeholderId)
                .error(errorId)
                .into(imageView);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void errorall() {
    }

    @Override
    public void successGuessLik(List<GuessLikeBean> guessLikeBeans) {
        // Copies the results into hotJingDianBeans, the same list refresh empties, and binds a new
        // horizontal-list adapter to it.
        try {
            hotJingDianBeans.clear();
            hotJingDianBeans.addAll(guessLikeBeans);
            CaiNiAdapter caiNiAdapter = new CaiNiAdapter(getContext(), hotJingDianBeans);
            caiNiXiangQuRecycler.setAdapter(caiNiAdapter);
        }catch (Exception e){}
    }

    //推荐演出
    @Override
    public void successHotShow(List<HotShowBean> hotShowBeans) {
        // Shows the hot-show grid and its header remnyc, and binds a new three-column adapter over
        // ycTeHuiBeans.
        ycTeHuiBeans.clear();
        TeHuiRecycler.setVisibility(View.VISIBLE);
        remnyc.setVisibility(View.VISIBLE);
        ycTeHuiBeans.addAll(hotShowBeans);
        ReMenYcAdapter reMenYcAdapter = new ReMenYcAdapter(getActivity(), ycTeHuiBeans);
        TeHuiRecycler.setAdapter(reMenYcAdapter);
    }
    @Override
    public void ohoeerror() {
        // Empties the list and hides the whole section, grid and header alike.
        ycTeHuiBeans.clear();
        TeHuiRecycler.setVisibility(View.GONE);
        remnyc.setVisibility(View.GONE);
    }

    private void checkNotifySetting() {
        // Shows the notification-settings prompt only when this app's notifications are disabled;
        // initView calls it only when location services are on.
        NotificationManagerCompat notification = NotificationManagerCompat.from(getContext());
        boolean isOpened = notification.areNotificationsEnabled();
        if (!isOpened) {
            //跳转到系统设置界面引导用户打开通知
            dialogTongZhi();
        }
    }
    private void dialogTongZhi() {
        try {
            // Same non-cancelable, 75%-width dialog as dialog(), but confirm opens this app's
            // notification settings. The package goes under EXTRA_APP_PACKAGE on API 26 and up,
            // and under "app_package" and "app_uid" on older releases.
            final BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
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
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextUtil.getPackageName());
                        intent.putExtra("android.media.tv.extra.CHANNEL_ID", getContext().getApplicationInfo().uid);
                    } else {
                        intent.putExtra("app_package", ContextUtil.getPackageName());
                        intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                    }
                    startActivity(intent);
                    dialog1.dismiss();
                }
            });
            dialog1 = builder.show();
            //对话框宽度设为屏幕宽度的75%
            Display d = getActivity().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog1.getWindow().getAttributes(); //获取对话框当前的参数值
            lp.width = (int) (d.getWidth() * 0.75);
            dialog1.getWindow().setAttributes(lp);
        }catch (Exception e){}
    }

    /**
     * Offers switching to a city, usually the located one. The banner texts always take the new
     * name, but the banner shows only when a picked city exists and differs from it. Example:
     * backCity "A" and data1 "B" shows it, while data1 "A" or an empty backCity hides it. Tapping
     * the switch makes the city current in every city preference, reloads the sections, broadcasts
     * it (onEvent repeats the stores and reload) and hides the banner.
     */
    private void qieHuan(String data1){
        cityDang1 = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE).getString("cityDang", "");
        SharedPreferences sp = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
        String backCity = sp.getString("backCity", "");
        startKiaQi.setText("切换到"+data1);
        weiZhixx.setText("定位显示你在“"+data1+"”");
        if (!data1.equals(backCity) && !TextUtils.isEmpty(backCity)) {
            //开启切换模式
            kaiQiWeiZhi.setVisibility(View.VISIBLE);
            kaiQiWeiZhi.setClickable(true);
            startKiaQi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityText.setText(data1);
                    // The "callBackCity" edit is committed only after initPost, but initPost reads
                    // "CallBackCity" (capital C), which is committed just below, so it already
                    // sees the new city.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("backCity", data1);
                    valueEditor.putString("dateCityValue", data1);
                    valueEditor.commit();
                    SharedPreferences cityback = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit1 = cityback.edit();
                    edit1.putString("BackCity", data1);
                    edit1.commit();
                    CityData = cityDang;
                    initPresenter();
                    initPost();
                    edit.commit();
                    EventBus.getDefault().post(data1);
                    kaiQiWeiZhi.setVisibility(View.GONE);
                }
            });
        }else{
            kaiQiWeiZhi.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initView; this runs once per fragment instance,
        // whereas the view may be rebuilt several times.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //隐藏软键盘
    public void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, is ignored; otherwise the
        // keyboard is hidden unless it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void successMessage(TongZhiListBean tongZhiListBean) {
        // One badge is bound and reused on every message response, so a later "清零" event hides
        // it.
        if (badge == null) {
            badge = new QBadgeView(getActivity()).bindTarget(messageRealtive);
        }
        // Each response replaces the previous count with getSms_num, drawn at the top end corner
        // of the message icon.
        badge.setBadgeNumber(tongZhiListBean.getSms_num())
                .setBadgeTextSize(8, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
    }
    private void setSearchCityList(String like) {
    }

}
