/*
 * Shows a paged, filterable list of YanChuListBean items in a RecyclerView inside a
 * SmartRefreshLayout. Items are loaded through YanChuListPresenter, and results come back through
 * the YanChuListView callbacks. Pull-to-refresh, load-more and the public filter methods all reset
 * or advance the shared page value. Each then sends one request carrying the current type, time
 * and city. successYanChuList replaces the list when page is 0 and appends otherwise, while
 * errorBecause stops further load-more and shows the empty hint if nothing is loaded. The filter
 * methods depend on the views and presenter that onCreateView creates.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ZhouBianFragment extends Fragment implements YanChuListView, OnLoadMoreListener {

    private View view;

    private TextView noDate;

    private SmartRefreshLayout smatRefreshLayout;

    /**
     * Backs the adapter. It is only cleared and refilled in place and never reassigned, so the
     * adapter built from it keeps seeing the same instance.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();

    /**
     * Created on the first successful response; later responses only call notifyDataSetChanged.
     */
    private AllYanChuAdapter allYanChuAdapter;

    /**
     * Replaced on every initPresenter call: once at creation, then on refresh or load-more while
     * no filter is set.
     */
    private YanChuListPresenter yanChuListPresenter;

    private RecyclerView HuaJuRecycler;

    /**
     * Set by onLoadMore and cleared in successYanChuList, which uses it to close the load-more
     * footer.
     */
    private boolean isLoadMore;

    /**
     * Sent as the page argument: 0 for a fresh load, then raised by 6 on each load-more (0, 6, 12,
     * ...), the same 6 passed next to it in every request.
     */
    private int page = 0;

    private String dateCityValue;

    /**
     * Stays 0 until onMainAction stores 1–4. While both this and time1 are 0, refresh and
     * load-more go through initPresenter instead of onPost.
     */
    private int tui; //演出类型

    /**
     * Holds 0–4. onTuiMainAction sets it to 1–4 and sets it back to 0 for the value 5, and
     * onMainAction also resets it to 0.
     */
    private int time1; //时间类型

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initPresenter: it reads the stored city into dateCityValue,
        // which the first request sends, and it sets up the RecyclerView that successYanChuList
        // fills.
        view = inflater.inflate(R.layout.zhou_bian_fragment, container, false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    //按时间筛选
    public void onTuiMainAction(int tui1, String dateCityValue) {
        // Clearing, resetting page and re-enabling load-more start a fresh first page, undoing any
        // no-more-data state left by errorBecause. A tui1 outside 1–5 leaves time1 unchanged but
        // still reloads. There is no guard, so this needs the layout and presenter from
        // onCreateView.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (tui1 == 1) {
            time1 = 1;
        } else if (tui1 == 2) {
            time1 = 2;
        } else if (tui1 == 3) {
            time1 = 3;
        } else if (tui1 == 4) {
            time1 = 4;
        } else if (tui1 == 5) { //全部
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        // Example: onTuiMainAction(2, city) while tui is 3 sends type "3", time "2" and page "0".
        onPost();
    }

    private void onPost() {

        // Every branch below sends the same request built from the current tui, time1, page and
        // dateCityValue. For the values the setters store (tui 0–4, time1 0–4), exactly one
        // request goes out per call. A matching inner check returns, and each fallback call at the
        // end of a block is reached only when no later block can match.
        if (time1 == 0) {

            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        // Reached when time1 is 1–4, or after the call above when tui is outside 1–4. In the first
        // case, with tui 1–4, one of these four blocks sends the request and returns.
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        // Only reached with tui outside 1–4, i.e. 0 before any onMainAction call. The request then
        // carries type "0" with the chosen time.
        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);

        }

        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }

        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }

            if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
                return;
            }
            yanChuListPresenter.getYanChuList("", "57", tui + "", time1 + "", page + "", "6", dateCityValue);
        }
    }

    /**
     * Switches the type filter, resets the time filter to 0, then reloads from the first page. A
     * tui outside 1–4 keeps both current filters but still clears and reloads. Like
     * onTuiMainAction, it needs the views from onCreateView.
     */
    public void onMainAction(int tui, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (tui == 1) {
            this.tui = 1;
            time1 = 0;
        } else if (tui == 2) {
            this.tui = 2;
            time1 = 0;
        } else if (tui == 3) {
            this.tui = 3;
            time1 = 0;
        } else if (tui == 4) {
            this.tui = 4;
            time1 = 0;
        }

        this.dateCityValue = dateCityValue;
        onPost();
    }

    private void initView() {
        // Read from the TransferValue preferences, so the first request uses the stored city until
        // clear or a filter call replaces it.
        dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                // With either filter set, the filtered request is repeated. Otherwise
                // initPresenter replaces the presenter and sends type and time 0. Example: after
                // onMainAction(2, city) this takes onPost with type "2" and time "0".
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The indicator is closed right after the request is issued, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });

        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.ZhouBianRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 清空列表并切换查询城市
     */
    public void clear(String dateCityValue) {
        try {
            // Only resets state; it sends no request, so a later refresh() or filter call loads
            // the new city. Exceptions, such as smatRefreshLayout still being null before
            // onCreateView, are swallowed.
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {

        }
    }

    public void initPresenter() {
        // Always sends type and time 0 whatever tui and time1 hold, together with the current page
        // and city.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "57", 0 + "", 0 + "", page + "", "6", dateCityValue);
    }

    public void refresh() {
        try {
            // autoRefresh triggers the OnRefreshListener set in initView, so this reloads page 0
            // with the current filters. Exceptions, such as a null layout before onCreateView, are
            // swallowed.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            // A page of 0 means a fresh load, so existing rows are replaced; any other page
            // appends. Example: after one load-more raises page to 6, the new items are added
            // after the current ones.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeans);

            // The footer indicator runs only for a load-more, so it is finished only in that case.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }

            // Hidden on every success, even when the response adds no items.
            noDate.setVisibility(View.GONE);

            // Built once with the shared list. Later responses change that same list and only need
            // to notify.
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
            // An empty list means nothing has loaded for the current filters, so the adapter is
            // refreshed and the empty hint shown. Otherwise the rows already loaded stay and only
            // load-more is ended.
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                // Any failure marks the end of data and blocks further load-more until
                // setNoMoreData(false) is called in clear or on a new filter. The empty hint is
                // shown only when nothing is loaded yet.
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
        // Lets successYanChuList know to finish the footer indicator.
        isLoadMore = true;
        // Advances by 6 each time: 0, then 6, then 12.
        page = page + 6;
        // Same routing as pull-to-refresh but with the advanced page. With no filter set,
        // initPresenter sends the new page with type and time 0.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }

}
