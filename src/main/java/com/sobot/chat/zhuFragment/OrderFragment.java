/*
 * Builds a scenic-spot home screen for one city: an image banner, a three-column grid of hot spots
 * and a paged two-column recommendation list, each filled by its own presenter through the view
 * callbacks this fragment implements. The city comes from two saved preference values, from a
 * single AMap location fix, or from a String posted on EventBus. onData picks the city and fires
 * all three requests, and once stateCity is 1, backCity wins over the preference value.
 * Recommendations are paged by the page offset in steps of 6 and appended in successForYout.
 * Pull-to-refresh or a new city empties every list and starts again at offset 0.
 */
package com.sobot.chat.zhuFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.gengDuoHotActivity;
import com.sobot.chat.adapter.HotJDHAdapter;
import com.sobot.chat.adapter.JQJXAdapter;
import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.bean.JingQuBean;
import com.sobot.chat.mvp.presenter.ForYouPresenter;
import com.sobot.chat.mvp.presenter.HotJingDianPresenter;
import com.sobot.chat.mvp.presenter.JingQuPresenterBanner;
import com.sobot.chat.mvp.view.ForYouView;
import com.sobot.chat.mvp.view.HotJingDianView;
import com.sobot.chat.mvp.view.JingQuBannerView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends Fragment implements JingQuBannerView, HotJingDianView, ForYouView, OnLoadMoreListener,AMapLocationListener {
    private LinearLayout titleBar;
    private XBanner JingQuBanner;
    private RecyclerView jingXuANRecycler, hotJQRecycler;
    private SmartRefreshLayout smatLayout, smatRefreshLayout;
    private JingQuPresenterBanner jingQuPresenterBanner;
    private HotJingDianPresenter hotJingDianPresenter;
    private ForYouPresenter forYouPresenter;
    /**
     * Item offset sent to the recommendation request, not a page index: it goes 0, 6, 12 as
     * onLoadMore adds 6 for each batch of 6 items, and clear() sets it back to 0.
     */
    private int page = 0;
    private TextView noDate;
    private JQJXAdapter selectedAdapter;
    private ImageView image;
    private EditText editText;
    private RelativeLayout gengDuo,cityOnClick;
    private LinearLayout dongwuyuan, bowuguan, tanxian, shanshui, haidao, jiudian, wenquan, youchuan, chongzhi, gengduo,fenlei;
    /**
     * cityDang is read from the "userInfoDang" preferences and backCity from "callBackCity";
     * backCity is also overwritten by a location fix or an EventBus city and is the value onData
     * prefers.
     */
    private String cityDang,backCity;
    private TextView cityText;
    private SharedPreferences sp1;
    private View view;
    /**
     * Created only in dingWei, so it stays null when the location path is skipped; onDestroy
     * checks for that before stopping it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set to 1 by onEvent and by a successful location fix; from then on onData and onLoadMore use
     * backCity without looking at cityDang.
     */
    private int stateCity = 0;

    /**
     * Banner items; successJingQu replaces this reference with the list it receives, and the
     * banner's click and image callbacks read the field at the moment they run.
     */
    private List<JingQuBean> jingQuBeans = new ArrayList<>();
    private List<HotJingDianBean> hotJingDianBeans = new ArrayList<>();
    /**
     * Grows by one batch per successful recommendation callback and is emptied only by clear(),
     * onEvent or onError.
     */
    private List<ForYouBean> allHotRecommenBeans = new ArrayList<>();


    /**
     * Setup order matters: initView must run first because it finds titleBar for ShiPei and reads
     * the cities that onData uses, and presenters must exist before any request is made.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_fragment, container, false);
        initView();
        ShiPei();
        initPresenter();
        // The "islogined22wh" flag defaults to true, so the location path runs the first time and
        // then writes false; every later creation loads at once from the saved or default city.
        SharedPreferences sp = getActivity().getSharedPreferences("czg22wh", Context.MODE_PRIVATE);
        islogined = sp.getBoolean("islogined22wh", true);
            // With the flag false, data loads straight away; otherwise loading waits for
            // onLocationChanged, which calls onData on both a fix and a failure.
            if (!islogined) {
            onData();
        } else {
            dingWei();
                SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("islogined22wh", false);
            edit.commit();
        }


        return view;
    }
    /**
     * Requests one high-accuracy fix with address data, so getCity() is filled in; the result is
     * delivered to onLocationChanged on this fragment.
     */
    private void dingWei() {
        mlocationClient = new AMapLocationClient(getContext());
        mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationListener(this);
//设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-shot mode with the latest result allowed from cache, so the listener is expected
        // to fire once rather than keep updating.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(true);
        mlocationClient.setLocationOption(mLocationOption);
// 启动定位
        mlocationClient.startLocation();
    }
    /**
     * Every call fires three requests for the same city: banner, hot spots at offset "0" with
     * count "6", and recommendations at the current page offset with count "6". backCity is used
     * unless stateCity is not 1 and backCity is empty while cityDang is set. For example, cityDang
     * "A" with backCity "" uses "A", but cityDang "A" with backCity "B" uses "B".
     */
    private void onData() {
        if (stateCity==1) {
            jingQuPresenterBanner.getJingQuBanner(backCity);
            hotJingDianPresenter.getHotJiangDian(backCity, "0", "6");
            forYouPresenter.getForYou(backCity, page + "", "6");
        } else if (!TextUtils.isEmpty(cityDang) && !TextUtils.isEmpty(backCity)) {
            jingQuPresenterBanner.getJingQuBanner(backCity);
            hotJingDianPresenter.getHotJiangDian(backCity, "0", "6");
            forYouPresenter.getForYou(backCity, page + "", "6");
        } else if (!TextUtils.isEmpty(cityDang)) {
            jingQuPresenterBanner.getJingQuBanner(cityDang);
            hotJingDianPresenter.getHotJiangDian(cityDang, "0", "6");
            forYouPresenter.getForYou(cityDang, page + "", "6");
        } else if (!TextUtils.isEmpty(backCity)) {
            jingQuPresenterBanner.getJingQuBanner(backCity);
            hotJingDianPresenter.getHotJiangDian(backCity, "0", "6");
            forYouPresenter.getForYou(backCity, page + "", "6");
        } else {
            // Reached only when both cities are empty; backCity is passed as it is.
            jingQuPresenterBanner.getJingQuBanner( backCity);
            hotJingDianPresenter.getHotJiangDian( backCity, "0", "6");
            forYouPresenter.getForYou(backCity, page + "", "6");
        }
    }
    /**
     * Called again on every pull-to-refresh, so each refresh works through new presenter objects.
     */
    private void initPresenter() {
        jingQuPresenterBanner = new JingQuPresenterBanner(this);
        hotJingDianPresenter = new HotJingDianPresenter(this);
        forYouPresenter = new ForYouPresenter(this);
    }
    /**
     * True only while a load-more request is pending, so successForYout knows to close the footer
     * spinner.
     */
    private boolean isLoadMore;
    private boolean islogined;

    /**
     * Asks for the next 6 recommendations. From page 0 the first call requests offset 6 and the
     * next offset 12. Results are appended by successForYout.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        page += 6;
        // Load-more uses the same city that onData chose for the first page.
        String city = (stateCity != 1 && TextUtils.isEmpty(backCity) && !TextUtils.isEmpty(cityDang)) ? cityDang : backCity;
        forYouPresenter.getForYou(city, page + "", "6");
    }

    /**
     * Reads the saved cities before any view work, registers for EventBus city strings, binds the
     * views and sets the city label.
     */
    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
        sp1 = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE);
        cityDang = sp1.getString("cityDang", "");
        backCity = sp.getString("backCity", "");
        // onCreateView can run again while this fragment object is still alive, and EventBus
        // throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dongwuyuan = (LinearLayout) view.findViewById(R.id.dongwuyuan);
        bowuguan = (LinearLayout) view.findViewById(R.id.bowuguan);
        tanxian = (LinearLayout) view.findViewById(R.id.tanxian);
        shanshui = (LinearLayout) view.findViewById(R.id.shanshui);
        haidao = (LinearLayout) view.findViewById(R.id.haidao);
        jiudian = (LinearLayout) view.findViewById(R.id.jiudian);
        wenquan = (LinearLayout) view.findViewById(R.id.wenquan);
        youchuan = (LinearLayout) view.findViewById(R.id.youchuan);
        chongzhi = (LinearLayout) view.findViewById(R.id.chongzhi);
        gengduo = (LinearLayout) view.findViewById(R.id.gengduo);
        gengDuo = (RelativeLayout) view.findViewById(R.id.gengDuo);
        editText = (EditText) view.findViewById(R.id.editText);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        noDate = (TextView) view.findViewById(R.id.noDate);
        jingXuANRecycler = (RecyclerView) view.findViewById(R.id.jingXuANRecycler);
        smatLayout = (SmartRefreshLayout) view.findViewById(R.id.smatLayout);
        hotJQRecycler = (RecyclerView) view.findViewById(R.id.hotJQRecycler);
        image = (ImageView) view.findViewById(R.id.image);
        fenlei = (LinearLayout) view.findViewById(R.id.fenlei);
        image.setColorFilter(getResources().getColor(R.color.home_tab_noselected));
        cityText = (TextView) view.findViewById(R.id.cityText);
        JingQuBanner = (XBanner) view.findViewById(R.id.JingQuBanner);
        titleBar = (LinearLayout) view.findViewById(R.id.title_bar);
        cityOnClick = (RelativeLayout) view.findViewById(R.id.cityOnClick);
        // The recommendation list uses two staggered columns and the hot-spot grid uses three.
        jingXuANRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        hotJQRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // Mirrors onData's choice so the label matches the city actually requested.
        if (!TextUtils.isEmpty(cityDang)&&!TextUtils.isEmpty(backCity)) {
            cityText.setText(backCity);
        }else if (!TextUtils.isEmpty(cityDang)){
            cityText.setText(cityDang);
        }else if (!TextUtils.isEmpty(backCity)){
            cityText.setText(backCity);
        }else {
            // With no saved city at all, "全国" is stored in backCity, so onData sends that value
            // instead of an empty one.
            backCity="全国";
            cityText.setText("全国");
        }
        onClick();
        refish();
        // Load-more belongs to the recommendation layout, while pull-to-refresh belongs to
        // smatLayout in refish.
        smatRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Pull-to-refresh drops all three lists, resets paging and reloads everything for the current
     * city.
     */
    private void refish() {
        smatLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                jingQuBeans.clear();
                hotJingDianBeans.clear();
                clear();
                notifyCleared();
                initPresenter();
                onData();
                // Finishes the refresh animation as soon as the requests are sent; the new data
                // arrives later through the view callbacks.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Empties the recommendations, re-enables load-more after an earlier no-more-data state, and
     * returns paging to offset 0. Any exception is ignored.
     */
    public void clear() {
        try {
            allHotRecommenBeans.clear();
            smatRefreshLayout.setNoMoreData(false);
            page = 0;
        } catch (Exception e) {
        }
    }

    /**
     * Redraws both lists after they are emptied. The banner is not touched here; it gets new data
     * in successJingQu.
     */
    private void notifyCleared() {
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataSetChanged();
        }
        if (hotJQRecycler.getAdapter() != null) {
            hotJQRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Any String posted on EventBus other than "清零" is taken as a city name. The city is fixed
     * with stateCity 1, everything is cleared and onData runs. "清零" is ignored.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    public void onEvent(String string) {
        if (!string.equals("清零")) {
            stateCity = 1;
            backCity = string;
            cityText.setText(string);
            jingQuBeans.clear();
            clear();
            hotJingDianBeans.clear();
            allHotRecommenBeans.clear();
            smatRefreshLayout.setNoMoreData(false);
            page = 0;
            notifyCleared();
            onData();
        }
    }

    /**
     * Each category tile opens the same list screen and only changes the "itemFenLei" code. The
     * other handlers open the more-hot-spots, search and city-picker screens.
     */
    private void onClick() {
        fenlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "31");
                startActivity(intent);
            }
        });
        youchuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "7");
                startActivity(intent);
            }
        });
        dongwuyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "11");
                startActivity(intent);
            }
        });
        bowuguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "14");
                startActivity(intent);
            }
        });
        tanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "2");
                startActivity(intent);
            }
        });
        shanshui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "5");
                startActivity(intent);
            }
        });
        haidao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "16");
                startActivity(intent);
            }
        });
        jiudian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "28");
                startActivity(intent);
            }
        });
        wenquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "8");
                startActivity(intent);
            }
        });
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "24");
                startActivity(intent);
            }
        });
        gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JingQuListActivity.class);
                intent.putExtra("itemFenLei", "25");
                startActivity(intent);
            }
        });
        gengDuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), gengDuoHotActivity.class);
                startActivity(intent);
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                // Passes state 1 to the search screen.
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        cityOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                // Started with request code 100.
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension in pixels from the system resources, not
     * the app's.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * On API 19 and above the window draws under the status bar, so the title bar is made taller
     * by the status bar height and gets the same extra top padding. Its content then stays below
     * the bar.
     */
    private void ShiPei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent();
            final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            // WRAP_CONTENT and MATCH_PARENT are negative constants, not sizes, so the real height
            // is only known after layout, and the change is posted until then.
            if (layoutParams.height == LinearLayout.LayoutParams.WRAP_CONTENT
                    || layoutParams.height == LinearLayout.LayoutParams.MATCH_PARENT) {
                titleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // Measured height plus status bar: a 48px bar with a 24px status bar
                        // becomes 72px, and its top padding grows by 24px.
                        layoutParams.height = titleBar.getHeight() + getStatusBarHeight();
                        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(),
                                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    }
                });
            } else {
                // A fixed height can be increased at once, for example 48px + 24px = 72px.
                layoutParams.height += getStatusBarHeight();
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }

    /**
     * API 21 and above gets a fully transparent status bar, with the layout extending under it and
     * stable insets. API 19–20 only has the translucent flag.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Called with banner data. It binds images by position, opens the detail screen on tap, and
     * sets the default page transition.
     */
    @Override
    public void successJingQu(List<JingQuBean> beans) {
        jingQuBeans = beans;
        JingQuBanner.setData(jingQuBeans, null);
        JingQuBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The banner hands this view in again for each position, so it is detached from
                // any parent it still has before Glide loads into it.
                if (view.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.removeView(view);
                }
                Glide.with(getActivity()).load(jingQuBeans.get(position).getListpic()).into((ImageView) view);
            }
        });
        JingQuBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                int id = jingQuBeans.get(position).getId();
                Intent intent = new Intent(getActivity(), JQdetailsActivity.class);
                // The id goes as a String under "aid", and the coordinate, price and venue extras
                // are sent as empty strings.
                intent.putExtra("aid", id + "");
                intent.putExtra("tv_litpic", jingQuBeans.get(position).getListpic());
                intent.putExtra("tv_title", jingQuBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", "");
                intent.putExtra("tv_shouyeprice", "");
                startActivity(intent);

            }
        });
        JingQuBanner.setPageTransformer(Transformer.Default);
    }

    /**
     * Copies the result into the fragment's own list and attaches a new adapter on every call, so
     * each call replaces the grid contents.
     */
    @Override
    public void getHotJingDian(List<HotJingDianBean> beans) {
        hotJingDianBeans.clear();
        hotJingDianBeans.addAll(beans);
        HotJDHAdapter hotJDHAdapter = new HotJDHAdapter(getContext(), hotJingDianBeans);
        hotJQRecycler.setAdapter(hotJDHAdapter);
    }

    /**
     * Appends the batch instead of replacing, which makes load-more work. The adapter is created
     * on the first call and notified on later ones.
     */
    @Override
    public void successForYout(List<ForYouBean> beans) {
        allHotRecommenBeans.addAll(beans);
        if (isLoadMore) {
            smatRefreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        // Hides the empty-data label, which onError may have shown before.
        noDate.setVisibility(View.GONE);
        if (selectedAdapter == null) {
            selectedAdapter = new JQJXAdapter(getActivity(), allHotRecommenBeans);
            jingXuANRecycler.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With nothing loaded yet, the list is redrawn empty, the empty-data label is shown and
     * load-more is closed. With items already shown, only load-more is closed, so earlier pages
     * stay visible. In both cases load-more stays off until clear() runs again.
     */
    @Override
    public void onError(Throwable throwable) {
        if (allHotRecommenBeans.size() == 0 || allHotRecommenBeans == null) {
            allHotRecommenBeans.clear();
            if (selectedAdapter != null) {
                selectedAdapter.notifyDataSetChanged();
            }
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
            noDate.setVisibility(View.VISIBLE);
        } else {
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    /**
     * A null result loads nothing. A fix sets backCity and stateCity before calling onData, while
     * an error still calls onData with the saved or default city.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {

//定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                // The located city replaces backCity and, with stateCity 1, takes priority over
                // cityDang for this and later loads.
                backCity = aMapLocation.getCity();//城市信息
                stateCity=1;
                cityText.setText(backCity);
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                onData();

            } else {
                onData();
//显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Unregisters from EventBus so city events stop reaching this fragment. The location client is
     * stopped and released only if dingWei created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
