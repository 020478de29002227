/*
 * Shows a paged, filterable list of YanChuListBean items in a RecyclerView wrapped in a
 * SmartRefreshLayout, fetching them through YanChuListPresenter and receiving results through the
 * YanChuListView callbacks. The integer filters tui and time1, together with page and
 * dateCityValue, are the shared state every request is built from. onMainAction and
 * onTuiMainAction set those filters, reset paging and send a fresh request through onPost.
 * Pull-to-refresh rewinds the offset to 0 and load-more advances it by 6; successYanChuList
 * replaces the rows at offset 0 and appends otherwise, while errorBecause ends paging and shows
 * the empty label when nothing is listed. onCreateView must run first, since the filter methods
 * use the refresh layout and presenter it creates.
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

public class MenPiaoFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    private RecyclerView HuaJuRecycler;
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Category filter sent as the third request argument; 0 means none chosen, and onMainAction
     * sets it to 1 to 4.
     */
    private int tui;
    /**
     * Time filter sent as the fourth request argument; 0 means none. onMainAction resets it to 0,
     * and onTuiMainAction sets it to 1 to 4, or to 0 for p equal to 5.
     */
    private int time1;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Set by onLoadMore so that successYanChuList knows to close the load-more footer; only
     * successYanChuList clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Offset of the first item requested, not a page number: 0 for a fresh list, then 6, 12 and so
     * on.
     */
    private int page = 0;
    /**
     * Empty-state label, hidden on each successful response and shown by errorBecause when the
     * list is empty.
     */
    private TextView noDate;
    private AllYanChuAdapter allYanChuAdapter;
    /**
     * Last argument of every request; it is first read from shared preferences in initView and
     * later replaced by onMainAction, onTuiMainAction and clear.
     */
    private String dateCityValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.men_piao_fragment, container, false);
        // initView must run before initPresenter because the first request reads the dateCityValue
        // loaded in initView and later calls need smatRefreshLayout.
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }


    /**
     * Applies a time filter while keeping the current tui. For example, p = 3 sets time1 to 3 and
     * p = 5 clears it to 0; any other p leaves time1 unchanged but still resets the list and sends
     * a request. Clearing the list and page first makes the response replace the old rows instead
     * of extending them.
     */
    public void onTuiMainAction(int p, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        // Re-enables load-more, which an earlier errorBecause may have switched off with
        // finishLoadMoreWithNoMoreData.
        smatRefreshLayout.setNoMoreData(false);
        if (p == 1) {
            time1 = 1;
        } else if (p == 2) {
            time1 = 2;
        } else if (p == 3) {
            time1 = 3;
        } else if (p == 4) {
            time1 = 4;
        } else if (p == 5) {
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();
    }

    /**
     * Sends one list request built from the current tui, time1, page and dateCityValue. Every
     * branch makes the same call, so with both fields in 0 to 4 exactly one request goes out. For
     * example, tui 2 with time1 0 takes the first block and returns at tui == 2, while tui 0 with
     * time1 3 falls to the else of the time1 == 3 block. Only with tui outside 1 to 4 and time1
     * outside 0 to 4 would nothing be sent.
     */
    private void onPost() {
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                // Reached when tui is 0. There is no return here, but no later block matches time1
                // == 0, so this stays the only request.
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                // Only reached with time1 outside 0 to 4, which the filter methods never set; no
                // later block matches in that case either.
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }


        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }


        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }


        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }


        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                // Reached when tui is 0 and time1 is 1; the later blocks test other time1 values,
                // so only this request goes out.
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }


        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "3", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }

        }

    }

    /**
     * Selects category p (1 to 4) and clears the time filter, then resets paging and requests the
     * first items. For example, p = 2 gives tui 2, time1 0 and page 0, so onPost sends "2", "0"
     * and offset "0". Any other p keeps both filters as they were.
     */
    public void onMainAction(int p, String dateCityValue) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (p == 1) {
            tui = 1;
            time1 = 0;
        } else if (p == 2) {
            tui = 2;
            time1 = 0;
        } else if (p == 3) {
            tui = 3;
            time1 = 0;
        } else if (p == 4) {
            tui = 4;
            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();

    }

    private void initView() {
        // Loads the starting dateCityValue from the TransferValue preferences, defaulting to an
        // empty string, before any request is made.
        SharedPreferences sp =getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = sp.getString("dateCityValue", "");

        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        // Load-more events go to this fragment's onLoadMore.
        smatRefreshLayout.setOnLoadMoreListener(this);

        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only rewinds the offset. The old rows stay visible until
                // successYanChuList sees page 0 and replaces them.
                page = 0;
                // With no filter chosen (both fields 0), the unfiltered request in initPresenter
                // is used instead, which also replaces the presenter object.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }
                // The spinner is closed right after the request is issued, not in the response
                // callbacks.
                refreshlayout.finishRefresh();
            }
        });


        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.MenPiaoRecycler);
        HuaJuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    //清除数据
    public void clear(String dateCityValue) {
        // Resets the list, the offset and the no-more-data state and stores the new dateCityValue
        // without sending a request or notifying the adapter, so the rows on screen change only on
        // the next notify. Any exception, for example when this is called before onCreateView has
        // set smatRefreshLayout, is swallowed.
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {
        }
    }

    public void initPresenter() {
        // Creates a new presenter bound to this view on every call, then requests the unfiltered
        // list (tui and time1 both "0") at the current offset. When called from onLoadMore, that
        // offset has already been advanced.
        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "3", "" + 0, "" + 0, "" + page, "6", dateCityValue);
    }

    //执行自动刷新
    public void refresh() {
        try {
            // autoRefresh puts the layout into its refreshing state, which runs the
            // OnRefreshListener set in initView; the try swallows failures such as a call made
            // before the view exists.
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBean) {
        try {
            // An offset of 0 means a fresh query, so the old rows are dropped; any other offset
            // appends the new batch. For example, at offset 6 with 6 rows listed, a 6-item
            // response leaves 12.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuListBean);
            // Closes the footer only for load-more requests; refresh closes its own spinner in the
            // listener.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is created once around yanChuListBeanArrayList; later responses mutate
            // that same list and only notify.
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
            // When rows are already listed, a failure only ends paging, so the existing items stay
            // on screen.
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // With nothing listed, the list is emptied, the adapter is notified if one exists,
                // paging is ended and the empty label is shown.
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
        // The offset advances before the request, for example 0 to 6 to 12. A failed request does
        // not move it back, and further load-more stays off until clear or a new filter
        // resets the flag.
        page += 6;
        // Same dispatch as the refresh listener: filtered requests go through onPost, and with no
        // filter initPresenter sends the unfiltered request at the new offset.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {

            onPost();
        } else {
            initPresenter();
        }
    }
}
