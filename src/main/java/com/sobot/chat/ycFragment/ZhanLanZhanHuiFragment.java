/*
 * Shows a paged list of YanChuListBean rows in a pull-to-refresh RecyclerView, fetched through
 * YanChuListPresenter, which answers through successYanChuList or errorBecause. onCreateView
 * builds the views and then sends the first request with no filter. Pull-down, pull-up and the
 * public onMainAction and onTuiMainAction calls all build the next request from shared state: the
 * page offset, the tui and time1 filters, and dateCityValue. Results at offset 0 replace the list,
 * later results are appended, and an error switches the layout to no-more-data. onMainAction and
 * onTuiMainAction assume onCreateView has already run.
 */
package com.sobot.chat.ycFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ZhanLanZhanHuiFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    /**
     * Holds the rows behind the adapter; it is cleared and refilled in place and never reassigned.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private RecyclerView erTongRecycler;
    private TextView noDate;
    private AllYanChuAdapter allYanChuAdapter;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Offset of the next request, not a page number: it starts at 0 and each load-more adds 6,
     * matching the page size "6" sent with every request, so the third request asks for offset 12.
     */
    private int page = 0;
    /**
     * Set by onLoadMore so that the next successful response ends the load-more animation; only
     * successYanChuList clears it.
     */
    private boolean isLoadMore;
    /**
     * Filter codes sent as strings with every request, where 0 means no filter; tui is set only by
     * onMainAction (1 to 4), and time1 by both action methods (0 to 4).
     */
    private int time1, tui;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * City filter sent as the last request argument; initView first reads it from preferences,
     * then each action or clear call replaces it.
     */
    private String dateCityValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zhanlan_zhanhui_fragment, container, false);
        // initView must run before initPresenter, because the first request uses the dateCityValue
        // read there and its callbacks touch the views it looks up.
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * Sets the time filter, keeps the tui filter and reloads from offset 0. val 1 to 4 becomes
     * time1 1 to 4 and 5 resets it to 0; any other val leaves time1 unchanged but still reloads.
     * smatRefreshLayout and the presenter are used without checks, so onCreateView must have run.
     */
    public void onTuiMainAction(int val, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        // Turns pull-up back on, since errorBecause switches it off.
        smatRefreshLayout.setNoMoreData(false);
        if (val == 1) {
            time1 = 1;
        } else if (val == 2) {
            time1 = 2;
        } else if (val == 3) {
            time1 = 3;
        } else if (val == 4) {
            time1 = 4;
        } else if (val == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    // Requests the list for the current tui / time1 filter
    private void onPost() {
        // For each tui and time1 value the setters here produce (0 to 4), exactly one branch runs,
        // and every branch sends the same arguments: both filters, the offset and the page size 6.
        // Example: tui 2 with time1 3 skips the first block, passes tui == 1, then matches the
        // time1 == 3 branch inside the tui == 2 block and returns.
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "55", "" + tui, "" + time1, "" + page, "6",dateCityValue);
            }
        }
    }

    /**
     * Selects tui filter 1 to 4, resets the time filter to 0 and reloads from offset 0; for
     * example val 2 requests tui "2", time1 "0", page "0". Any other val changes neither filter
     * but still clears the list and reloads.
     */
    public void onMainAction(int val, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (val == 1) {
            tui = 1;
            time1 = 0;
        } else if (val == 2) {
            tui = 2;
            time1 = 0;
        } else if (val == 3) {
            tui = 3;
            time1 = 0;
        } else if (val == 4) {
            time1 = 0;
            tui = 4;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    private void initView() {
        // Restores the city filter saved under "dateCityValue", falling back to an empty string
        // when none is stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TransferValue", getActivity().MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue", "");
        noDate = view.findViewById(R.id.noDate);
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this); // 添加监听上拉加载
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always restarts at offset 0 so that successYanChuList replaces the
                // rows instead of appending.
                page = 0;
                // If either filter is non-zero, the reload goes through onPost. With both at 0,
                // initPresenter builds a new presenter and asks for filters "0", "0" at offset 0.
                if (tui==1||tui==2||tui==3||tui==4||time1==1||time1==2||time1==3||time1==4){
                    onPost();
                }else {
                    initPresenter();
                }
                // Ends the refresh animation at once, before the response arrives.
                refreshLayout.finishRefresh();
            }
        }); // 添加监听下拉刷新
        //展览
        erTongRecycler = view.findViewById(R.id.zhanLanRecycler);
        erTongRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Resets the list, offset, no-more-data state and city for a later load, but sends no request
     * and does not notify the adapter. The try drops the exception raised when this is called
     * before onCreateView has set smatRefreshLayout.
     */
    public void clear(String dateCityValue) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue=dateCityValue;
        } catch (Exception e) {

        }
    }

    public void initPresenter() {
        // Replaces the presenter on every call, so each unfiltered refresh or load-more creates a
        // new one before requesting the current offset with both filters as "0".
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "55", "0", "0", page + "", "6",dateCityValue);
    }

    public void refresh() {
        try {
            // Starts the layout's refresh, which runs the onRefresh listener set in initView; any
            // exception, such as one before the view exists, is dropped.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            // Offset 0 means a fresh load, so the old rows go; any other offset appends. Example:
            // after two pull-ups page is 12, and the six new rows follow the twelve already shown.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            // Hidden on every success, even when the returned list is empty.
            noDate.setVisibility(View.GONE);
            // The adapter is created once, on the first success; after that only the shared list
            // changes and the adapter is told to redraw.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                erTongRecycler.setAdapter(allYanChuAdapter);
            } else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void errorBecause() {
        try {
            // If rows are already shown, the error is treated as the end of data and the rows
            // stay. Otherwise the list is emptied and noDate is shown. Both paths set
            // no-more-data, which stays until clear() or a new filter runs.
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                yanChuListBeanArrayList.clear();
                // The adapter is still null if no response has succeeded yet, so it is checked
                // before redrawing.
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks this request as a load-more so that successYanChuList stops the load-more
        // animation when it arrives.
        isLoadMore = true;
        // Moves the offset forward by one page of 6 before requesting; the same filter test as in
        // onRefresh then chooses between onPost and initPresenter.
        page += 6;
        if (tui==1||tui==2||tui==3||tui==4||time1==1||time1==2||time1==3||time1==4){
            onPost();
        }else {
            initPresenter();
        }

    }

}
