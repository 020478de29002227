/*
 * Shows a paged list of performances in a RecyclerView, fetched through YanChuListPresenter and
 * returned through successYanChuList or errorBecause. The mainType and time1 filters, the page
 * offset and dateCityValue are shared fields that every request reads. onMainAction and
 * onTuiMainAction change the filters and refetch from page 0, while pull-to-refresh and load-more
 * reuse the current ones. Each response replaces the list when page is 0 and appends to it
 * otherwise, and the adapter wraps that same list. The filter and paging methods rely on the views
 * and presenter that onCreateView sets up, so it must run first.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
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

public class YinYueJieFragment extends Fragment implements YanChuListView ,OnLoadMoreListener{

    /**
     * Root view inflated in onCreateView; initView looks up child views from it, so it must be set
     * before initView runs.
     */
    private View view;
    private RecyclerView HuaJuRecycler;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Backing list handed to AllYanChuAdapter; items are added and cleared in place and the
     * adapter is then notified, so the field is never reassigned.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * Offset sent as the page argument. Each load-more adds 6 (0, then 6, then 12), and it goes
     * back to 0 on refresh or a new filter.
     */
    private int page = 0;//最初数值默认为0
    /**
     * Set by onLoadMore and cleared in successYanChuList, which uses it to close the footer's
     * loading state only for load-more responses.
     */
    private boolean isLoadMore;//判断是否是加载更多的
    private TextView noDate;//数据加载不出来的时候显示
    private SmartRefreshLayout smatRefreshLayout;//上拉和加载更多的控件
    /**
     * Category sent with every request: 0 until onMainAction receives strId 1 to 4, then that
     * value.
     */
    private int mainType;//主页选择的类型
    /**
     * Extra request argument, first read from SharedPreferences in initView, then replaced by each
     * filter change or by clear().
     */
    private String dateCityValue;//时间城市数据
    /**
     * Time filter sent with every request, 0 to 4; set by onTuiMainAction and reset to 0 by
     * onMainAction.
     */
    private int time1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.yin_yue_jie_fragment,container,false);

        // initView runs before initPresenter so that dateCityValue is loaded, and the views the
        // response callbacks touch exist, before the first request goes out.
        initView();
        initPresenter();

        ActivityController.addActivity(getActivity());
        return view;

    }

    //主页选项卡返回不同类型演出
    public void onTuiMainAction (final int strId,String dateCityValue) {
        // Starts a fresh query: the list is emptied, paging restarts at 0, and the no-more-data
        // state left by errorBecause is lifted so load-more works again.
        yanChuListBeanArrayList.clear();
        page=0;
        smatRefreshLayout.setNoMoreData(false);

        // strId 1 to 4 becomes time1 directly and 5 sets it back to 0; any other strId keeps the
        // previous time1. mainType is left alone, so a time choice combines with the current
        // category.
        if (strId == 1) {
            time1 = 1;
        } else if (strId == 2) {
            time1 = 2;
        } else if (strId == 3) {
            time1 = 3;
        } else if (strId == 4) {
            time1 = 4;
        }else if (strId==5) {
            time1 = 0;
        }

        this.dateCityValue=dateCityValue;

        // The request goes out with page 0, so successYanChuList replaces the list instead of
        // appending.
        onPost();

    }

    /**
     * Sends one request built from the current mainType, time1, page and dateCityValue. Every
     * branch passes the same arguments, so the branches only decide where the method stops. For
     * mainType and time1 each in 0 to 4, exactly one call is made; for example, mainType 2 with
     * time1 3 calls in the mainType 2 block and returns.
     */
    private void onPost() {
        if (time1 == 0 && mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 0 && mainType == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 0 && mainType == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 0 && mainType == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 0) {
            // With time1 0 and a mainType outside 1 to 4, such as the initial 0, this call does
            // not return. Control falls through, but no later block matches, so only one request
            // goes out.
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (mainType == 1 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 1 && time1 == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 1 && time1 == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 1 && time1 == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (mainType == 2 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 2 && time1 == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 2 && time1 == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 2 && time1 == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }


        if (mainType == 3 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 3 && time1 == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 3 && time1 == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 3 && time1 == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (mainType == 4 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 4 && time1 == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 4 && time1 == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 4 && time1 == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        // Reached with time1 1 to 4 only when mainType is outside 1 to 4, since those combinations
        // returned above. With mainType 0, the final else-if of the matching time1 block makes the
        // single call.
        if (time1 == 1 && mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 2 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 3 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (mainType == 4 && time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 == 2 && mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 2 && mainType == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 2 && mainType == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 2 && mainType == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 == 3 && mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 3 && mainType == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 3 && mainType == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 3 && mainType == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
        }

        if (time1 == 4 && mainType == 1) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 4 && mainType == 2) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 4 && mainType == 3) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 4 && mainType == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);
            return;
        } else if (time1 == 4) {
            yanChuListPresenter.getYanChuList("", "43", "" + mainType, "" + time1, "" + page, "6",dateCityValue);

        }
    }


    /**
     * Picks the category from the main tab: strId 1 to 4 sets mainType and resets time1 to 0,
     * dropping any time choice. Other values keep both fields but still clear the list and refetch
     * from page 0.
     */
    public void onMainAction (final int strId,String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page=0;
        smatRefreshLayout.setNoMoreData(false);

        if (strId == 1) {
            mainType = 1;
            time1=0;
        } else if (strId == 2) {
            mainType = 2;
            time1=0;
        } else if (strId == 3) {
            mainType = 3;
            time1=0;
        } else if (strId == 4) {
            time1=0;
            mainType = 4;
        }
        this.dateCityValue=dateCityValue;

        onPost();

    }

    /**
     * Binds views and listeners; it sends no request itself.
     */
    private void initView() {
        // Loads the stored dateCityValue, or an empty string when none was saved, so that the
        // first request from initPresenter carries it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue", "");

        noDate=view.findViewById(R.id.noDate);
        smatRefreshLayout =  view.findViewById(R.id.smatRefreshLayout);
        // Load-more is handled by this fragment's onLoadMore.
        smatRefreshLayout.setOnLoadMoreListener(this);

        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only page is reset here. The old items stay on screen until a page 0 response
                // clears them in successYanChuList, and an error leaves them visible.
                page = 0;
                // With any category or time filter set, the filtered query is repeated through
                // onPost. With both at 0, initPresenter builds a new presenter and sends the
                // unfiltered request, whose arguments match what onPost would send.
                if (mainType == 1 || mainType == 2 || mainType == 3 || mainType == 4 ||time1==1||time1==2||time1==3||time1==4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The spinner stops at once, without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });

        // Vertical list; the adapter is attached on the first successful response.
        HuaJuRecycler=view.findViewById(R.id.YYJRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
    }

    /**
     * Resets the list, page and no-more-data state and stores a new dateCityValue, but sends no
     * request and does not notify the adapter. If it runs before onCreateView, smatRefreshLayout
     * is null and the exception is swallowed, so dateCityValue is not stored because that
     * assignment comes after.
     */
    public void clear(String dateCityValue){
        try{
            yanChuListBeanArrayList.clear();
            page=0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue=dateCityValue;
        }catch (Exception e){

        }

    }

    /**
     * Creates a presenter bound to this view and requests the unfiltered list (category 0, time 0)
     * at the current page. Load-more and refresh call it again when no filter is set, so each of
     * those calls replaces the presenter.
     */
    public void initPresenter() {
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "43", "" + 0, "" + 0, "" + page, "6",dateCityValue);
    }

    /**
     * autoRefresh makes the layout run its refresh and fire the OnRefreshListener set in initView,
     * which reloads page 0. Exceptions, for example before the view exists, are ignored.
     */
    public void refresh(){
       try{
           smatRefreshLayout.autoRefresh();
       }catch (Exception e){

       }
    }

    /**
     * Page 0 means a fresh query, so the list is replaced; any other page appends the new items
     * after those already shown.
     */
    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListData) {
        try{
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            // An empty result still counts as success: nothing is added and the empty-state text
            // is hidden.
            yanChuListBeanArrayList.addAll(yanChuListData);

            // Only a load-more response closes the footer's loading state; a refresh already
            // finished its own spinner in onRefresh.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore=false;
            }

            noDate.setVisibility(View.GONE);
            // The adapter is created once over the shared list; later responses only notify it,
            // because it was given that same list object.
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
        try{
            // With nothing loaded, the empty-state text is shown. Otherwise the loaded items stay
            // visible. Both paths turn load-more off until clear() or a new filter
            // turns it back on.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                // Reached only when the list is already empty. The adapter, if already created, is
                // notified so that the RecyclerView shows no rows beside the empty-state text.
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }catch (Exception e){

        }

    }

    /**
     * Advances the offset by 6 and repeats the current query, filtered or not. The response is
     * then appended, because page is above 0; for example, two load-mores in a row send page 6,
     * then 12.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore=true;
        page += 6;
        if (mainType == 1 || mainType == 2 || mainType == 3 || mainType == 4 ||time1==1||time1==2||time1==3||time1==4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
