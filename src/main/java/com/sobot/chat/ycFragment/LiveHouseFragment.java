/*
 * Shows a paged vertical list of YanChuListBean rows, filled by a YanChuListPresenter that reports
 * back through successYanChuList or errorBecause. Two private ints pick the query: tui, set by
 * onMainAction from a tab value, and time1, set by onTuiMainAction from a time value. Both go to
 * getYanChuList as strings, together with page, dateCityValue, the fixed arguments "" and "58",
 * and the size "6". Pull-to-refresh, load-more and both filter entry points lead into onPost, or
 * into initPresenter when both selectors are 0. A success replaces the list when page is 0 and
 * appends otherwise, and onMainAction and onTuiMainAction need onCreateView to have run first.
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

public class LiveHouseFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    private TextView noDate;
    private AllYanChuAdapter allYanChuAdapter;
    //向recycler存数据的集合
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private SmartRefreshLayout smatRefreshLayout;
    private RecyclerView HuaJuRecycler;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Tab selector: it stays 0 until onMainAction receives 1 to 4, so only values 0 to 4 are ever
     * stored.
     */
    private int tui;
    /**
     * Time selector sent next to tui: onMainAction resets it to 0, and onTuiMainAction sets it to
     * 1–4, or to 0 for value 5.
     */
    private int time1;
    /**
     * True from onLoadMore until the next successful response, so only that response closes the
     * load-more footer with finishLoadMore.
     */
    private boolean isLoadMore;
    private String dateCityValue;
    /**
     * Sent as the page argument and raised by the same 6 as the size argument, so it acts like a
     * row offset. Refresh and every filter change reset it to 0.
     */
    private int page = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.live_house_fragment, container, false);
        // initView must come before initPresenter because it reads dateCityValue from preferences
        // and binds the views that the presenter's callbacks write to.
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * Applies a time filter on top of the current tab. Values 1–4 are stored as time1 unchanged, 5
     * means no time filter (0), and any other value keeps the previous time1. tui is not touched,
     * so onMainAction(2, c) followed by onTuiMainAction(3, c) sends tui 2 with time1 3. The list,
     * page and no-more-data flag are reset before the request so the reply starts a fresh list.
     */
    public void onTuiMainAction(int value, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (value == 1) {
            time1 = 1;
        } else if (value == 2) {
            time1 = 2;
        } else if (value == 3) {
            time1 = 3;
        } else if (value == 4) {
            time1 = 4;
        } else if (value == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }


    /**
     * 按当前的 tui、time1 和页码请求列表
     */
    private void onPost() {
        // Each branch below makes the identical call with the current tui, time1, page and
        // dateCityValue, so the nesting only decides where control returns. For the values the
        // fields can hold (0 to 4 each), exactly one request goes out. For example, tui 0 with
        // time1 2 skips the time1 == 0 block and the four tui blocks and is sent by the else
        // branch of the time1 == 2 block. tui 0 with time1 0 is sent by the first block's else
        // branch, and no later block matches.
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,"" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,"" + page, "6", dateCityValue);
            }
        }
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
            }
        }
        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
            }
        }
        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,"" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,  "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "58", "" + tui, "" + time1,"" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * Switches the tab: values 1–4 become tui and always clear the time filter to 0. Any other
     * value leaves both selectors as they were, but the list is still cleared and page 0 requested
     * again.
     */
    public void onMainAction(int value, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (value == 1) {//推荐
            tui = 1;
            time1 = 0;
        } else if (value == 2) {//最新
            tui = 2;
            time1 = 0;
        } else if (value == 3) {//排行
            tui = 3;
            time1 = 0;
        } else if (value == 4) {//时间
            time1 = 0;
            tui = 4;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }


    private void initView() {
        // Restores the city value saved under "TransferValue"; a missing key yields "", which is
        // then sent as it is.
        SharedPreferences sharedPreferences=getActivity().getSharedPreferences("TransferValue",Context.MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 but leaves the list in place. successYanChuList
                // clears it when the page-0 reply arrives, so old rows stay visible until then.
                page = 0;
                // With both selectors at 0, initPresenter runs instead of onPost. It builds a new
                // presenter and sends "0", "0", the same filter values onPost would send.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4) {
                    onPost();
                } else if (time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // Runs right after the request is issued, so the refresh header closes without
                // waiting for the response.
                refreshlayout.finishRefresh();
            }
        });
        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.liveRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    /**
     * 初始化清除数据
     */
    public void clear(String dateCityValue) {
        // Resets the list, page and no-more-data flag without sending a request, so the next
        // refresh, load-more or filter call starts from page 0 with the new city. The statements
        // run in order: if the layout is not bound yet, setNoMoreData throws, the catch swallows
        // it, and dateCityValue keeps its old value.
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {
        }
    }


    /**
     * 传递初始化的值
     */
    public void initPresenter() {
        // Replaces any existing presenter on each call. It is called from onCreateView, and from
        // refresh or load-more when both selectors are 0. The request always carries tui "0" and
        // time1 "0" with the current page.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "58", "0", "0", "" + page, "6", dateCityValue);

    }

    /**
     * 自动刷新列表
     */
    public void refresh() {
        try {
            // autoRefresh drives the OnRefreshListener set in initView; the catch covers a call
            // made before the layout is bound.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }

    }


    /**
     * 数据回调使用
     */
    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            // page 0 means a first or refreshed page, so the earlier rows are dropped. Any higher
            // page appends, e.g. the page 6 reply is added after the rows already shown.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            // Only a load-more request needs finishLoadMore here; refresh replies skip it because
            // onRefresh already called finishRefresh.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is created and attached to the RecyclerView on the first successful
            // response; later responses only notify it.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            } else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 回调错误消息
     */
    @Override
    public void errorBecause() {
        try {
            // Both branches mark the layout as having no more data, which blocks further load-more
            // until clear or a new filter resets it. The empty-state text is shown only when no
            // rows are loaded.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Advances by the page size: the first load-more requests page 6, the second 12. If the
        // request fails, page keeps the advanced value.
        page += 6;
        // Uses the same dispatch as the refresh listener: onPost when either selector is set,
        // otherwise initPresenter, which also builds a new presenter.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4) {
            onPost();
        } else if (time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
