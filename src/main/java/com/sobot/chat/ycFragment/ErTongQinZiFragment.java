/*
 * Shows a paged list of YanChuListBean items in a RecyclerView inside a SmartRefreshLayout. The
 * items are fetched through YanChuListPresenter, which replies through successYanChuList or
 * errorBecause. Every request carries "22", an item offset, a page size of "6", dateCityValue and
 * two filter codes, tui and time1, where 0 means no filter. Outside callers change the filters
 * through onMainAction and onTuiMainAction, which reset paging and fetch again. Pull-to-refresh
 * and load-more reuse the stored filters. The item list is shared with the adapter, so replies
 * change it in place and then notify the adapter.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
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

/**
 * 儿童亲子
 */
public class ErTongQinZiFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private SmartRefreshLayout smatRefreshLayout;
    private View view;
    private RecyclerView erTongRecycler;
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * Backing list handed to the adapter on the first successful reply; it is only cleared and
     * filled in place, so the adapter keeps seeing the current items.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Set by onLoadMore so that successYanChuList knows to close the load-more footer;
     * successYanChuList resets it after closing the footer.
     */
    private boolean isLoadMore;
    /**
     * Sent as the offset argument; when it is 0, successYanChuList replaces the list instead of
     * appending to it.
     */
    private int page = 0;//页数
    private TextView noDate;
    /**
     * Passed as the last request argument; seeded from the TransferValue preferences in initView
     * and overwritten by onMainAction, onTuiMainAction and clear.
     */
    private String dateCityValue;
    /**
     * Filter code sent as the third argument; 0 (the default) means none, and onMainAction sets it
     * to 1 through 4.
     */
    private int tui;
    /**
     * Filter code sent as the fourth argument; 0 means none, and onTuiMainAction sets it to 1
     * through 4 or back to 0.
     */
    private int time1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.er_tong_fragment, container, false);
        // initView must run first because it fills dateCityValue and the views that
        // initPresenter's request and its callbacks use.
        initView();
        initPresenter();
        // Registers the host activity with ActivityController each time the view is created.
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * Changes only the time filter, keeps tui, and refetches from offset 0. Values 1 to 4 are
     * stored as they are and 5 clears the filter to 0. Any other value leaves time1 unchanged but
     * still clears the list and sends a request, so timeValue 7 with tui 2 refetches tui 2 with
     * the old time1.
     */
    public void onTuiMainAction(int timeValue, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        // Turns load-more back on, since errorBecause may have switched it off.
        smatRefreshLayout.setNoMoreData(false);
        if (timeValue == 1) {
            time1 = 1;
        } else if (timeValue == 2) {
            time1 = 2;
        } else if (timeValue == 3) {
            time1 = 3;
        } else if (timeValue == 4) {
            time1 = 4;
        } else if (timeValue == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    // requests the list filtered by the current tui and time1 values
    private void onPost() {
        // Every branch sends the same request built from the current tui, time1 and page. For the
        // values this class assigns (each 0 to 4), exactly one call is made: a branch either
        // returns or falls through blocks that no longer match. For example, tui 0 with time1 3
        // skips the earlier blocks and calls from the else of the time1 == 3 block.
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "22", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * Sets the tui filter, clears time1, and refetches from offset 0. A tuiValue outside 1 to 4
     * changes neither filter but still clears the list and sends a request with the old filters.
     */
    public void onMainAction(int tuiValue, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (tuiValue == 1) {
            tui = 1;
            time1 = 0;
        } else if (tuiValue == 2) {
            tui = 2;
            time1 = 0;
        } else if (tuiValue == 3) {
            tui = 3;
            time1 = 0;
        } else if (tuiValue == 4) {
            time1 = 0;
            tui = 4;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    private void initView() {
        // Seeds dateCityValue from the TransferValue preferences; it defaults to an empty string
        // when the key is absent.
        SharedPreferences preferences = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = preferences.getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at offset 0 so that the reply replaces the list.
                page = 0;
                // If any filter is stored, the request goes through onPost; with both codes at 0,
                // initPresenter builds a new presenter and sends the unfiltered "0", "0" request.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The spinner is closed right after the request is issued, not when the reply
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        erTongRecycler = (RecyclerView) view.findViewById(R.id.erTongRecycler);
        erTongRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Resets the list, the offset and the load-more state and stores a new dateCityValue, but
     * sends no request. The next refresh, load-more or filter change picks up the new value.
     */
    public void clear(String dateCityValue) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new presenter on every call and sends the unfiltered request with the current page
     * and dateCityValue. Refresh and load-more call it when no filter is set, so with page 12 it
     * fetches from offset 12 with no filters.
     */
    public void initPresenter() {
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "22", "0", "0", "" + page, "6", dateCityValue);
    }

    public void refresh() {
        try {
            // autoRefresh fires the same OnRefreshListener as a pull gesture; the try covers a
            // call made before onCreateView has built the layout.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeanList) {
        try {
            // An offset of 0 means a new query, so old items are dropped before the reply is
            // added; later pages are appended.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeanList);
            // Closes the footer only when onLoadMore started this request; refreshes are already
            // closed in onRefresh.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is built once over the shared list, and later replies only notify it,
            // which depends on the list being changed in place.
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
            // An empty list after an error shows the noDate text. If items are already shown, they
            // stay and only the footer changes.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                // Both branches mark the footer as having no more data, which blocks further
                // load-more until clear() or a new filter calls setNoMoreData(false).
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Tells successYanChuList to finish the load-more footer when the reply arrives.
        isLoadMore = true;
        // page is an item offset; each request fetches 6 items
        page += 6;
        // Uses the same filter choice as pull-to-refresh. Starting from 0, the first load-more
        // sends offset 6 with the stored filters and the second sends 12.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
