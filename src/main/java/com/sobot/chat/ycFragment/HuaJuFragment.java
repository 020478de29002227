/*
 * A list screen of show entries that pages through results from a presenter and narrows them by a
 * category value, a time-range value and a date/city string. The filter entry points
 * (onMainAction, onTuiMainAction, clear) reset the paging state and store the new filter, and
 * onPost turns the stored fields into one presenter request. The presenter answers through
 * successYanChuList or errorBecause. Those two callbacks merge each page into one list shared with
 * the adapter and drive the pull-to-refresh and load-more states. The refresh and load-more
 * listeners also go back through onPost, or through initPresenter when no filter is set.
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

public class HuaJuFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    private RecyclerView HuaJuRecycler;
    private SmartRefreshLayout smatRefreshLayout;
    private boolean isLoadMore;
    /**
     * Category filter sent as the third request argument; it stays 0 until onMainAction sets it to
     * 1 to 4, and nothing resets it to 0 afterwards.
     */
    private int tui;
    /**
     * Time-range filter sent as the fourth argument; it only ever holds 0 to 4, with 0 meaning no
     * time filter.
     */
    private int time1;
    /**
     * Item offset rather than a page number: it starts at 0 and grows by 6 per load-more, matching
     * the page size "6" sent with each request.
     */
    private int page = 0;
    private AllYanChuAdapter allYanChuAdapter;
    private TextView noDate;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place and never
     * replaced.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private String dateCityValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initPresenter, because the first request uses the dateCityValue
        // that initView reads and its callbacks touch the views that initView finds.
        view = inflater.inflate(R.layout.hua_ju_fragment, container, false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    public void onTuiMainAction(int i, String dateCityValue) {
        // Clearing the list, resetting the offset to 0 and re-enabling load-more make the new
        // filter start again from its first page.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Only the time filter changes here and the category is kept, so time and category filters
        // combine; i = 5 clears the time filter to 0, and any other value leaves it as it was.
        if (i == 1) {
            time1 = 1;
        } else if (i == 2) {
            time1 = 2;
        } else if (i == 3) {
            time1 = 3;
        } else if (i == 4) {
            time1 = 4;
        } else if (i == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    // Requests the list filtered by the current category (tui) and time range (time1)
    private void onPost() {
        // Every branch below sends the same call built from the current fields, and in every state
        // these fields can reach exactly one branch runs. For example, tui = 0 and time1 = 0 is
        // handled by the else at the end of this block and then matches no later block; tui = 0
        // and time1 = 2 skips the category blocks and falls to the time1 == 2 else branch.
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        // With a category of 1 to 4, the category block returns here, so the time-based blocks
        // below only handle tui = 0.
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        // These blocks are reached only when no category is set and a time filter of 1 to 4 is
        // active.
        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "23", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    public void onMainAction(int i, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Picking a category always clears the time filter, so the next request has only the
        // category and dateCityValue; values of i outside 1 to 4 keep both filters but still reset
        // and reload.
        if (i == 1) {
            tui = 1;
            time1 = 0;
        } else if (i == 2) {
            tui = 2;
            time1 = 0;
        } else if (i == 3) {
            tui = 3;
            time1 = 0;
        } else if (i == 4) {
            tui = 4;
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    private void initView() {
        // The initial date/city filter comes from the "TransferValue" preferences and falls back
        // to "" when nothing is stored.
        SharedPreferences transferValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = transferValue.getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads from offset 0 without clearing the list first;
                // successYanChuList drops the old items when that page arrives, so existing rows
                // stay visible until then.
                page = 0;
                // When no filter is set, a new presenter is built instead, and its request sends
                // "0" for both filters, which is the same as onPost would send.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The refresh indicator is closed right away rather than when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.HuaJuRecycler);
        // Items are stacked vertically, one per row.
        LinearLayoutManager allNewRecyclerManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        HuaJuRecycler.setLayoutManager(allNewRecyclerManager);
    }

    public void refresh() {
        try {
            // autoRefresh starts the refresh listener set up in initView, so a reload runs with
            // whatever filter and dateCityValue are stored at that time; any exception is
            // swallowed.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {

        }
    }

    public void clear(String dateCityValue) {
        try {
            // This only resets the state and stores the new date/city value; no request is sent
            // until refresh, a filter action or a pull starts one.
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {

        }
    }

    public void initPresenter() {
        // A new presenter replaces the old one on each call, and it requests the first unfiltered
        // page at the current offset with the stored dateCityValue.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "23", "0", "0", "" + page, "6", dateCityValue);
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuList) {
        try {
            // At offset 0 the new page replaces the list; at any other offset it is appended. For
            // example, offsets 0, 6 and 12 fill the list with up to 18 items.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuList);
            // The load-more indicator is closed only when this response answers a load-more, which
            // onLoadMore marks with isLoadMore.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            // The empty-state view is hidden on every success, even when the returned page has no
            // items.
            noDate.setVisibility(View.GONE);
            // The adapter is created on the first success and bound to the shared list; later
            // pages only notify it, because the list it holds has already been changed in place.
            if (allYanChuAdapter == null) {
                allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                HuaJuRecycler.setAdapter(allYanChuAdapter);
            } else {
                allYanChuAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void errorBecause() {
        try {
            // An empty list means nothing has loaded for this filter, so the empty-state view is
            // shown. If items are already on screen, only load-more is stopped and those items
            // stay.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                // This runs on both paths, so after any failure load-more stays off until clear()
                // or a new filter turns it back on.
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // isLoadMore is set before the request so that successYanChuList knows to close the
        // load-more indicator.
        isLoadMore = true;
        // The offset moves forward before the request, so the request asks for the next 6 items; a
        // failed request leaves the offset advanced.
        page = page + 6;
        // This is the same choice the refresh listener makes: use onPost when any filter is set,
        // and otherwise build a new unfiltered presenter request at the new offset.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
