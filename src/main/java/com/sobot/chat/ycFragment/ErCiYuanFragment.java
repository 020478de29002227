/*
 * Shows a paged, pull-to-refresh list of YanChuListBean rows and fetches them through
 * YanChuListPresenter, which reports back through successYanChuList or errorBecause. Two filters,
 * tui and time1, and a city string are kept in fields. The host sets them with onMainAction or
 * onTuiMainAction, and each of these resets paging and calls onPost. Pull-to-refresh and load-more
 * reuse the same fields: if either filter is non-zero they go through onPost, otherwise through
 * initPresenter, which requests with both filters as 0. The row list is handed to the adapter
 * once, so every update changes it in place and then notifies the adapter.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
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

/**
 * Acts as the presenter's view and as the load-more listener of the refresh layout. Refresh is
 * handled by an anonymous listener set up in initView.
 */
public class ErCiYuanFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    private SmartRefreshLayout smatRefreshLayout;
    private RecyclerView HuaJuRecycler;
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * This same list instance is passed to AllYanChuAdapter on the first success. The shown code
     * only clears it and adds to it and never reassigns it, so notifyDataSetChanged always refers
     * to the list the adapter displays.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Set only by onLoadMore, so successYanChuList ends the load-more animation only for responses
     * that load-more asked for.
     */
    private boolean isLoadMore;
    private TextView noDate;
    /**
     * An offset rather than a page index: it goes 0, 6, 12 as load-more advances, and any filter
     * change, refresh or clear resets it to 0.
     */
    private int page = 0;
    //推荐类型
    private int tui;
    //时间类型
    private int time1;
    //城市
    private String dateCityValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initPresenter, so the views that successYanChuList and
        // errorBecause touch exist by the time a response arrives.
        view = inflater.inflate(R.layout.er_ci_yuan_fragment, container, false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;

    }
    //时间类型
    public void onTuiMainAction(int timeType, String dateCityValue) {
        // Starts a fresh query. The list is emptied, paging goes back to offset 0, and load-more
        // is re-enabled after an earlier error may have disabled it.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Values 1 to 4 become time1 unchanged and 5 becomes 0, meaning no time filter. Any other
        // value leaves time1 as it was, and tui is never touched here, so a time change keeps the
        // current type.
        if (timeType == 1) {
            time1 = 1;
        } else if (timeType == 2) {
            time1 = 2;
        } else if (timeType == 3) {
            time1 = 3;
        } else if (timeType == 4) {
            time1 = 4;
        } else if (timeType == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();

    }

    // Only the first matching branch that returns issues a request
    private void onPost() {
        // All branches below send the same seven arguments, so the request content depends only on
        // tui, time1, page and dateCityValue. The branch taken does not change what is sent.
        if (time1 == 0) {
            if (tui == 1) {
                // For example, with tui 2, time1 0, page 6 and city value c, the call is
                // getYanChuList("", "50", "2", "0", "6", "6", c).
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "50", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

    }

    //类型
    public void onMainAction(int tuiType, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Choosing a type always resets time1 to 0, so an earlier time filter is dropped. A
        // tuiType outside 1 to 4 leaves both tui and time1 unchanged but still reloads from offset
        // 0.
        if (tuiType == 1) {
            tui = 1;
            time1 = 0;
        } else if (tuiType == 2) {
            tui = 2;
            time1 = 0;
        } else if (tuiType == 3) {
            tui = 3;
            time1 = 0;
        } else if (tuiType == 4) {
            time1 = 0;
            tui = 4;
        }
        this.dateCityValue = dateCityValue;
        onPost();

    }

    private void initView() {
        // The starting city is read from the "TransferValue" preferences under "dateCityValue",
        // with "" as the default. Later calls from the host overwrite it.
        dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        noDate = view.findViewById(R.id.noDate);
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at offset 0. Because page is 0, successYanChuList replaces
                // the rows instead of appending to them.
                page = 0;
                // The same filter test appears in onLoadMore. With tui and time1 both 0,
                // initPresenter builds a new presenter and requests with both filters as "0".
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The refresh indicator is closed right after the request is issued, without
                // waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        HuaJuRecycler = view.findViewById(R.id.ErCiYuanRecycler);
        HuaJuRecycler.setLayoutManager(
                new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }

    public void clear(String dateCityValue) {
        // Resets state without sending a request, so the next refresh or filter call loads with
        // the new city. Exceptions are swallowed, so a call before the view exists still clears
        // the list and page but skips the rest.
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception ex) {

        }
    }

    public void initPresenter() {
        // Each call replaces the presenter. It sends the current page, so a load-more without
        // filters asks for the advanced offset and not for 0.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "50", "" + 0, "" + 0, "" + page, "6", dateCityValue);

    }

    public void refresh() {
        try {
            // autoRefresh runs the OnRefreshListener set up in initView, which does the actual
            // reload. Exceptions are swallowed.
            smatRefreshLayout.autoRefresh();
        } catch (Exception ex) {

        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeans) {
        try {
            // Offset 0 means a new query, so earlier rows are dropped. For example, a response at
            // page 6 is appended after the first six rows.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBeans);
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is created lazily on the first success, wrapping the shared list. Later
            // responses only need a notify because the adapter already holds that list.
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
            //判断集合是否为空
            if (yanChuListBeanArrayList.size() == 0 || yanChuListBeanArrayList == null) {
                // Any error ends paging with no more data; clear() or a new filter re-enables it.
                // The empty-data view only shows when no rows are loaded, and success always hides
                // it, even for an empty page.
                yanChuListBeanArrayList.clear();
                // The adapter is still null if no success has arrived yet, so the notify is
                // skipped.
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                // Rows that are already loaded stay visible, and only further loading is stopped.
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request goes out, so a response that arrives quickly still
        // finishes the load-more animation.
        isLoadMore = true;
        // Advances by 6 each time, for example 0 to 6 to 12. Load-more does not clear the list, so
        // the next success appends to it.
        page = page + 6;
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }

    }
}
