/*
 * Shows search results for a city and query, taken from the fragment arguments "city" and
 * "contextEd", in a paged RecyclerView inside a SmartRefreshLayout. YCSearchPresenter fetches
 * pages of 8 and reports back through successYCSearch or onError. The field page is a result
 * offset, not a page number: pull-to-refresh sets it to 0, which makes the next success replace
 * the list, and each load-more adds 8, which makes it append. isLoadMore records that a load-more
 * is pending so the success callback can end the footer animation.
 */
package com.sobot.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.sobot.chat.adapter.SYYCSeracherAdapter;
import com.sobot.chat.adapter.YCSearchAdapter;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.bean.YCSearchBean;
import com.sobot.chat.mvp.presenter.YCSearchPresenter;
import com.sobot.chat.mvp.view.YCSearchView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements YCSearchView to receive presenter results and OnLoadMoreListener to page forward.
 */
public class YanChuFragment extends Fragment implements YCSearchView, OnLoadMoreListener {
    private View view;
    private List<SYSearchBean> sySearchBean = new ArrayList<>();
    private List<YCSearchBean> ycSearchBeanArrayList=new ArrayList<>();
    private SYYCSeracherAdapter sySearchAdapter;
    private RecyclerView jQRecycler;
    private YCSearchAdapter jqSearchAdapter;
    private String contextEd;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * Offset sent as the request's start value; for example, after two load-mores it is 16, asking
     * for items 16 to 23.
     */
    private int page = 0;
    private boolean isLoadMore;
    private YCSearchPresenter ycSearchPresenter;
    private TextView noDate;
    private String city;
    private String contentYC;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yanchu_fragment, container, false);
        // The views and arguments must be set before the first request, and the presenter must
        // exist before PostPresenter uses it; otherwise the request throws inside its try block
        // and nothing loads.
        intiView();
        postPresenter();
        PostPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    private void intiView() {
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                city = arguments.getString("city");
                contextEd = arguments.getString("contextEd");
            }
            noDate = view.findViewById(R.id.noDate);
            jQRecycler = view.findViewById(R.id.jQRecycler);
            smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
            smatRefreshLayout.setOnLoadMoreListener(this);
            smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting the offset makes successYCSearch clear the list instead of
                    // appending to it.
                    page=0;
                    postPresenter();
                    PostPresenter();
                    refreshLayout.finishRefresh();
                }
            });
            //布局方向 垂直
            jQRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), GridLayoutManager.VERTICAL, false));
        } catch (Exception e) {

        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Moves the offset by one page of 8 to match the page size sent in PostPresenter.
        page += 8;
        PostPresenter();

    }

    private void postPresenter() {
        try {
            ycSearchPresenter = new YCSearchPresenter(this);

        } catch (Exception e) {

        }
    }

    private void PostPresenter() {
        try {
            // The offset and page size are passed as strings; the page size is fixed at "8".
            ycSearchPresenter.getYCSearch(contextEd, page + "", "8", city);
        } catch (Exception e) {

        }
    }

    @Override
    public void successYCSearch(final List<YCSearchBean> s) {
        try {
            // A zero offset means a first load or a refresh, so old rows are dropped before the
            // new page is added.
            if (page == 0) {
                ycSearchBeanArrayList.clear();
            }
            ycSearchBeanArrayList.addAll(s);
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is built once around ycSearchBeanArrayList. Later pages change that same
            // list and only need a change notification.
            if (jqSearchAdapter == null) {
                jqSearchAdapter = new YCSearchAdapter(getContext(),ycSearchBeanArrayList);
                jQRecycler.setAdapter(jqSearchAdapter);
            } else {
                jqSearchAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onError() {
        // If rows are already shown, a failed request is treated as the end of the data: the rows
        // stay and the footer stops loading.
        if (ycSearchBeanArrayList.size()!=0&&ycSearchBeanArrayList!=null){
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // With no rows to keep, the adapter, if one exists, is refreshed to an empty list and the
        // noDate view is shown.
        ycSearchBeanArrayList.clear();
        if (jqSearchAdapter != null) {
            jqSearchAdapter.notifyDataSetChanged();
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
            noDate.setVisibility(View.VISIBLE);
            return;
        }
        smatRefreshLayout.finishLoadMoreWithNoMoreData();
        noDate.setVisibility(View.VISIBLE);
    }

}
