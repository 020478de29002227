/*
 * Lists recommended performance items in a two-column grid, in blocks of 6 rows. The city comes
 * from a one-shot location fix or from stored preferences. onCreateView wires the views and
 * registers with EventBus, starts the location request and creates a YYYcPresenter. A location
 * answer, a pull-up and a posted String event each lead to loadData, and answers arrive in
 * successYyYcView or onError. clear() and a city event reset the list and the offset.
 * askHeldBackPage and the guard in loadData stop a pending pull-up answer from mixing into the new
 * list.
 */
package com.sobot.chat.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.YcTuiJianAdapter;
import com.sobot.chat.bean.YYYcBean;
import com.sobot.chat.mvp.presenter.HotRecommendPresenter;
import com.sobot.chat.mvp.presenter.YYYcPresenter;
import com.sobot.chat.mvp.view.YYYcView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PerformanceFragment extends Fragment implements YYYcView, OnLoadMoreListener, AMapLocationListener {
    private View view;
    private TextView noDate;
    private SmartRefreshLayout refreshLayout;//刷新控件
    private RecyclerView rvHotRecommend;
    private HotRecommendPresenter hotRecommendPresenter;
    private YcTuiJianAdapter selectedAdapter;
    private boolean isLoadMore;
    /**
     * Row offset for requests, stepping by the block size of 6: 0, 6, 12.
     */
    private int page = 0;
    /**
     * Backing list given to the adapter when it is first created. All later changes happen in this
     * same list.
     */
    private List<YYYcBean> allHotRecommenBeans = new ArrayList<>();
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private SharedPreferences sp;
    private YYYcPresenter yyYcPresenter;
    /**
     * City from the last successful fix; null until one succeeds.
     */
    private String city;
    /**
     * Latitude of the last successful fix as a decimal string, passed to the adapter when it is
     * first created, as is the longitude below.
     */
    private String weiDuDq;
    private String jingDuDq;
    private boolean islogined;
    /**
     * City for requests after the first run. loadData refills it from preferences before use.
     */
    private String CityData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.performance_fragment, container, false);
        // Exceptions in these steps are swallowed, so the view is returned even when setup stopped
        // partway. The presenter is created after the location request has been started.
        try {
            //先初始化
            initView();
            //开始定位
            dingWei();
            //创建presenter
            initPresenter();

        }catch (Exception e){
        }
        return view;
    }
    //定位
    private void dingWei(){
        //声明AMapLocationClient类对象
        mlocationClient = new AMapLocationClient(getContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Address data is requested so that the fix carries the city name stored in
        // onLocationChanged.
        mLocationOption.setNeedAddress(true);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, preferring the latest result and allowing a cached one. So one
        // location answer triggers the first loadData of each view.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //开启定位
        mlocationClient.startLocation();
    }

    //用eventBus订阅
    @Subscribe
    public void onEvent(String city) {
        try {
            // Any String posted to the default EventBus resets the list, lets the footer load
            // again and goes back to offset 0 before asking.
            allHotRecommenBeans.clear();
            if(selectedAdapter != null)selectedAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
            // Stored only in CityData, which loadData overwrites from preferences or bypasses in
            // favour of the located city. So the posted text does not reach the request.
            CityData =city;
            page = 0;
            loadData();
        }catch (Exception e){
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is dropped only here, so it outlives view rebuilds and lasts as long as
        // the fragment instance.
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        noDate=(TextView) view.findViewById(R.id.noDate);
        // Guarded because initView runs for each new view, while the registration from an earlier
        // view is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        //设置RecyclerView显示的列数和滑动方向
        rvHotRecommend = (RecyclerView) view.findViewById(R.id.performance_recycler);
        rvHotRecommend.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        initListener();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initListener(){
        //刷新控件
        refreshLayout.setOnLoadMoreListener(this);

    }
    /**
     * Resets the list and paging and notifies the adapter. There is no request.
     */
    public void clear(){
        try {
            allHotRecommenBeans.clear();
            if(selectedAdapter != null)selectedAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
            page = 0;
        }catch (Exception e){
        }
    }


    /**
     * A pull-up answered after clear() or a city change holds rows of the list before it: its
     * answer is dropped, and the first page that loadData held back is asked for now.
     */
    private boolean askHeldBackPage() {
        // Example: a pull-up moves the offset to 6 and asks. A city event sets it back to 0, and
        // loadData returns early. When the offset-6 answer arrives, it is dropped and offset 0 is
        // requested.
        if (!isLoadMore || page != 0) {
            return false;
        }
        // The flag is cleared first so that the loadData call below is not stopped by its own
        // guard.
        isLoadMore = false;
        refreshLayout.finishLoadMore();
        loadData();
        return true;
    }

    //这里请求接口的数据
    public void loadData(){
        // While a pull-up is unanswered after clear() or a city change, the first page waits
        // for that answer, which asks for it (askHeldBackPage).
        if (isLoadMore && page == 0) return;
        // Preferences file "czg2", key "islogined2" (default true), marks the first run.
        // HostelFragment shares the same key, so only whichever of the two loads first takes the
        // first-run branch.
        try {
            //定义开启私有模式
            SharedPreferences czg2 = getActivity().getSharedPreferences("czg2", getActivity().MODE_PRIVATE);
            //第一次进来的时候获取islogin的值
            islogined = czg2.getBoolean("islogined2", true);
            System.out.println("查看读取值" + islogined);
            if (islogined == false) {
                //当不是第一次进来时，去share里面取值
                SharedPreferences CallBackCity = getActivity().getSharedPreferences("CallBackCity", getActivity().MODE_PRIVATE);
                CityData = CallBackCity.getString("BackCity", "");
                // An empty stored city falls back to the located city, which is null if no fix has
                // succeeded.
                if (TextUtils.isEmpty(CityData)) {
                    yyYcPresenter.getYYYc( city, page + "", "6");
                } else {
                    yyYcPresenter.getYYYc( CityData, page + "", "6");
                }
            } else {//当是第一次进来时，先去接口请求，再改隐藏位置的定位获取，使其变成false;
                // First run: request with the located city, then store false so that later calls
                // read the stored city.
                yyYcPresenter.getYYYc( city, page + "", "6");
                SharedPreferences.Editor editor1 = czg2.edit();
                editor1.putBoolean("islogined2", false);
                //注意这里不要落下commit()提交，不然无法保存值
                editor1.commit();
            }
        }catch (Exception e){
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Example: offset 0 becomes 6, then 12, and each request asks for 6 rows from there.
        page = page + 6;
        loadData();
    }

    private void initPresenter(){
        yyYcPresenter = new YYYcPresenter(this);

    }


    @Override
    public void successYyYcView(List<YYYcBean> yyYcBean) {
        try {
            // This must come before the append; otherwise rows for the old offset would enter the
            // reset list.
            if (askHeldBackPage()) return;
            // Rows are only appended. At offset 0 the list has already been emptied by clear() or
            // onEvent.
            this.allHotRecommenBeans.addAll(yyYcBean);

            if (isLoadMore) {
                refreshLayout.finishLoadMore();//结束加载更多
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            if (selectedAdapter == null) {
                // The adapter receives the coordinates held now. A later fix reassigns the fields
                // but not the references the adapter was given.
                selectedAdapter = new YcTuiJianAdapter(getActivity(), allHotRecommenBeans, weiDuDq, jingDuDq);
                rvHotRecommend.setAdapter(selectedAdapter);//将adapter传给RecyclerView
            } else {
                selectedAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // As in the result callback; a failed pull-up is no longer pending either.
            if (askHeldBackPage()) return;
            // The failed pull-up is finished. Clearing the flag lets the next reset request its
            // first page at once.
            isLoadMore = false;
            // With no rows, the emptied list is shown with the no-data text; with rows, they stay.
            // Either way the footer is marked as having no more data until clear() or a city event
            // calls setNoMoreData(false).
            if (allHotRecommenBeans.size() == 0 || allHotRecommenBeans == null) {
                allHotRecommenBeans.clear();
                if (selectedAdapter != null) {
                    selectedAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
                noDate.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
            }
        }catch (Exception e1){
        }

    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix still calls loadData, using whatever city was held before, which is null if
        // no fix succeeded.
        if (null != location){
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (location.getErrorCode()== 0){
                location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                weiDuDq = Double.toString(latitude);
                jingDuDq = Double.toString(longitude);
                // Only latitude, longitude and city are kept from the fix; the results of the
                // other getter calls are discarded.
                location.getAccuracy();//获取精度信息
                location.getAddress();
                location.getCountry();
                location.getProvince();
                city = location.getCity();
                location.getDistrict();
                location.getStreet();
                location.getStreetNum();
                location.getCityCode();
                location.getAdCode();
                //定位成功回调信息，设置相关消息

                loadData();

            }else {
                //定位失败
                loadData();
                Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }
    }


}
