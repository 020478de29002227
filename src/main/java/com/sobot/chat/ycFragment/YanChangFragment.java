/*
 * Shows a paged, filterable list of YanChuListBean items in a pull-to-refresh RecyclerView,
 * fetched through YanChuListPresenter and delivered back through the YanChuListView callbacks.
 * onCreateView builds the views and then initPresenter sends the first request with type and time
 * "0". onMainAction and onTuiMainAction reset the list, page and load-more state, set mainType or
 * time1, and call onPost. Pull-to-refresh and load-more resend from these same fields.
 * successYanChuList appends each non-empty page, replacing the list when page is 0, and
 * errorBecause turns load-more off.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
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

public class YanChangFragment extends Fragment implements YanChuListView, OnLoadMoreListener {

    /**
     * Root view inflated in onCreateView, used by initView to find the child views.
     */
    private View view;
    /**
     * Replaced by a new instance each time initPresenter runs.
     */
    private YanChuListPresenter yanChuListPresenter;
    private RecyclerView HuaJuRecycler;
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * Passed to the adapter when it is first created. Later changes are made in place and followed
     * by notifyDataSetChanged.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    /**
     * Offset sent as the page argument. It is reset to 0 for each new filter or refresh and grows
     * by 6 per load-more, so it goes 0, 6, 12.
     */
    private int page = 0;
    /**
     * Set by onLoadMore so successYanChuList knows to close the load-more footer.
     */
    private boolean isLoadMore;
    private TextView noDate;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Filter string sent with every request. It is read from shared preferences in initView and
     * replaced by the action methods and clear.
     */
    private String dateCityValue;
    /**
     * Stays 0 until onMainAction sets it to 1 through 4.
     */
    private int mainType;
    /**
     * Time filter, 0 to 4. It is reset to 0 whenever onMainAction changes mainType.
     */
    private int time1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yan_chang_fragment, container, false);
        // initView must run first because initPresenter starts a request whose callbacks use
        // noDate, the recycler and the refresh layout.
        initView();
        initPresenter();
        // Registers the host activity with ActivityController.
        ActivityController.addActivity(getActivity());
        return view;
    }

    /**
     * @param dateCityValue 筛选条件
     */
    public void onTuiMainAction(int position, String dateCityValue) {
        // Reset before the request so the response at page 0 replaces the old items, and load-more
        // works again after errorBecause turned it off.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        // Positions 1 to 4 set time1 to the same number and 5 sets it to 0, while other positions
        // keep the previous value. mainType is left as is, so for example mainType 2 with position
        // 3 requests type "2", time "3", page "0".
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
     * Sends one request built from mainType, time1, page and dateCityValue. Every branch makes the
     * same call, so only the field values matter, not which branch runs.
     */
    private void onPost() {
        // With time1 0, exactly one call is made here. The final else has no return and falls
        // through, but none of the later blocks match because time1 is 0.
        if (time1 == 0) {
            if (mainType == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        // Reached only when time1 is 1 to 4. When mainType is also 1 to 4, one of these blocks
        // issues the call and returns.
        if (mainType == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (mainType == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (mainType == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (mainType == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        // Reached when mainType is outside 1 to 4, for example 0 before any onMainAction. mainType
        // 0 with time1 3 sends type "0", time "3".
        if (time1 == 1) {
            if (mainType == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (mainType == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (mainType == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 4) {
            if (mainType == 1) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 2) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 3) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (mainType == 4) {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "19", "" + mainType, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * @param dateCityValue 筛选条件
     */
    public void onMainAction(int position, String dateCityValue) {
        // A position from 1 to 4 sets mainType to that number and clears the time filter. For
        // example, position 2 requests type "2", time "0", page "0". Any other position keeps both
        // earlier values but still resets the list and sends a request.
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (position == 1) {
            mainType = 1;
            time1 = 0;
        } else if (position == 2) {
            mainType = 2;
            time1 = 0;
        } else if (position == 3) {
            mainType = 3;
            time1 = 0;
        } else if (position == 4) {
            mainType = 4;
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    private void initView() {
        // The "dateCityValue" entry in the "TransferValue" preferences, defaulting to an empty
        // string when it is absent.
        dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        // The fragment itself handles load-more; see onLoadMore.
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is not cleared here. successYanChuList replaces it when the response
                // for page 0 arrives.
                page = 0;
                // If any filter has been chosen, the request is resent with it. Otherwise
                // initPresenter creates a new presenter and sends the unfiltered request.
                if (mainType == 1 || mainType == 2 || mainType == 3 || mainType == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // Ends the refresh animation right away rather than waiting for the response.
                refreshlayout.finishRefresh();
            }
        });
        // Laid out as a vertical list that does not reverse.
        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.YanChangRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Resets the list, the offset and load-more, and stores the new filter without sending a
     * request or notifying the adapter. A following refresh() or action call fetches data.
     * Exceptions, such as those raised before the views exist, are swallowed.
     */
    public void clear(String value) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            dateCityValue = value;
        } catch (Exception e) {
        }
    }

    /**
     * Always sends type "0" and time "0", whatever mainType and time1 hold, using the current page
     * and filter. onLoadMore and refresh call it only when no filter has been chosen.
     */
    public void initPresenter() {
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "19", "0", "0", page + "", "6", dateCityValue);
    }

    /**
     * Starts the layout's refresh, which runs the OnRefreshListener set in initView.
     */
    public void refresh() {
        try {
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuLists) {
        // A null or empty response leaves the list, the adapter and the no-data view unchanged.
        boolean notNull = yanChuLists != null;
        boolean notEmpty = notNull && yanChuLists.size() > 0;
        if (notNull & notEmpty) {
            try {
                // A page of 0 marks the first page of a new request, so older items are dropped
                // before the new ones are added.
                if (page == 0) {
                    yanChuListBeanArrayList.clear();
                }
                yanChuListBeanArrayList.addAll(yanChuLists);
                // Only a response that follows onLoadMore closes the load-more footer.
                if (isLoadMore) {
                    smatRefreshLayout.finishLoadMore();
                    isLoadMore = false;
                }
                noDate.setVisibility(View.GONE);
                // The adapter is created on the first non-empty response with the shared list.
                // Later responses only notify it.
                if (allYanChuAdapter == null) {
                    allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                    HuaJuRecycler.setAdapter(allYanChuAdapter);
                } else {
                    allYanChuAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void errorBecause() {
        try {
            // Any error is treated as the end of data. Load-more stays disabled until clear or a
            // new filter calls setNoMoreData(false). The no-data view is shown only when nothing
            // has been loaded yet.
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the offset by 6 and resends with the same choice of request as pull-to-refresh.
        // From page 6, the next call sends "12".
        isLoadMore = true;
        page = page + 6;
        if (mainType == 1 || mainType == 2 || mainType == 3 || mainType == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
            onPost();
        } else {
            initPresenter();
        }
    }
}
