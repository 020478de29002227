/*
 * Builds a home screen that loads four content sections for one city and keeps a banner pager and
 * a highlight list in step. The city comes from a one-shot device location on the first launch,
 * from saved preferences, or from a String posted on the default EventBus. onPost picks the city
 * and asks the four presenters for data. Their success callbacks append to the shared lists and
 * bind adapters. Refresh, a city change and load-more all reset or advance the shared page offset
 * and lists before asking again. A Handler moves the pager forward every 3000 ms until the view is
 * destroyed.
 */
package com.sobot.chat.zhuFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.GengDuoHeJiActivity;
import com.sobot.chat.activity.YcListActivity;
import com.sobot.chat.adapter.BiKanYcAdapter;
import com.sobot.chat.adapter.HeJiAdapter;
import com.sobot.chat.adapter.JingXuanAdapter;
import com.sobot.chat.bean.HeJiShowBean;
import com.sobot.chat.bean.JingXuanBean;
import com.sobot.chat.bean.SeeZoneBean;
import com.sobot.chat.bean.YcBannerBean;
import com.sobot.chat.customView.VerticalScrollView;
import com.sobot.chat.huaLang.HengLunBoAdapter;
import com.sobot.chat.huaLang.SimpleOverlayAdapter;
import com.sobot.chat.mvp.presenter.HeJiShowPresenter;
import com.sobot.chat.mvp.presenter.JingXuanPresenter;
import com.sobot.chat.mvp.presenter.SeeZonePresenter;
import com.sobot.chat.mvp.presenter.YYYcPresenter;
import com.sobot.chat.mvp.presenter.YcBannerPresenter;
import com.sobot.chat.mvp.presenter.YcHotPresenter;
import com.sobot.chat.mvp.presenter.YcTeHuiPresenter;
import com.sobot.chat.mvp.view.HeJiShowView;
import com.sobot.chat.mvp.view.JingXuanView;
import com.sobot.chat.mvp.view.SeeZoneView;
import com.sobot.chat.mvp.view.YcBannerView;
import com.sobot.chat.utilsTool.NoScrollViewPager;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenters call back into the success and error methods of the four view interfaces. The
 * refresh layout calls onLoadMore, and the location client calls onLocationChanged.
 */
public class YCFragment extends Fragment implements HeJiShowView, YcBannerView, SeeZoneView, JingXuanView, OnLoadMoreListener,AMapLocationListener {


    /**
     * Created in startLooper2 and used by MyRunnable to re-post itself.
     */
    private Handler handler;
    private NoScrollViewPager vp;
    private VerticalScrollView scroll_view;

