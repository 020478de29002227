/*
 * Shows a paged list of YanChuListBean rows in a pull-to-refresh RecyclerView, and reloads it when
 * the host changes the category filter (tui), the time filter (time1) or the dateCityValue string.
 * The host calls onMainAction, onTuiMainAction, clear or refresh. Each of these resets the shared
 * state (list, page offset, filters), and onPost or initPresenter then issues one getYanChuList
 * request. The YanChuListView callbacks successYanChuList and errorBecause either merge rows into
 * the list or show the empty label. Load-more and pull-to-refresh reuse the stored filter fields,
 * so those must still hold the last chosen values. onMainAction and onTuiMainAction touch
 * smatRefreshLayout and the presenter, so onCreateView must have run before them.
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

public class AllYanChuFragment extends Fragment implements YanChuListView, OnLoadMoreListener {
    /**
     * Category filter sent as the third request argument. It is 0 until onMainAction sets it to
     * 1–4, and onTuiMainAction never changes it.
     */
    private int tui;
    /**
     * Time filter sent as the fourth request argument. Only the values 0–4 are ever assigned, and
     * 0 means no time filter is chosen.
     */
    private int time1;
    /**
     * Despite its name, this holds an item offset rather than a page index. It starts at 0 and
     * grows by 6 on each load-more (0, 6, 12, …), matching the page size "6" sent with every
     * request.
     */
    private int page = 0;//当前页
    private View view;
    private AllYanChuAdapter allYanChuAdapter;
    private RecyclerView allYanChuRecycler;
    private TextView noDate;
    private SmartRefreshLayout smatRefreshLayout;
    private List<YanChuListBean> yanChuListBeanArrayList = new ArrayList<>();
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Set by onLoadMore so that successYanChuList knows to close the load-more footer. It is
     * cleared only when a non-empty result arrives.
     */
    private boolean isLoadMore;
    /**
     * Location/date value sent as the last request argument. It is first read from
     * SharedPreferences in initeView and later replaced by onMainAction, onTuiMainAction or clear.
     */
    private String dateCityValue;
    private String time;

    /**
     * Builds the view and starts the first request only on the first call. Later calls return the
     * cached view, so list contents and filters survive the fragment's view being recreated. Any
     * exception is swallowed, and the method may then return null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view == null) {
                view = inflater.inflate(R.layout.all_yan_chu_fragment, container, false);
                initeView();
                initPresenter();
            }
            // A cached view can still be attached to its previous container. Android refuses to
            // add a view that already has a parent, so the view is detached here before being
            // returned.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ActivityController.addActivity(getActivity());
        }catch (Exception e){

        }

        return view;


    }

    /**
     * Switches the time filter while keeping the current tui. tuiType 1–4 becomes time1 1–4, and 5
     * becomes 0 (no time filter). Any other value leaves time1 unchanged, yet the list is still
     * reset and reloaded.
     */
    public void onTuiMainAction(final int tuiType, String dateCityValue) {

        yanChuListBeanArrayList.clear();
        page = 0;
        // Re-enables load-more, which errorBecause may have turned off with
        // finishLoadMoreWithNoMoreData.
        smatRefreshLayout.setNoMoreData(false);

        if (tuiType == 1) {

            time1 = 1;

        } else if (tuiType == 2) {

            time1 = 2;

        } else if (tuiType == 3) {

            time1 = 3;

        } else if (tuiType == 4) {

            time1 = 4;

        } else if (tuiType == 5) {

            time1 = 0;
        }
        this.dateCityValue = dateCityValue;
        onPost();

    }

    /**
     * Sends one request built from the current tui, time1, page and dateCityValue. Every branch
     * passes the same arguments, so the branching does not change what is sent. Because time1 is
     * always 0–4, exactly one call happens. Example: with tui=2 and time1=3, the time1 == 3 block
     * calls with "2", "3" and returns.
     */
    private void onPost() {


        // When tui is outside 1–4, the else branch here sends the request without returning. The
        // later tui blocks then match nothing, so no second request is sent.
        if (time1 == 0) {

            if (tui == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 4) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else {
                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }

        if (time1 == 1) {
            if (tui == 1) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 3) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }

        }

        if (time1 == 2) {

            if (tui == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 4) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }
        if (time1 == 3) {

            if (tui == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }

        }

        if (time1 == 4) {

            if (tui == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;


            } else if (tui == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else if (tui == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
                return;

            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }

        // These tui-first blocks run only when none of the time1 blocks above returned. Since
        // time1 stays within 0–4, that happens only for a tui outside 1–4, which none of these
        // blocks match.
        if (tui == 1) {

            if (time1 == 1) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else if (time1 == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }

        if (tui == 2) {

            if (time1 == 1) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 2) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else if (time1 == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }

        if (tui == 3) {

            if (time1 == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 2) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 3) {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else if (time1 == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }
        if (tui == 4) {

            if (time1 == 1) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 2) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);

            } else if (time1 == 3) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else if (time1 == 4) {


                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);


            } else {

                yanChuListPresenter.getYanChuList("", "0", "" + tui, "" + time1, "" + page,
                        "6", dateCityValue);
            }
        }
    }

    /**
     * Chooses a category and always clears the time filter. tuiType 1–4 sets tui and resets time1
     * to 0. Any other value leaves both unchanged but still resets the list and reloads with the
     * old filters.
     */
    public void onMainAction(final int tuiType, String dateCityValue) {

        yanChuListBeanArrayList.clear();
        page = 0;
        smatRefreshLayout.setNoMoreData(false);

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

    /**
     * Must run after the layout is inflated, because it looks up views inside view. It also needs
     * an attached activity for the SharedPreferences read.
     */
    private void initeView() {

        // Seeds dateCityValue from the "TransferValue" preferences, with "" as the default when
        // the key is missing. This lets the first request in initPresenter carry a value before
        // the host has called any filter method.
        dateCityValue = getActivity().getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");

        noDate = view.findViewById(R.id.noDate);
        allYanChuRecycler = view.findViewById(R.id.allYanChuRecycler);
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                //刷新到第一页
                page = 0;

                // Refresh reloads from offset 0 with the current filters. When neither filter is
                // set, it goes through initPresenter instead, which creates a new presenter and
                // sends tui and time1 as "0". Old rows are not cleared here; successYanChuList
                // replaces them only if the page-0 result is non-empty.
                if (tui == 1 || tui == 2 || tui == 3 || tui == 4) {

                    onPost();

                } else if (time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {

                    onPost();

                } else {

                    initPresenter();
                }

                // The spinner is closed as soon as the request is issued. It does not wait for
                // successYanChuList or errorBecause.
                refreshlayout.finishRefresh();
            }
        });
        allYanChuRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    /**
     * Triggers the refresh listener in initeView through SmartRefreshLayout's automatic refresh.
     * Exceptions such as a null layout before onCreateView are swallowed, so an early call does
     * nothing.
     */
    public void refresh() {

        try {
            smatRefreshLayout.autoRefresh();
        } catch (Exception e) {
        }

    }

    /**
     * Resets paging and stores a new dateCityValue without sending a request. The displayed rows
     * stay until the next successful page-0 result or a call to errorBecause. Callers must trigger
     * a load themselves, for example through refresh.
     */
    public void clear(String dateCityValue) {
        try {
            yanChuListBeanArrayList.clear();
            page = 0;//当前页
            smatRefreshLayout.setNoMoreData(false);
            this.dateCityValue = dateCityValue;
        } catch (Exception e) {

        }

    }


    /**
     * Replaces yanChuListPresenter with a new instance each time it is called. It then requests
     * the unfiltered list (tui and time1 both "0") at the current offset, so onLoadMore also
     * reaches here when no filter is set.
     */
    public void initPresenter() {

        yanChuListPresenter = new YanChuListPresenter(this);
        yanChuListPresenter.getYanChuList("", "0", "0", "0", page + "", "6", dateCityValue);

    }

    /**
     * Merges one page of results. Offset 0 replaces the list and any other offset appends. A null
     * or empty result changes nothing: the rows, the adapter, isLoadMore and the load-more footer
     * are all left as they were.
     */
    @Override
    public void successYanChuList(List<YanChuListBean> yanChuListBeanList) {

        boolean check;
        check = (yanChuListBeanList != null);
        try {
            // The single & evaluates size() even when the list is null. The resulting exception is
            // caught below, so a null result ends up ignored, the same as an empty one.
            if (check & (yanChuListBeanList.size() > 0)) {
                if (page == 0) {
                    //第一页时先清空旧数据
                    yanChuListBeanArrayList.clear();
                }
                yanChuListBeanArrayList.addAll(yanChuListBeanList);
                if (isLoadMore) {
                    smatRefreshLayout.finishLoadMore();
                    isLoadMore = false;
                }
                noDate.setVisibility(View.GONE);
                // The adapter is created once, on the first non-empty result, and later results
                // only notify it.
                if (allYanChuAdapter == null) {
                    allYanChuAdapter = new AllYanChuAdapter(getContext(), yanChuListBeanArrayList);
                    allYanChuRecycler.setAdapter(allYanChuAdapter);
                } else {
                    allYanChuAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Called when a load fails or returns no rows. In both branches load-more is closed with the
     * no-more-data flag.
     */
    @Override
    public void errorBecause() {
        try {
            // If rows are already shown, a failed or empty load just ends paging and keeps them.
            // Paging stays off until clear() or a new filter calls setNoMoreData(false).
            if (yanChuListBeanArrayList.size() != 0 && yanChuListBeanArrayList != null) {
                smatRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // When nothing is shown yet, the list is emptied and any existing adapter is
                // notified before the empty-state label is shown.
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

    /**
     * Requests the next six items with the current filters. The route is the same as refresh:
     * onPost when either filter is set, and otherwise initPresenter with tui and time1 sent as
     * "0".
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Advances the offset by the page size. Example: starting from 0, the first load-more
        // sends "6" and the second sends "12". The offset is not rolled back if the request fails.
        page = page + 6;
        if (tui == 1 || tui == 2 || tui == 3 || tui == 4) {

            onPost();

        } else if (time1 == 1 || time1 == 2 || time1 == 3 || time1 == 4) {

            onPost();

        } else {

            initPresenter();
        }
    }
}
