/*
 * Shows a paged list of YanChuListBean rows in a RecyclerView inside a SmartRefreshLayout. Each
 * page is fetched through YanChuListPresenter, and results come back through the YanChuListView
 * callbacks successYanChuList and errorBecause. Every request passes the filter pair tui and
 * time1, a row offset page that grows by 6 per load-more, the size "6", and dateCityValue.
 * onMainAction, onTuiMainAction and clear reset the list and offset from outside, pull-to-refresh
 * restarts at offset 0, and load-more advances it. onCreateView must run before onMainAction or
 * onTuiMainAction, because it creates the refresh layout and presenter those methods use.
 */
package com.sobot.chat.ycFragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.Toast;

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

public class MoShuZaJiFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    private View view;
    /**
     * Shared with the adapter, which is built on this same list object, so it is cleared and
     * refilled in place. Replacing it would leave the adapter showing a stale list.
     */
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    /**
     * A row offset rather than a page number: it starts at 0 and load-more adds 6, so requests go
     * out at 0, 6, 12 and so on. A value of 0 tells successYanChuList to replace the list instead
     * of appending to it.
     */
    private int page = 0;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Extra request argument. It is first read from SharedPreferences in initView, then
     * overwritten by the cityTime passed to onMainAction, onTuiMainAction or clear.
     */
    private String dateCityValue;
    private TextView noDate;
    private RecyclerView HuaJuRecycler;
    private AllYanChuAdapter allYanChuAdapter;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Set only by onLoadMore, so successYanChuList calls finishLoadMore for load-more requests
     * only and not for refreshes or filter changes.
     */
    private boolean isLoadMore;
    /**
     * First filter argument. It is 0 until onMainAction sets it to 1–4, and it stays set through
     * onTuiMainAction calls.
     */
    private int tui;
    /**
     * Second filter argument, range 0–4. onTuiMainAction sets values 1–4 directly and maps value 5
     * to 0; onMainAction always resets it to 0.
     */
    private int time1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must come before initPresenter. The first request uses the dateCityValue that
        // initView reads, and its result is shown in the views initView looks up.
        view = inflater.inflate(R.layout.mo_shu_fragment, container, false);
        initView();
        initPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }


    /**
     * Changes only the time1 filter and keeps the current tui, then restarts from offset 0 with
     * load-more re-enabled. A value outside 1–5 leaves time1 unchanged but still clears the list
     * and resends. For example, tui=2 with value=5 requests tui "2", time1 "0", page "0".
     */
    public void onTuiMainAction(int value, String cityTime) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (value == 1) {
            time1 = 1;
            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
        } else if (value == 2) {
            time1 = 2;
            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
        } else if (value == 3) {
            time1 = 3;
            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
        } else if (value == 4) {
            time1 = 4;
            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
        } else if (value == 5) {
            time1 = 0;
            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
        }

        // Stored before onPost, because onPost reads the field rather than a parameter.
        dateCityValue = cityTime;
        onPost();
    }

    /**
     * Sends one list request built from the current tui, time1, page and dateCityValue fields,
     * with fixed arguments "", "42" and "6". Every branch makes the same call. For the values the
     * other methods assign (tui 0–4, time1 0–4), exactly one request goes out. Either a return
     * ends the method, or the fall-through reaches no later matching block. For example, tui=0,
     * time1=0 takes the else at the top and then matches none of the following ifs.
     */
    private void onPost() {
        if (time1 == 0) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 1) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 2) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (tui == 3) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (tui == 4) {
            if (time1 == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (time1 == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 1) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 2) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
        if (time1 == 3) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }

        if (time1 == 4) {
            if (tui == 1) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 2) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 3) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else if (tui == 4) {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
                return;
            } else {
                yanChuListPresenter.getYanChuList("", "42", "" + tui, "" + time1, "" + page, "6", dateCityValue);
            }
        }
    }

    /**
     * Selects tui 1–4 and resets time1 to 0, so choosing a new category drops any time filter. The
     * list and offset are reset the same way as in onTuiMainAction. Other values keep both filters
     * but still trigger a fresh request.
     */
    public void onMainAction(int value, String cityTime) {
        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);
        if (value == 1) {
            tui = 1;
            time1 = 0;
        } else if (value == 2) {
            tui = 2;
            time1 = 0;
        } else if (value == 3) {
            tui = 3;
            time1 = 0;
        } else if (value == 4) {
            time1 = 0;
            tui = 4;
        }
        dateCityValue = cityTime;
        onPost();

    }


    private void initView() {
        // Falls back to "" when the key has never been written, and that value is sent to the
        // presenter as-is.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue", "");
        noDate = (TextView) view.findViewById(R.id.noDate);
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);
        // The fragment itself handles load-more through onLoadMore.
        smatRefreshLayout.setOnLoadMoreListener(MoShuZaJiFragment.this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at offset 0, so the success callback replaces rather
                // than appends.
                page = 0;
                // With any filter set, the request keeps the filters. With tui and time1 both 0,
                // initPresenter replaces the presenter and sends "0","0", which are the same
                // values onPost would send.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {
                    onPost();
                } else {
                    initPresenter();
                }

                // Called right after the request is sent, not when its result arrives. The spinner
                // therefore stops before the new rows are shown.
                refreshlayout.finishRefresh();
            }
        });
        HuaJuRecycler = (RecyclerView) view.findViewById(R.id.MoShuRecycler);
        // Vertical list, not reversed.
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        HuaJuRecycler.setLayoutManager(linearLayoutManager);
    }


    /**
     * Resets the list, offset and city value without sending a request; the next refresh or filter
     * call fetches with the new value. Any exception, such as a null refresh layout before the
     * view exists, is ignored.
     */
    public void clear(String cityTime) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;
            smatRefreshLayout.setNoMoreData(false);
            dateCityValue = cityTime;

        } catch (Exception e) {

        }
    }

    /**
     * Creates a new presenter on every call, including from refresh and load-more when no filter
     * is set. It requests with both filters as "0" at the current offset.
     */
    public void initPresenter() {
            yanChuListPresenter = new YanChuListPresenter(MoShuZaJiFragment.this);
            yanChuListPresenter.getYanChuList("", "42", "0", "0", "" + page, "6", dateCityValue);

    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuList) {
        try {
            // Offset 0 means a first load, refresh or filter change, so the old rows are dropped.
            // For example, at page=6 the 6 new rows are appended to the first 6, giving 12.
            if (page == 0) {
                yanChuListBeanArrayList.clear();
            }
            yanChuListBeanArrayList.addAll(yanChuList);
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }

            // Hidden on every success, even when the returned list is empty.
            noDate.setVisibility(View.GONE);
            // The first success builds the adapter on the shared list, and later ones only notify
            // it. Because the list object is never replaced, this is enough to show the changes.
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
     * Triggers the refresh listener in initView as though the user had pulled, so it follows the
     * same page-0 path. Exceptions are ignored.
     */
    public void refresh() {
        try {
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {

        }
    }

    @Override
    public void errorBecause() {
        try {
            // With rows already shown, an error is treated as the end of the data. With none, the
            // empty view appears instead. Either way load-more is switched off until clear() or a
            // new filter turns it back on.
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
            } else {
                yanChuListBeanArrayList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smatRefreshLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
                noDate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Advances the offset by the page size 6 before the request, so the success callback sees a
     * non-zero page and appends. Once errorBecause has marked no more data, this is not reached
     * until setNoMoreData(false) re-enables it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        page += 6;
        // Same filter test as pull-to-refresh. With no filter set, initPresenter sends "0","0" at
        // the new offset.
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4 || time1 ==1 || time1==2 || time1==3 || time1==4){
            onPost();
        }else{
            initPresenter();
        }


    }

}
