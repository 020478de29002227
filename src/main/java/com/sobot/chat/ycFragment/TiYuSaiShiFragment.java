/*
 * Shows a paged list of items for this screen and reloads it whenever the host changes its
 * filters. onCreateView builds the views and sends a first request with both filters at 0.
 * onMainAction, onTuiMainAction, pull-to-refresh and load-more change the filter fields `tui`,
 * `time1` and `page`, then send a new request through YanChuListPresenter. The presenter calls
 * back successYanChuList or errorBecause, which fill or empty the shared list behind the adapter.
 * All request paths read the same fields, so a request's parameters are whatever those fields hold
 * at that moment.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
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
 *  体育赛事的子页面
 *
 */

public class TiYuSaiShiFragment  extends Fragment implements YanChuListView, OnLoadMoreListener {
    private  AllYanChuAdapter allYanChuAdapter ;
    private  RecyclerView  HuaJuRecycler;
    private  View view;
    private  YanChuListPresenter yanChuListPresenter;
    /**
     * One list instance is kept for the fragment's life: it is cleared and refilled, never
     * replaced, and it is the list handed to the adapter.
     */
    private  List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    /**
     * Offset of the next request; it starts at 0 and grows by 6 per load-more. A value of 0 tells
     * successYanChuList to replace the list rather than append to it.
     */
    private  int  page = 0;
    /**
     * Set by onLoadMore and cleared in successYanChuList once the load-more spinner has been
     * finished.
     */
    private  boolean isLoadMore;
    /**
     * Filter codes sent with every request: `tui` is set only by onMainAction and `time1` by both
     * public filter methods. Each stays in 0..4, and 0 means no filter chosen.
     */
    private  int tui,time1;
    private  String dateCityValue;
    private TextView  noDate;
    private SmartRefreshLayout smatRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initView, because initView looks up every child through
        // this field.
        view = inflater.inflate(R.layout.ti_yu_fragment, container, false);
        initView();//从这个方法开始
        // Must follow initView, which loads dateCityValue from preferences; this first request
        // therefore uses the stored value and the 0/0 filters.
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }





    /**
     * 日期的值;
     */
    public void onTuiMainAction(int  yues,String dateCityValue){
        // Clearing the list and resetting page and the no-more-data flag makes the coming response
        // start a fresh list instead of being appended.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Maps `yues` 1..4 to the same `time1` and 5 to 0. Any other value leaves `time1`
        // unchanged, and `tui` is never touched here.
        if (yues == 1){
            time1 = 1;
        }else if (yues == 2){
            time1 = 2;
        }else if (yues == 3){
            time1 = 3;
        }else if (yues == 4){
            time1 = 4;
        }else if (yues == 5){
            time1 = 0;
        }

        this.dateCityValue = dateCityValue;
        onPost();
    }

    /**
     * post的加载的数据
     */
    private  void onPost() {
        // Whichever branch runs, the request carries the current tui, time1, page and
        // dateCityValue; the branches differ only in where they return. With tui and time1 in
        // 0..4, the only values this class assigns, each call sends exactly one request. Example:
        // tui=2, time1=3, page=12 gives getYanChuList("", "24", "2", "3", "12", "6",
        // dateCityValue).
        if (time1 == 0){
            if (tui == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                // tui is 0 here, so there is no return; none of the later blocks match with tui 0
                // and time1 0, so no second request follows.
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

        // Reached only when time1 is 1..4. If tui is also 1..4, its block below sends the request
        // and returns.
        if (tui == 1){
            if (time1 == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2){
            if (time1 == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 3){
            if (time1 == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 4){
            if (time1 == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (time1 == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        // Reached only when tui is 0 and time1 is 1..4; the else branch sends the one request, and
        // the later time1 blocks cannot match.
        if (time1 == 1){
            if (tui == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }
        if (time1 == 2){
            if (tui == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (time1 == 3){
            if (tui == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (time1 == 4){
            if (tui == 1){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 2){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 3){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else if (tui == 4){
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            }else {
                yanChuListPresenter.getYanChuList("", "24", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }


    }

    /**
     * 切换 tui 筛选条件并重新加载
     */
    public void onMainAction(int yues,String dateCityValue){
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // `yues` 1..4 selects that `tui` and always resets `time1` to 0, so choosing a new tui
        // drops any earlier time1 choice. Other values change neither field but still clear the
        // list and send a request.
        if (yues == 1){
            tui = 1;
            time1 = 0;
        } else if (yues == 2){
            tui = 2;
            time1 = 0;
        }else if (yues == 3){
            tui = 3;
            time1 = 0;
        }else if (yues == 4){
            time1 = 0;
            tui = 4;
        }
        this.dateCityValue = dateCityValue;
       onPost();
    }

    /**
     * 实例化控件
     */
    private void initView(){
        // Seeds dateCityValue from the "TransferValue" preferences, defaulting to "" when the key
        // is absent, before any request is made.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue","");
        noDate = view.findViewById(R.id.noDate);
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at offset 0; the old items stay on screen until
                // successYanChuList sees page 0 and replaces them.
                page = 0;
                // With any filter set, the request goes through onPost; with both at 0,
                // initPresenter builds a new presenter and sends the unfiltered 0/0 request.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4){
                    onPost();
                }else {
                    initPresenter();
                }

                // The spinner is finished straight away rather than when the response arrives.
                refreshLayout.finishRefresh();
            }
        });
        HuaJuRecycler = view.findViewById(R.id.TiYuRecycler);
        // Vertical, non-reversed list.
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL,false));

    }

    /**
     * 清空集合;
     * @param cont
     */
    public void clear(String cont){
        // Resets list state and stores the new value but sends no request and does not notify the
        // adapter; the list only changes on screen after a later load, such as one started by
        // refresh().
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            // Clears the no-more-data flag that errorBecause may have set, so load-more works
            // again.
            smatRefreshLayout.setNoMoreData(false);
            dateCityValue = cont;
        }catch (Exception e){

        }

    }

    /**
     * 实例化P,并且走流程
     */
    public void initPresenter(){
        // A new presenter is created on each call, and this request always sends 0 for both filter
        // codes whatever tui and time1 hold.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "24", "" + 0, "" + 0, "" + page, "6", dateCityValue);

    }

    /**
     * 刷新
     */
    public void refresh(){
        try {
            // Starts the layout's refresh, which in turn runs the onRefresh listener set in
            // initView. Any exception from this call is caught and ignored.
            smatRefreshLayout.autoRefresh();
        }catch (Exception e){

        }

    }



    /**
     * 加载成功,刷新列表
     */
    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeanArrayList) {
        try {
            // At offset 0 the response replaces the list; at any later offset it is appended.
            // Example: after onLoadMore sets page to 6, the new rows follow the first ones.
            if (page == 0) this.yanChuListBeanArrayList.clear();
            this.yanChuListBeanArrayList.addAll(yanChuListBeanArrayList);
            if (isLoadMore){
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            // A successful response always hides the empty-state text, even if it brought no rows.
            noDate.setVisibility(View.GONE);
            // The adapter is made on the first success and bound to the shared list; later
            // successes only call notifyDataSetChanged.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(),
                        this.yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            }else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){

        }

    }


    /**
     * 加载失败或没有更多数据
     */
    @Override
    public void errorBecause() {
        try {
            // When items are already shown, only the no-more-data state is set and they are kept.
            // Otherwise the list is emptied, the adapter refreshed if one exists and the
            // empty-state text shown.
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null){
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                this.yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null)
                    allYanChuAdapter.notifyDataSetChanged();
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Flags the load so that successYanChuList finishes the load-more spinner.
        isLoadMore = true;
        // Advances the offset by 6, the same count passed as "6" in every request, so pages run 0,
        // 6, 12 and so on.
        page += 6;
        // Same choice as onRefresh: onPost when a filter is set, else initPresenter; both read the
        // page value just advanced.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4){
            onPost();
        }else {
            initPresenter();
        }
    }
}