    boolean isRunning = false;
    MyRunnable runnable = new MyRunnable();
    private RecyclerView recycler, TeHuiRecycler;
    private List<YcBannerBean> beans = new ArrayList<>();
    private HengLunBoAdapter hengLunBoAdapter;
    /**
     * Row offset sent as the page argument. It grows by 6, matching the page size "6", and clear()
     * sets it back to 0.
     */
    private int page = 0;
    private RecyclerView jingXuANRecycler;
    private TextView cityText, gengduofen;
    private EditText editText;
    private RelativeLayout cityOnClick, hejiRv;
    private TextView noDate;
    private YYYcPresenter yyYcPresenter;
    private RecyclerView heJiRecycler;
    private ImageView image;
    private RelativeLayout gengduoHeJi;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient;
    /**
     * 0 until a city is set by a location fix or an EventBus event, then 1. Once it is 1, onPost
     * and onLoadMore always use backCity.
     */
    private int stateCity = 0;
    private HeJiShowPresenter heJiShowPresenter;
    private YcBannerPresenter ycBannerPresenter;
    private SeeZonePresenter seeZonePresenter;
    private JingXuanPresenter jingXuanPresenter;
    /**
     * False after each reset. The first time moveToPosition gets an index past the end of beans,
     * it sets this to true.
     */
    private boolean count = false;
    /**
     * Fallback highlight index, kept in the "count" preferences under the key "position".
     */
    private int positionWW;
    private LinearLayout titleBar;
    /**
     * The three lists below fill up across callbacks and are emptied only on refresh or a city
     * change.
     */
    private List<HeJiShowBean.DataBean> data = new ArrayList<>();
    private List<SeeZoneBean> ycTeHuiBeans = new ArrayList<>();
    private List<JingXuanBean> allHotRecommenBeans = new ArrayList<>();
    private SmartRefreshLayout smatLayout;
    private YcHotPresenter ycHotPresenter;
    private YcTeHuiPresenter ycTeHuiPresenter;
    /**
     * City from location, from the picker event, or read from the "callBackCity" preferences in
     * initView.
     */
    private String backCity;
    private String[] imageLitpic;
    /**
     * Stored city from the "userInfoDang" preferences. onEvent overwrites the stored value, but
     * this field keeps the value read in initView.
     */
    private String cityDang;
    private SharedPreferences sp1;
    private JingXuanAdapter selectedAdapter;
    private boolean islogined;
    /**
     * Set by onLoadMore so successJingXuan knows to end the load-more animation.
     */
    private boolean isLoadMore = false;
    /**
     * Handles load-more for the list section. smatLayout handles pull-to-refresh.
     */
    private SmartRefreshLayout smatRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before initView, which finds every child through this field.
        view = inflater.inflate(R.layout.yc_fragment, container, false);
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#ffffff"));
        // initView runs before ShiPei because ShiPei reads titleBar, and initPresenter runs before
        // onPost.
        initView();
        ShiPei();
        initPresenter();
        // The flag defaults to true. So the first creation ever locates the device and writes
        // false, and every later creation loads at once with the stored city.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("czg2wh", Context.MODE_PRIVATE);
        islogined = sharedPreferences.getBoolean("islogined2wh", true);
        if (!islogined) {
            onPost();
        } else {
            // On this path the data load starts from onLocationChanged instead of here.
            dingWei();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("islogined2wh", false);
            edit.commit();
        }
        return view;
    }

    /**
     * Asks for one high-accuracy fix with address details. The result arrives in
     * onLocationChanged.
     */
    private void dingWei() {
        mlocationClient = new AMapLocationClient(getContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }


    /**
     * Each presenter gets this fragment as its view. Refresh calls this again, so new presenter
     * objects replace the old ones.
     */
    private void initPresenter() {
        ycBannerPresenter = new YcBannerPresenter(this);
        seeZonePresenter = new SeeZonePresenter(this);
        jingXuanPresenter = new JingXuanPresenter(this);
        heJiShowPresenter = new HeJiShowPresenter(this);
    }

    /**
     * 上传定位的地址
     */
    private void onPost() {
        // City choice: if stateCity is 1, backCity is used. Otherwise backCity is used when it is
        // non-empty, and cityDang only when backCity is empty. For example, with backCity "" and
        // cityDang "X", the requests go out for "X".
        if (stateCity == 1) {
            ycBannerPresenter.getYcBanner(backCity);
            seeZonePresenter.getSeeZone(backCity);
            // Page offset as a string, with a fixed size of 6 items.
            jingXuanPresenter.getJingXuan(backCity, "" + page, "6");
            heJiShowPresenter.getHeJiShow(backCity);
        } else {
            if (!TextUtils.isEmpty(cityDang) && !TextUtils.isEmpty(backCity)) {
                ycBannerPresenter.getYcBanner(backCity);
                seeZonePresenter.getSeeZone(backCity);
                jingXuanPresenter.getJingXuan(backCity, "" + page, "6");
                heJiShowPresenter.getHeJiShow(backCity);
            } else if (!TextUtils.isEmpty(cityDang)) {
                ycBannerPresenter.getYcBanner(cityDang);
                seeZonePresenter.getSeeZone(cityDang);
                jingXuanPresenter.getJingXuan(cityDang, "" + page, "6");
                heJiShowPresenter.getHeJiShow(cityDang);
            } else if (!TextUtils.isEmpty(backCity)) {
                ycBannerPresenter.getYcBanner(backCity);
                seeZonePresenter.getSeeZone(backCity);
                jingXuanPresenter.getJingXuan(backCity, "" + page, "6");
                heJiShowPresenter.getHeJiShow(backCity);
            } else {
                ycBannerPresenter.getYcBanner(backCity);
                seeZonePresenter.getSeeZone(backCity);
                jingXuanPresenter.getJingXuan(backCity, "" + page, "6");
                heJiShowPresenter.getHeJiShow(backCity);
            }
        }

    }

    /**
     * Receives every String posted on the default bus. A city is shown, the lists and paging are
     * reset, the data is reloaded, and the city is saved as cityDang.
     */
    @Subscribe
    public void onEvent(String backCity) {
        // Events equal to this literal are ignored.
        if (!backCity.equals("清零")) {
            stateCity = 1;
            this.backCity = backCity;
            cityText.setText(backCity);
            // The lists are emptied before onPost so the appending callbacks start from nothing.
            // clear() also puts page back to 0.
            ycTeHuiBeans.clear();
            data.clear();
            beans.clear();
            clear();
            onPost();
            SharedPreferences.Editor edit1 = sp1.edit();
            edit1.putString("cityDang", backCity);
            edit1.commit();
        }
    }


    private View view;

    /**
     * Clears the stored highlight index so the banner sync starts over.
     */
    private void initView() {
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("count", Context.MODE_PRIVATE);
        sharedPreferences1.edit().clear().commit();
        count = false;
        SharedPreferences sp = getActivity().getSharedPreferences("callBackCity", Context.MODE_PRIVATE);
        sp1 = getActivity().getSharedPreferences("userInfoDang", Context.MODE_PRIVATE);
        cityDang = sp1.getString("cityDang", "");
        this.backCity = sp.getString("backCity", "");
        // The guard stops a second registration when the view is rebuilt on the same instance.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        gengduofen = view.findViewById(R.id.gengduofen);
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        hejiRv = view.findViewById(R.id.hejiRv);
        editText = view.findViewById(R.id.editText);
        noDate = view.findViewById(R.id.noDate);
        heJiRecycler = view.findViewById(R.id.heJiRecycler);
        jingXuANRecycler = view.findViewById(R.id.jingXuANRecycler);
        cityText = view.findViewById(R.id.cityText);
        cityOnClick = view.findViewById(R.id.cityOnClick);
        image = view.findViewById(R.id.image);
        gengduoHeJi = view.findViewById(R.id.gengduoHeJi);
        image.setColorFilter(getResources().getColor(R.color.home_tab_noselected));
        titleBar = view.findViewById(R.id.title_bar);
        // Shows the same city onPost will request: backCity when it is set, cityDang otherwise.
        if (!TextUtils.isEmpty(cityDang) && !TextUtils.isEmpty(backCity)) {
            cityText.setText(backCity);
        } else if (!TextUtils.isEmpty(cityDang)) {
            cityText.setText("" + cityDang);
        } else if (!TextUtils.isEmpty(backCity)) {
            cityText.setText(backCity);
        } else {
            // With no stored city, backCity gets this fallback so onPost sends it instead of an
            // empty value.
            backCity = "全国";
            cityText.setText("" + backCity);
        }
        vp = (NoScrollViewPager) view.findViewById(R.id.stack_card_vp);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        TeHuiRecycler = (RecyclerView) view.findViewById(R.id.TeHuiRecycler);
        heJiRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        TeHuiRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        jingXuANRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smatLayout = (SmartRefreshLayout) view.findViewById(R.id.smatLayout);
        scroll_view = (VerticalScrollView) view.findViewById(R.id.scroll_view);
        smatRefreshLayout.setOnLoadMoreListener(this);

        cityOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityListDataActivity.class);
                // Opens the city picker with request code 100.
                startActivityForResult(intent, 100);
            }
        });
        // The first auto-advance runs 3000 ms after the view is built.
        refish();
        startLooper2();
        onClick();

    }

    private void onClick() {
        gengduofen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), YcListActivity.class);
                // Opens the list screen with extra "allSo" set to "0".
                intent.putExtra("allSo", "0");
                startActivity(intent);

            }
        });

        gengduoHeJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GengDuoHeJiActivity.class);
                startActivity(intent);
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllSearchActivity.class);
                // Opens search with extra "state" set to 1.
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh resets the highlight state, lists and paging, then reloads the current city.
     */
    private void refish() {
        smatLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("count", Context.MODE_PRIVATE);
                sharedPreferences1.edit().clear().commit();
                count = false;
                beans.clear();
                clear();
                ycTeHuiBeans.clear();
                data.clear();
                initPresenter();
                onPost();
                // Ends the refresh animation right after the requests are sent, without waiting
                // for responses.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Checks the banner item matching pager page n. When n is at or past the end of beans, it
     * walks a stored index instead. For example, with 3 beans and overflow each time, the first
     * call checks 0 and sets count. Later calls read the stored value, add 1, and save it, giving
     * 1, 2, then 3 > 2 wraps to 0.
     */
    public void moveToPosition(RecyclerView recyclerView, int n) {
        // If reading the preference fails, positionWW keeps its previous value.
        try {
            SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("count", Context.MODE_PRIVATE);
            positionWW = sharedPreferences1.getInt("position", 0);
        } catch (Exception e) {
        }
        if (n >= beans.size()) {
            if (count) {
                positionWW = positionWW + 1;
                try {
                    if (positionWW > beans.size() - 1) {
                        positionWW = 0;
                        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("count", Context.MODE_PRIVATE);
                        sharedPreferences1.edit().putInt("position", 0).commit();
                    } else {
                        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("count", Context.MODE_PRIVATE);
                        sharedPreferences1.edit().putInt("position", positionWW).commit();
                    }
                } catch (Exception e) {
                }
            } else {
                positionWW = 0;
                count = true;
            }
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setCheck((i == positionWW) ? true : false);
            }
        } else {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setCheck((i == n) ? true : false);
            }
        }

        // Needs hengLunBoAdapter, which successYcBanner creates.
        hengLunBoAdapter.notifyDataSetChanged();
    }


    private void startLooper2() {
        handler = new Handler();
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Asks for the next 6 items. page goes 0, 6, 12 and so on as an offset.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        page = page + 6;
        // Load-more uses the same city that onPost chose for the first page.
        String city = (stateCity != 1 && TextUtils.isEmpty(backCity) && !TextUtils.isEmpty(cityDang)) ? cityDang : backCity;
        jingXuanPresenter.getJingXuan(city, "" + page, "6");
    }

    /**
     * Resets the list section for a new first page, including the no-more-data state. Any
     * exception is swallowed.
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
     * Shows the section only when getData() is an ArrayList. A null result fails instanceof and
     * hides it. The rows are appended to this.data and a new adapter is bound each time.
     */
    @Override
    public void successHeJiShow(HeJiShowBean heJiShowBean) {
        Log.e("assssss", heJiShowBean.getPic() + "");
        if(heJiShowBean.getData() instanceof ArrayList){
            hejiRv.setVisibility(View.VISIBLE);
            heJiRecycler.setVisibility(View.VISIBLE);
            List<HeJiShowBean.DataBean> data = heJiShowBean.getData();
            this.data.addAll(data);
            HeJiAdapter heJiAdapter = new HeJiAdapter(getActivity(), this.data, heJiShowBean.getPic(),heJiShowBean);
            heJiRecycler.setAdapter(heJiAdapter);
        }else {
            hejiRv.setVisibility(View.GONE);
            heJiRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void errorHeJi(Throwable e) {

    }

    /**
     * Stops the auto-advance so the runnable no longer touches vp after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }

    /**
     * Matches the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        EventBus.getDefault().unregister(this);
    }

    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Advances the pager by one every 3000 ms and re-posts itself until onDestroyView
            // removes it.
            vp.setCurrentItem(vp.getCurrentItem() + 1);
            // The 3000 ms delay is the banner interval.
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Extends the title bar under a transparent status bar by adding the status-bar height to its
     * height and top padding. Any exception leaves the bar unchanged.
     */
    private void ShiPei() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }

            makeStatusBarTransparent();

            final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            // A WRAP_CONTENT or MATCH_PARENT height is known only after layout, so the change is
            // posted. For example, a measured 48 px bar with a 24 px status bar becomes 72 px,
            // with 24 px more top padding.
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                titleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = titleBar.getHeight() + getStatusBarHeight();
                        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    }
                });
            } else {
                layoutParams.height += getStatusBarHeight();
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        } catch (Exception E) {
        }
    }


    /**
     * From API 21 up, the window draws its own system bar background, lays out under the status
     * bar and colours it transparent. On API 19 and 20 it uses the translucent flag instead.
     */
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the platform dimension resource from the system Resources, not the app's.
     */
    public int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void successYcBanner(List<YcBannerBean> ycBannerBeans) {
        // The field now refers to the response list, so moveToPosition flags those same objects.
        beans = ycBannerBeans;
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setCheck((i == 0) ? true : false);
        }
        hengLunBoAdapter = new HengLunBoAdapter(getActivity(), beans);
        recycler.setAdapter(hengLunBoAdapter);
        // Two parallel arrays: index i holds the picture URL and id of banner i.
        imageLitpic = new String[ycBannerBeans.size()];
        int[] ids = new int[ycBannerBeans.size()];
        for (int i = 0; i < ycBannerBeans.size(); i++) {
            imageLitpic[i] = ycBannerBeans.get(i).getListpic();
            ids[i] = ycBannerBeans.get(i).getId();
        }
        SimpleOverlayAdapter adapter = new SimpleOverlayAdapter(getActivity());
        adapter.setImgUrlsAndBindViewPager(vp, imageLitpic, ids, ycBannerBeans.size());
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted list item in step with the page shown.
                moveToPosition(recycler, position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Appends the new items and binds a new adapter over the whole list each time.
     */
    @Override
    public void successSeeZone(List<SeeZoneBean> seeZoneBeans) {
        ycTeHuiBeans.addAll(seeZoneBeans);
        BiKanYcAdapter biKanYcAdapter = new BiKanYcAdapter(getActivity(), ycTeHuiBeans);
        TeHuiRecycler.setAdapter(biKanYcAdapter);
    }

    /**
     * Appends the page of items. The adapter is created once and later only notified, because it
     * holds the same list object.
     */
    @Override
    public void successJingXuan(List<JingXuanBean> jingXuanBeans) {
        allHotRecommenBeans.addAll(jingXuanBeans);
        if (isLoadMore) {
            smatRefreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        noDate.setVisibility(View.GONE);
        if (selectedAdapter == null) {
            selectedAdapter = new JingXuanAdapter(getActivity(), allHotRecommenBeans);
            jingXuANRecycler.setAdapter(selectedAdapter);
        } else {
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An error with items already shown is treated as the end of the data. With no items, the
     * empty placeholder is shown and load-more is closed.
     */
    @Override
    public void onErrorJx(Throwable e) {
        if (allHotRecommenBeans.size() != 0) {
            if (allHotRecommenBeans != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            allHotRecommenBeans.clear();
            if (selectedAdapter != null) {
                selectedAdapter.notifyDataSetChanged();
            }
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success (error code 0), the fix's city becomes backCity with stateCity 1, and the data
     * loads. On failure, the data loads with the stored city. A null result loads nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                String address = amapLocation.getAddress();
                String country = amapLocation.getCountry();
                String bProvince_ = amapLocation.getProvince();
                String city_ = amapLocation.getCity();
                String district_ = amapLocation.getDistrict();
                String street_ = amapLocation.getStreet();
                String streetnum = amapLocation.getStreetNum();
                String cityCode_ = amapLocation.getCityCode();
                String areaCode_ = amapLocation.getAdCode();
                // Of the fields read above, only the city is used.
                backCity = city_;
                stateCity = 1;
                cityText.setText(backCity);
                onPost();
            } else {
                onPost();
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }


}
