/*
 * Shows a two-column, pull-up-paged list of "吃喝玩乐" recommendations for one city, fetched through
 * HotRecommendPresenter, which answers on successHotRecommend or onErroe. Creating the view
 * registers on EventBus and starts a one-shot location fix. That fix, or its failure, makes the
 * first loadData call, so nothing is requested before location answers. Each pull-up moves the
 * offset by 6 and appends the answer to one list that the adapter shows. A String posted on
 * EventBus stores a new city, empties the list and restarts at offset 0.
 */
package com.sobot.chat.fragment;

import android.content.Context;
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
import com.sobot.chat.adapter.SelectedAdapter;
import com.sobot.chat.bean.HotRecommendBean;
import com.sobot.chat.mvp.presenter.HotRecommendPresenter;
import com.sobot.chat.mvp.view.HotRecommendView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's callbacks, the pull-up listener and the location listener, so all
 * three kinds of answer land on this one object and share its fields.
 */
public class PlayerFragment extends Fragment implements HotRecommendView, OnLoadMoreListener,AMapLocationListener {
    private View view;
    private RecyclerView rvHotRecommend;
    private HotRecommendPresenter hotRecommendPresenter;
    /**
     * Offset of the next request, not a page number: 0, then 6, 12 and so on after each pull-up,
     * sent as a string beside the fixed size "6".
     */
    private int page = 0;
    private SmartRefreshLayout refreshLayout;
    /**
     * True from a pull-up until its answer or error is handled; together with page 0 it means a
     * reset happened while that pull-up was out.
     */
    private boolean isLoadMore;
    /**
     * Every row received since the last reset, in arrival order; the adapter is built on this list
     * and is only notified when it changes.
     */
    private List<HotRecommendBean> allHotRecommenBeans = new ArrayList<>();
    private SelectedAdapter selectedAdapter;
    private SharedPreferences sp;
    private TextView noDate;
    //定位
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Latitude and longitude of the fix as strings, handed to the adapter when it is built; null
     * if no fix had succeeded by then.
     */
    private String weiDuDq;
    private String jingDuDq;
    private boolean islogined;
    /**
     * City named by the location fix, used whenever no chosen city is stored; null if the fix
     * failed.
     */
    private String city;
    /**
     * Chosen city; loadData overwrites it from preferences before each use, so the stored value
     * decides the request, not this field.
     */
    private String CityData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.player_fragment, container, false);
        try{
            // initView runs first because it finds refreshLayout and noDate, which the later
            // callbacks use; any exception here is caught and the view is still returned.
            initView();
            dingWei();
            initPresenter();
        }catch (Exception e){

        }

        return view;
    }
    /**
     * Asks for one high-accuracy fix with address data, so the answer carries a city name;
     * onLocationChanged receives it.
     */
    private void dingWei(){
        mlocationClient = new AMapLocationClient(getContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);
        mlocationClient.setLocationOption(mLocationOption);
        // The first loadData happens in onLocationChanged, so the list stays empty until the fix
        // answers.
        mlocationClient.startLocation();
    }
    /**
     * Any String posted on the default EventBus, other than "清零" (the notices were read), is taken
     * as the chosen city.
     */
    @Subscribe
    public void onEvent(String str){
        if (str.equals("清零")) {
            return;
        }

        try{

            // commit writes synchronously, so the loadData call below, which reads the city back
            // from these preferences, already sees the new value.
            SharedPreferences sp_City = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_sp3 = sp_City.edit();
            editor_sp3.putString("BackCity", str);
            editor_sp3.commit();
            // Resets the same way clear() does; if a pull-up is still out, loadData below returns
            // at once and the first page is asked for when that pull-up answers.
            allHotRecommenBeans.clear();
            if(selectedAdapter != null)selectedAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
            CityData = str;
            page = 0;
            loadData();
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView; the registration outlives view recreation, so
        // it is removed only when the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the location client together with the view; nulling it turns a repeat
        // call into a no-op.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    private void initView() {
        noDate=view.findViewById(R.id.noDate);
        // initView runs on each onCreateView, and EventBus throws on a second registration of the
        // same subscriber, so a recreated view must skip it.
        if(!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
        rvHotRecommend = view.findViewById(R.id.player_recycler);
        // Two vertical columns of cards.
        rvHotRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initListener() {
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Empties the list and returns to offset 0 without asking for anything; only a later loadData
     * call fetches the first page again. Lifting no-more-data lets pull-ups work again.
     */
    public void clear(){
        try{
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
        // Example: a pull-up moves page from 0 to 6 and asks for offset 6; clear() then sets page
        // to 0, so loadData returns early. When the offset-6 answer arrives, isLoadMore is true
        // and page is 0, so it is dropped and offset 0 is requested instead.
        if (!isLoadMore || page != 0) {
            return false;
        }
        isLoadMore = false;
        // Ends the footer's loading state, which would otherwise stay up because this answer skips
        // the normal completion in successHotRecommend.
        refreshLayout.finishLoadMore();
        loadData();
        return true;
    }

    public void loadData() {
        // While a pull-up is unanswered after clear() or a city change, the first page waits
        // for that answer, which asks for it (askHeldBackPage).
        if (isLoadMore && page == 0) return;
        try{
            // "islogined2" in "czg2" defaults to true, so the very first load ignores any stored
            // city and uses the located one.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("czg2", Context.MODE_PRIVATE);
            // 使用getBoolean()方法获取boolean值，如果找不到该key则使用默认值true
            islogined = sharedPreferences.getBoolean("islogined2", true);
            System.out.println("查看读取值"+islogined);
            // Later loads prefer the city stored under "BackCity" and fall back to the located
            // city when none is stored.
            if(islogined == false){
                SharedPreferences sp_City = getActivity().getSharedPreferences("CallBackCity", Context.MODE_PRIVATE);
                CityData = sp_City.getString("BackCity", "");
                if(TextUtils.isEmpty(CityData)){
                    hotRecommendPresenter.getHotRecommend("吃喝玩乐",city, page + "", "6");
                }else {
                    hotRecommendPresenter.getHotRecommend("吃喝玩乐",CityData, page + "", "6");
                }
            }else {
                // These preferences are app-wide, so the first load in any fragment reading this
                // flag clears it for all of them.
                hotRecommendPresenter.getHotRecommend("吃喝玩乐",city, page + "", "6");
                // 获取Editor对象
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // 设置参数
                editor.putBoolean("islogined2", false);
                // 提交
                editor.commit();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onErroe() {
        try{
            // As in the result callback; a failed pull-up is no longer pending either.
            if (askHeldBackPage()) return;
            isLoadMore = false;
            // No rows at all: the list is emptied and the empty-state text is shown.
            if(allHotRecommenBeans.size()==0||allHotRecommenBeans==null) {
                allHotRecommenBeans.clear();
                if(selectedAdapter != null)selectedAdapter.notifyDataSetChanged();
                // No-more-data stops further pull-ups until clear() or a city change lifts it.
                refreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);

            }else{
                // Rows already shown stay, but any failure, a failed pull-up included, still ends
                // paging until the next reset.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }catch (Exception e){

        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Example: after the first page, page goes from 0 to 6, and the next pull-up takes it to
        // 12.
        page = page + 6;
        loadData();// 上拉加载后 重新返回数据
    }

    private void initPresenter() {
        hotRecommendPresenter = new HotRecommendPresenter(this);
    }

    @Override
    public void successHotRecommend(List<HotRecommendBean> hotRecommendBeans) {
        try{
            // A dropped answer is not appended, so rows of the list before the reset never reach
            // the new one.
            if (askHeldBackPage()) return;
            // Pages accumulate; a first page after a reset lands in the emptied list.
            allHotRecommenBeans.addAll(hotRecommendBeans);
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is built once, on the first answer, with the coordinates known at that
            // moment; later answers only notify it.
            if (selectedAdapter == null) {
                selectedAdapter = new SelectedAdapter(getActivity(), allHotRecommenBeans,weiDuDq,jingDuDq);
                rvHotRecommend.setAdapter(selectedAdapter);
            } else {
                selectedAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){

        }

    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and makes no request.
        if (amapLocation != null) {
            // Success and failure both call loadData; on failure city keeps its earlier value,
            // null if no fix ever succeeded.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                double weiDu = amapLocation.getLatitude();//获取纬度
                double jingDu = amapLocation.getLongitude();//获取经度
                weiDuDq = Double.toString(weiDu);
                jingDuDq = Double.toString(jingDu);
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                // Only the city is kept for loadData; the other getter calls here discard their
                // results.
                city = amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                loadData();
            } else {
                loadData();
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
