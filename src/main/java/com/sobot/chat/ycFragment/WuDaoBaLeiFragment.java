/*
 * Shows a paged list of YanChuListBean items in a RecyclerView inside a SmartRefreshLayout,
 * fetched through YanChuListPresenter, which reports back through successYanChuList or
 * errorBecause. Pull-to-refresh, load-more and the two public filter methods all work on shared
 * state: the item list, the page offset, categoryFilter, time1 and dateCityValue. Each of them
 * resets or advances that state and then sends one request that carries the offset and a page size
 * of 6. Results are appended to the one list instance that the adapter was built with. The view
 * must be created first, because every request path uses the presenter and the refresh layout made
 * in onCreateView.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

public class WuDaoBaLeiFragment extends Fragment implements YanChuListView,OnLoadMoreListener {
    private RecyclerView HuaJuRecycler;
    private SmartRefreshLayout smatRefreshLayout;
    private View view;
    private List<YanChuListBean> yanChuListBeanArrayList=new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * Set by onLoadMore so that successYanChuList knows to close the load-more animation; it is
     * cleared once that has been done.
     */
    private boolean isLoadMore;
    /**
     * Item offset sent to the server, not a page number. It starts at 0 and grows by 6 per
     * load-more, matching the page size of "6".
     */
    private int page=0;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Changed only by onMainAction, to a value from 1 to 4; it stays 0 until then.
     */
    private int categoryFilter;
    /**
     * Set by onTuiMainAction to 1–4, or to 0 for input 5. onMainAction puts it back to 0.
     */
    private int time1;
    /**
     * Starts from SharedPreferences in initView and is replaced by clear and by both filter
     * methods.
     */
    private String dateCityValue;
    private TextView noDate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wu_dao_fragment,container,false);
        // initView must run before initPresenter. It loads dateCityValue, which the first request
        // sends, and it finds the views that the result callbacks update.
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }
    //筛选
    public  void onTuiMainAction(int categoryFilter, String dateCityValue){
        yanChuListBeanArrayList.clear();
        page=0;
        // Turns load-more back on in case errorBecause switched it off after an earlier request.
        smatRefreshLayout.setNoMoreData(false);
        // Inputs 1–4 are kept as the time filter, and 5 means no time filter (0). Any other value
        // leaves the previous time1 in place. The parameter hides the categoryFilter field, which
        // this method never changes, so a category chosen earlier still applies. For example,
        // onMainAction(3, c) followed by onTuiMainAction(2, c) sends category 3 with time 2.
        if (categoryFilter==1){
            this.time1 = 1;
        }else if (categoryFilter==2){
            this.time1 =2;
        }else if (categoryFilter==3){
            this.time1 =3;
        }else if (categoryFilter==4){
            this.time1 =4 ;
        }else if (categoryFilter==5){
            this.time1 =0 ;
        }

        this.dateCityValue = dateCityValue;
        onPost();
    }

    /**
     * Every call in this method sends the same arguments, taken from the current fields. The
     * nested checks only decide which of those calls is reached. For the values the setters
     * produce (categoryFilter 0–4, time1 0–4), exactly one request goes out. When time1 is 0, the
     * first block handles it. Otherwise a categoryFilter block handles it if the category is 1–4,
     * or a time1 block handles it if the category is still 0.
     */
    private void onPost() {

        if (time1 ==0 ){
            if (categoryFilter ==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==3){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==4){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            // Reached with time1 0 and categoryFilter 0, the state before any filter is used.
            // There is no return here, but none of the blocks below matches in that state, so no
            // second request is sent.
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }
        if (categoryFilter  ==1 ){
            if (time1==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==3 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==4 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (categoryFilter  ==2 ){
            if (time1==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==3 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==4 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (categoryFilter  ==3 ){
            if (time1==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==3 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==4 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (categoryFilter  ==4 ){
            if (time1==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==3 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (time1 ==4 ){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }


        // Reached only while categoryFilter is still 0, because the blocks above return for
        // categories 1–4. For example, onTuiMainAction(2, c) with no earlier onMainAction sends
        // category 0 with time 2 through the fallback call at the end of this block.
        if (time1 ==1 ){
            if (categoryFilter ==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==3){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==4){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 ==2 ){
            if (categoryFilter ==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==3){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==4){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 ==3 ){
            if (categoryFilter ==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==3){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==4){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 ==4 ){
            if (categoryFilter ==1){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==2){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==3){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }else if (categoryFilter ==4){

                yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "21", "" + categoryFilter, "" + time1, "" + page, "6",dateCityValue);
        }
    }


    //排序
    public  void onMainAction(int categoryFilter, String dateCityValue){
        yanChuListBeanArrayList.clear();
        page=0;
        smatRefreshLayout.setNoMoreData(false);
        // Values other than 1–4 leave both fields unchanged. The list and the offset are still
        // reset and a new request is still sent with the old filters.
        if (categoryFilter==1){
            this.categoryFilter=1;
            this.time1 = 0;
        }else if (categoryFilter==2){
            this.categoryFilter=2;
            this.time1 =0;
        }else if (categoryFilter==3){
            this.categoryFilter=3;
            this.time1 =0;
        }else if (categoryFilter==4){
            this.time1 =0 ;
            this.categoryFilter=4;
        }
        this.dateCityValue = dateCityValue;

        onPost();
    }

    private void initView() {

        // The city read here has a default of "" and is what initPresenter's first request sends.
        SharedPreferences transferValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue =  transferValue.getString("dateCityValue", "");
        noDate = view.findViewById(R.id.noDate);
        smatRefreshLayout=view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at offset 0. The list is cleared here, and new results
                // are appended in successYanChuList.
                yanChuListBeanArrayList.clear();
                page=0;
                // Only when both filters are 0 does the refresh fall back to initPresenter. That
                // sends the same "0"/"0" request, but through a newly created presenter.
                if (categoryFilter ==1||categoryFilter==2||categoryFilter==3||categoryFilter==4||time1==1||time1==2||time1==3||time1==4){
                      onPost();
                }else {
                     initPresenter();
                }
                // The refresh animation is closed right after the request is issued, not when its
                // result comes back.
                refreshLayout.finishRefresh();
            }
        });
        HuaJuRecycler=view.findViewById(R.id.WudaoRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }


//改变城市的方法
    public void clear(String dateCityValue) {
        // Only resets state and stores the new city. No request is sent, so the caller has to
        // follow up with refresh() or a filter call. If the view does not exist yet, the null
        // refresh layout throws, and the exception is caught and ignored.
        try {
            yanChuListBeanArrayList.clear();
            page=0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;

        }catch (Exception e){}

    }

    public void initPresenter() {
        yanChuListPresenter = new YanChuListPresenter(this);
        // Category and time are sent as "0", which means unfiltered. The offset is whatever page
        // currently holds, which is why onLoadMore can page through unfiltered results with this
        // method.
        yanChuListPresenter.getYanChuList("", "21", "0", "0", "" + page, "6",dateCityValue);
    }

    public void refresh(){
        try {
            // autoRefresh starts the refresh animation, and that leads into the onRefresh listener
            // registered in initView, which reloads from offset 0.
            smatRefreshLayout.autoRefresh();
        }catch (Exception e){}
    }

    @Override
    public void successYanChuList( List< YanChuListBean > yanChuListBeans) {
        try {
            // Results are always appended. Refresh and the filter methods clear the list before
            // they send their request, so an offset-0 response replaces the old contents, while a
            // load-more response extends them.
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            // Only load-more needs closing here, because refresh is finished as soon as its
            // request is sent.
            if (isLoadMore){
                smatRefreshLayout.finishLoadMore();
                isLoadMore=false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is created on the first successful response with the field list. The
            // list is never reassigned, only cleared and appended, so later responses just notify
            // the adapter.
            if (allYanChuAdapter==null){
                allYanChuAdapter = new AllYanChuAdapter(getContext(),yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            }else{
                allYanChuAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){}
    }

    @Override
    public void errorBecause() {
        try {
            // The empty view is shown only when nothing has been loaded yet. In both branches
            // further load-more is switched off until clear() or a new filter turns it back on.
            if (yanChuListBeanArrayList.size()==0||yanChuListBeanArrayList==null){
                //清空数据
                yanChuListBeanArrayList.clear();
                // The adapter is null if no response has succeeded yet.
                if (allYanChuAdapter!=null){
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            }else{
                // When a failure comes after items were already loaded, those items stay on screen
                // and only load-more is stopped.
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }catch (Exception e){}

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore=true;
        // For example, the offsets go 0, then 6, then 12 across the first two load-mores, each
        // asking for 6 more items.
        page=page+6;
        // This is the same test as in onRefresh. With any filter set, onPost sends the new offset
        // with the current filters. Otherwise initPresenter sends it unfiltered and replaces the
        // presenter each time.
        if (categoryFilter ==1||categoryFilter==2||categoryFilter==3||categoryFilter==4||time1==1||time1==2||time1==3||time1==4){
            onPost();
        }else {
            initPresenter();
        }
    }


}
