/*
 * Shows a paged, pull-to-refresh list of YanChuListBean rows fetched through YanChuListPresenter,
 * which is built with this fragment as its YanChuListView. Each request carries the fields
 * category, time1, page and dateCityValue. The two filter methods and clear() reset the list and
 * paging, while pull-down and load-more reuse whatever filters are already set. Replies arrive in
 * successYanChuList, which replaces the rows when page is 0 and appends them otherwise, and in
 * errorBecause, which stops load-more and shows the empty view when nothing is listed. The filter
 * methods need onCreateView to have run first, because they use the refresh layout and presenter
 * it sets up; clear() and refresh() swallow the exception instead.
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

/**
 * Besides acting as the presenter's view, the fragment is its own load-more listener on the
 * refresh layout; the pull-down listener is an anonymous class set in initView.
 */
public class YinYueFragment extends Fragment implements YanChuListView, OnLoadMoreListener {

    private View view;
    private RecyclerView HuaJuRecycler;
    /**
     * Backing list handed to the adapter once; every later update changes this list in place and
     * then notifies the adapter.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    private YanChuListPresenter yanChuListPresenter;
    //定义翻页关键字
    private int page = 0;
    //是否加载更多
    private boolean isLoadMore;
    //声明下拉刷新view
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Empty-state text, shown by errorBecause when no rows are listed and hidden again on every
     * successful reply.
     */
    private TextView noDate;
    //声明时间
    private int time1;
    //声明类别
    private int category;
    /**
     * Last argument of every request; it starts from the "dateCityValue" entry of the
     * "TransferValue" preferences and is replaced by each filter call and by clear().
     */
    private String dateCityValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yin_yue_fragment, container, false);
        //初始化控件
        initView();
        // initView runs first because the request started here reads the dateCityValue loaded
        // there, and its reply uses the recycler, empty view and refresh layout found there; the
        // listeners set there call onPost, which needs the presenter created here.
        initPresenter();
        //把当前Activity加入ActivityController
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * 功能：条件筛选
     */
    public void onTuiMainAction(int position, String dateCityValue) {
        // The rows are dropped here but the adapter is not notified, so the screen keeps the old
        // rows until successYanChuList or errorBecause notifies it; no-more-data is reset so
        // load-more works again after an earlier error.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Positions 1 to 4 map to the same time1 value and 5 sets it to 0; any other position
        // leaves time1 as it was, though the reset and request still happen. category is kept, so
        // the time filter combines with the last chosen category.
        if (position == 1) {
            time1 = 1;
        } else if (position == 2) {
            time1 = 2;
        } else if (position == 3) {
            time1 = 3;
        } else if (position == 4) {
            time1 = 4;
        } else if (position == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    /**
     * 功能：请求数据
     */
    private void onPost() {
        // Every branch sends the same arguments, so the result is one request built from the
        // current category, time1, page and city; for example category 2, time1 3, page 6 sends
        // "2", "3", "6". Since time1 is only ever set to 0–4, exactly one branch makes the call:
        // time1 0 is handled here, otherwise a category block for 1–4 returns, and any other
        // category falls through to the matching time1 block below.
        if (time1 == 0) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 1) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "20", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * 功能：类别筛选
     */
    public void onMainAction(int position, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Choosing a category clears the time filter back to 0; a position outside 1–4 changes
        // neither field but still resets the list and requests with the old values.
        if (position == 1) {
            category = 1;
            time1 = 0;
        } else if (position == 2) {
            category = 2;
            time1 = 0;
        } else if (position == 3) {
            category = 3;
            time1 = 0;
        } else if (position == 4) {
            category = 4;
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }


    //初始化控件
    private void initView() {
        SharedPreferences djsp = getActivity()
                .getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        // Empty string when the key is absent, and that value is then sent with the first request.
        dateCityValue = djsp.getString("dateCityValue", "");
        noDate = view.findViewById(R.id.noDate);
        //初始化refreshLayout控件和上拉监听
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        //下拉刷新
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page is reset before choosing the request path, so the reply replaces the list
                // instead of appending to it.
                page = 0;
                // With any filter set, onPost resends it; with none, initPresenter builds a fresh
                // presenter and sends "0" for both category and time, the same values onPost would
                // send.
                if (category == 1 || category == 2 || category == 3 || category == 4 || time1 == 1 ||
                        time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The spinner is stopped here, in the same callback that issues the request, not
                // in successYanChuList or errorBecause.
                refreshlayout.finishRefresh();
            }
        });
        //初始化控件和设置控件样式
        HuaJuRecycler = view.findViewById(R.id.YinYueRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }
    /**
     * 功能：清除数据
     */
    public void clear(String dateCityValue) {
        try {
            // If the view is not created yet, setNoMoreData throws on the null layout and the
            // catch swallows it after the list and page were reset, so the new city value is not
            // stored. Unlike the filter methods, no request is sent here.
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue=dateCityValue;
        } catch (Exception e) {

        }
    }
    //请求数据
    public void initPresenter() {
        // A new presenter is built on every call, including each pull-down or load-more with no
        // filter set; its request always sends "0" for category and time, whatever the fields
        // hold.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "20", "0", "0", "" + page, "6",dateCityValue);
    }

    /**
     * 功能：下拉刷新
     */
    public void refresh() {
        try{
            // autoRefresh drives the listener set in initView, so this ends in the same request
            // path as a manual pull-down; the catch covers a call made before onCreateView.
            smatRefreshLayout.autoRefresh();
        }catch (Exception e){

        }
    }
    /**
     * 功能：展出列表
     */
    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeanList) {
        try {
            // page 0 means a first page from startup, a filter or a pull-down, so old rows are
            // dropped; for any later page the new rows are appended after those already shown.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            //添加进自定义集合
            yanChuListBeanArrayList.addAll(yanChuListBeanList);
            // The flag is set only by onLoadMore, so finishLoadMore runs only for a load-more
            // reply; a reply to a filter or pull-down leaves the footer alone.
            if (isLoadMore == true) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            // Hidden even when the reply list is empty; an empty page neither shows the empty view
            // nor marks the end of the data.
            noDate.setVisibility(View.GONE);
            // The adapter is made once, on the first success, over the shared list; after that
            // only notifyDataSetChanged is called.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(),yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            } else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 功能：错误
     */
    @Override
    public void errorBecause() {
        try {
            // Every error is treated as the end of the data: load-more stays disabled until
            // clear() or a new filter turns it back on. With rows already shown, they are kept.
            // With none, the empty-state view is shown.
            if (yanChuListBeanArrayList != null && yanChuListBeanArrayList.size() != 0) {
                //结束加载
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // The list is already empty here; the notify makes the adapter drop rows still on
                // screen from before a filter call cleared the list without notifying.
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                //结束加载
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    //加载更多
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Set before the request so that successYanChuList knows to close the load-more footer.
        isLoadMore = true;
        // page goes 0, 6, 12 and so on, stepping by the same 6 that is sent as the sixth request
        // argument.
        page = page + 6;
        // Same choice as the pull-down listener: with no filter set, initPresenter sends the new
        // page with "0" for category and time.
        if (category == 1 || category == 2 || category == 3 || category == 4 || time1 == 1 ||
                time1 == 2 || time1 == 3 || time1 == 4){
            onPost();
        }else {
            initPresenter();
        }
    }
}
