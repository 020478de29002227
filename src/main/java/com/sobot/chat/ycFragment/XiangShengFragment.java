/*
 * Shows a paged list of YanChuListBean items, six per request, filtered by a category, a time
 * filter and a date/city string. onCreateView builds the views and then starts the first
 * unfiltered request through YanChuListPresenter, which answers through successYanChuList or
 * errorBecause. onMainAction, onTuiMainAction, pull-to-refresh and load-more share the fields
 * category, time1, page and dateCityValue, and all of them go through onPost or initPresenter to
 * fetch again. The list behind the adapter is kept as one instance and changed in place, so
 * notifyDataSetChanged is enough to redraw it.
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

public class XiangShengFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    private TextView noDate;
    private SmartRefreshLayout smatRefreshLayout;
    private RecyclerView HuaJuRecycler;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Backing list handed to AllYanChuAdapter when it is created; it is cleared and appended to
     * but never replaced, so the adapter keeps seeing the current rows.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    private String dateCityValue;
    /**
     * Item offset sent as the page argument, not a page index: it steps by the page size of 6,
     * giving 0, 6, 12, and so on.
     */
    private int page = 0;
    /**
     * Set by onLoadMore so that successYanChuList knows to end the load-more animation.
     */
    private boolean isLoadMore;
    /**
     * Category filter; 0 means none is chosen, and onMainAction sets it to 1 to 4.
     */
    private int category;
    /**
     * Time filter; 0 means none, and onTuiMainAction sets it to 1 to 4 or back to 0.
     */
    private int time1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initPresenter, because the request reads dateCityValue and its
        // callbacks use the views that initView finds.
        view = inflater.inflate(R.layout.xaing_sheng_fragment, container, false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * Changes only the time filter and keeps the current category. Codes 1 to 4 map to the same
     * time1 and 5 clears it to 0; any other code leaves time1 as it was but still resets paging
     * and sends a new request.
     */
    public void onTuiMainAction(int tuiCity, String stringExtra) {
        // Drops the old rows and rewinds to offset 0, and reopens load-more in case an earlier
        // error had marked the list as finished.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (tuiCity == 1) {
            time1 = 1;
        } else if (tuiCity == 2) {
            time1 = 2;
        } else if (tuiCity == 3) {
            time1 = 3;
        } else if (tuiCity == 4) {
            time1 = 4;
        } else if (tuiCity == 5) {
            time1 = 0;
        }
        dateCityValue = stringExtra;
        onPost();
    }

    /**
     * Sends one list request with the current category, time1, page and dateCityValue, using "41"
     * and a page size of "6". Every branch passes the same arguments. For the values the setters
     * can produce (category 0 to 4, time1 0 to 4), exactly one branch fires. For example, category
     * 0 with time1 2 skips the category blocks, reaches the else branch under time1 == 2, and
     * finds no later block that matches.
     */
    private void onPost() {
        if (time1 == 0) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (category == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 1) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (category == 1) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 2) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 3) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (category == 4) {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "41", "" + category, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * Picks a category from 1 to 4 and always clears the time filter along with it. An unknown
     * code leaves both filters unchanged but still resets paging and sends a request.
     */
    public void onMainAction(int tuiCategory, String stringExtra) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (tuiCategory == 1) {
            category = 1;
            time1 = 0;
        } else if (tuiCategory == 2) {
            category = 2;
            time1 = 0;
        } else if (tuiCategory == 3) {
            category = 3;
            time1 = 0;
        } else if (tuiCategory == 4) {
            time1 = 0;
            category = 4;
        }
        dateCityValue = stringExtra;
        onPost();
    }

    /**
     * Reads the saved date/city value, wires up refresh and load-more, and sets a vertical layout
     * manager; the adapter is attached later, on the first successful response.
     */
    private void initView() {
        //读取储存时间
        SharedPreferences date = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        //时间
        dateCityValue = date.getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh restarts at offset 0. successYanChuList then replaces the list instead
                // of appending to it.
                page = 0;
                // With any filter set, the filtered request is repeated. Otherwise initPresenter
                // builds a new presenter and asks for category "0" and time "0".
                if (category == 1 || category == 2 || category == 3 || category == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // Ends the refresh animation at once instead of waiting for the response to
                // arrive.
                refreshlayout.finishRefresh();
            }
        });

        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.XiangShengRecycler);
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        HuaJuRecycler.setLayoutManager(layoutManager);

    }

    /**
     * Resets the list, offset, no-more-data flag and date value without sending a request or
     * notifying the adapter. The next refresh or filter change fetches with the new date.
     */
    public void clear(String date) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            dateCityValue = date;
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new presenter on every call and requests the unfiltered list at the current
     * offset. onLoadMore and onRefresh reuse it when no filter is set.
     */
    public void initPresenter() {
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "41", "0", "0", "" + page, "6", dateCityValue);
    }

    /**
     * Starts the layout's refresh animation, which leads into the OnRefreshListener set in
     * initView. Failures, such as views not yet created, are ignored.
     */
    public void refresh() {
        try {
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is created once, over the shared list. After that, only a change
            // notification is needed.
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
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                yanChuListBeanArrayList.clear();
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
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        page += 6;
        if (category == 1 || category == 2 || category == 3 || category == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
