/*
 * Shows a paged, vertical list of YanChuListBean items that are fetched through
 * YanChuListPresenter and drawn by AllYanChuAdapter inside a SmartRefreshLayout. Outside callers
 * change the two filters tui and time1, and the city value, through onMainAction or
 * onTuiMainAction, which reset paging and send a new request through onPost. Pull-to-refresh
 * restarts from page 0, while load-more advances the offset. The presenter answers through
 * successYanChuList or errorBecause, which fill the shared list and manage the footer and the
 * empty view. onCreateView must run first, because every entry point uses the refresh layout and
 * the presenter that it creates.
 */
package com.sobot.chat.ycFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.AllYanChuAdapter;
import com.sobot.chat.bean.YanChuListBean;
import com.sobot.chat.mvp.presenter.YanChuListPresenter;
import com.sobot.chat.mvp.view.YanChuListView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback and as its own load-more listener, so one instance owns
 * the list, the paging offset and the filter state.
 */
public class QiTaFragment extends Fragment implements YanChuListView ,OnLoadMoreListener{
    private View view;
    private  SmartRefreshLayout smatRefreshLayout;
    private RecyclerView HuaJuRecycler;
    private List<YanChuListBean>yanChuListBeanArrayList=new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    private YanChuListPresenter yanChuListPresenter;
    private TextView noDate;
    /**
     * The offset sent as the fifth request argument; 0 means the first page, and each load-more
     * adds 6.
     */
    private int page = 0;
    /**
     * Set only while a load-more request is pending, so successYanChuList knows to close the
     * footer.
     */
    private boolean isLoadMore;
    private String dateCityValue;
    /**
     * First filter sent as the third request argument; onMainAction sets it to 1 to 4, and it
     * starts at 0.
     */
    private int tui;
    /**
     * Second filter sent as the fourth request argument; it holds only 0 to 4, where 0 is what
     * onTuiMainAction stores for an input time of 5.
     */
    private int time1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initPresenter, because the first request reads the
        // dateCityValue loaded there and its answer touches the views found there.
        view=inflater.inflate(R.layout.qi_ta_fragment,container,false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }
    //主界面的推荐
    public void onTuiMainAction(int time,String dateCityValue){
        // Restarts from the first page and sets time1 while keeping tui; for example, time=5 with
        // tui=2 requests tui "2" and time "0". A time outside 1 to 5 leaves time1 unchanged.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (time == 1) {
            time1 = 1;
        } else if (time == 2) {
            time1 = 2;
        } else if (time == 3) {
            time1 = 3;
        } else if (time == 4) {
            time1 = 4;
        } else if (time == 5) {
            time1 = 0;
        }
        this.dateCityValue=dateCityValue;
        onPost();
    }
    /**
     * Every branch below makes the same call with the current tui, time1, page and city. For each
     * reachable pair, where time1 is 0 to 4, exactly one request goes out, either through an early
     * return or because no later block matches.
     */
    private void onPost() {
        //仅推荐
        if ( time1==0){
            if (tui==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else{
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //推荐1
        if (tui==1){
            if (time1==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }

        }
        //推荐2
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "" + 44,  tui+"", time1+"", page + "", "6",dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "" + 44,  tui+"", time1+"", page + "", "6",dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "" + 44,  tui+"", time1+"", page + "", "6",dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "" + 44,  tui+"", time1+"", page + "", "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "" + 44,  tui+"", time1+"", page + "", "6",dateCityValue);
            }
        }
        //推荐3
        if (tui==3){
            if (time1==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //推荐4
        if (tui==4){
            if (time1==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (time1==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //时间1
        if (time1==1){
            if (tui==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //时间2
        if (time1==2){
            if (tui==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //时间3
        if (time1==3){
            if (tui==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }
        //时间4
        if (time1==4){
            if (tui==1){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==2){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==3){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else if (tui==4){
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "" + 44, tui+"",time1+"",page + "", "6",dateCityValue);
            }
        }

    }

    //底部条件刷新  
    public void onMainAction(int types,String dateCityValue){
        // Picks a tui filter and always clears time1 to 0, so the bottom bar and onTuiMainAction
        // overwrite each other's choice; types outside 1 to 4 keep both filters. Either way the
        // list, the offset and the no-more-data flag are reset before the request.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (types==1){
            tui=1;
            time1=0;
        }else if (types==2){
            tui=2;
            time1=0;
        }else if (types==3){
            tui=3;
            time1=0;
        }else if (types==4){
            tui=4;
            time1=0;
        }
        this.dateCityValue=dateCityValue;
        onPost();
    }


    /**
     * Loads the last saved city from the private "TransferValue" preferences, defaulting to an
     * empty string, finds the views and wires the refresh and load-more listeners to this
     * fragment.
     */
    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("TransferValue", 0);
        dateCityValue = sp.getString("dateCityValue", "");
        noDate=view.findViewById(R.id.noDate);
        smatRefreshLayout=view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        //下拉刷新数据 
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts at offset 0, so successYanChuList clears the old rows
                // before adding the new ones.
                page = 0;
                if (tui==1||tui==2||tui==3||tui==4){
                    onPost();
                }else if (time1==1||time1==2||time1==3||time1==4) {
                    onPost();
                }else {
                    // With no filter chosen, this builds a fresh presenter and requests tui "0"
                    // and time "0".
                    initPresenter();
                }
                // Ends the spinner as soon as the request is sent, not when the answer arrives.
                refreshLayout.finishRefresh();
            }
        });


        HuaJuRecycler=view.findViewById(R.id.QiTaRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(),
                RecyclerViewNoBugLinearLayoutManager.VERTICAL, false));
    }

    /**
     * Resets the list, the offset, the no-more-data state and the city without sending a request,
     * so the caller must start one, for example through refresh. If smatRefreshLayout is not yet
     * set, the exception is swallowed, but the list is still cleared.
     */
    public void clear(String dateCityValue){
        try {
            yanChuListBeanArrayList.clear(); //清空数据
            page=0;
            smatRefreshLayout.setNoMoreData(false); //重置没有更多数据的状态
            this.dateCityValue=dateCityValue;
        }catch (Exception e){

        }

    }

    /**
     * Replaces any earlier presenter, then asks for the current page with both filters at "0";
     * onPost depends on the presenter this creates.
     */
    public void initPresenter(){
        yanChuListPresenter=new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "" + 44, 0+"",0+"",page + "", "6",dateCityValue);
    }

    /**
     * autoRefresh plays the pull animation and fires the refresh listener set in initView.
     * Exceptions are ignored so that calls made before the view exists do nothing.
     */
    public void refresh(){

        try {
            smatRefreshLayout.autoRefresh();
        }catch (Exception e){

        }

    }


    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            // At offset 0 the answer replaces the list; at a later offset it is appended. For
            // example, after two load-mores, page is 12 and the list grows past the first 12 rows.
            if (page == 0)
                yanChuListBeanArrayList.clear();
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            // Only a load-more opened the footer, so only then is it closed and the flag cleared.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();//结束加载
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is built once, on the first success, around this same list object, so
            // later changes only need notifyDataSetChanged.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            } else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            
        }

    }

    @Override
    public void errorBecause() {
        try {
            // With nothing loaded, the adapter is refreshed to show the empty list and the noDate
            // view appears.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null)
                    allYanChuAdapter.notifyDataSetChanged();
                // In both branches any failure marks the end of the data, so load-more stays off
                // until a reset calls setNoMoreData(false).
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Moves the offset by 6, the same value sent as the sixth argument: 0 becomes 6, then 12.
        page += 6;
        // This uses the same rule as the refresh listener: a chosen filter goes through onPost,
        // and otherwise initPresenter sends the unfiltered request at the new offset.
        if (tui==1||tui==2||tui==3||tui==4){
            onPost();
        }else if (time1==1||time1==2||time1==3||time1==4) {
            onPost();
        }else {
            initPresenter();
        }
    }
}
