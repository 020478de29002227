/*
 * Shows a paged vertical list of records for one fixed city, fetched six at a time through
 * YcCgPresenter and drawn by YcCgAdapter. onCreateView sets up the views, creates the presenter
 * and asks for the first batch. The presenter answers through successYcCg or onErroe. The offset
 * page, the isLoadMore flag and the growing record list are shared by the pull-to-refresh handler,
 * onLoadMore and both callbacks. A refresh rewinds page to 0 and empties the list, while a
 * load-more moves page forward by 6.
 */
package com.sobot.chat.cgFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.YcCgAdapter;
import com.sobot.chat.bean.CGBean;
import com.sobot.chat.bean.MsgModel;
import com.sobot.chat.mvp.presenter.YcCgPresenter;
import com.sobot.chat.mvp.view.YcCgView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangZhouFragment extends Fragment implements OnLoadMoreListener,YcCgView{
    private View view;
    private SmartRefreshLayout smatRefreshLayoutCG;
    private SmartRefreshLayout smatRefreshLayoutBig;
    private YcCgAdapter ycCgAdapter;
    private RecyclerView allYanCGRecycler;
    private boolean isLoadMore;
    private CGBean sendBean;
    /**
     * Offset of the next batch, sent as "head". It moves in steps of 6 (0, 6, 12 …), goes back 6
     * after a failed load-more and returns to 0 on refresh.
     */
    private int page = 0;
    /**
     * Holds every record received since the last refresh. The adapter wraps this same list, so new
     * rows appear when items are appended and the adapter is notified.
     */
    private List<MsgModel.MsgBean> yanChuListBeanArrayList = new ArrayList<>();
    private YcCgPresenter ycCgPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.guangzhou_fragment,container,false);
        intiView();
        initPresenter();
        initGet();
        return view;
    }

    private void intiView() {
        smatRefreshLayoutCG = (SmartRefreshLayout)view.findViewById(R.id.smatRefreshLayoutCG);
        smatRefreshLayoutBig = (SmartRefreshLayout)view.findViewById(R.id.smatRefreshLayoutBig);
        allYanCGRecycler = (RecyclerView) view.findViewById(R.id.allYanCGRecycler);
        smatRefreshLayoutCG.setOnLoadMoreListener(this);
        smatRefreshLayoutBig.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from offset 0. The list is emptied and the adapter
                // notified, and the lower layout's no-more-data state is cleared so paging works
                // again. Then the first batch is requested, and the indicator is closed as soon as
                // initGet returns rather than from successYcCg.
                yanChuListBeanArrayList.clear();
                if (ycCgAdapter != null) ycCgAdapter.notifyDataSetChanged();
                smatRefreshLayoutCG.setNoMoreData(false);
                page = 0;
                initGet();
                refreshlayout.finishRefresh();
            }
        });
        allYanCGRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void initPresenter() {
         ycCgPresenter = new YcCgPresenter(this);
    }

    private void initGet() {
        Map<String, String> map = new HashMap<>();
        map.put("city", "广州");
        map.put("head", page + "");
        // The batch size of 6 must match the step in onLoadMore and onErroe and the end check in
        // successYcCg.
        map.put("tail", "6");
        ycCgPresenter.getYcGuanZhu(map);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // The offset moves before the request so the query asks for the next batch, e.g. 0 to 6.
        // onErroe undoes this on failure.
        page += 6;
        initGet();
    }

    @Override
    public void successYcCg(String object) {
        Gson gson = new GsonBuilder().create();
        List<MsgModel.MsgBean> msg = getMsg(object).getMsg();
        yanChuListBeanArrayList.addAll(msg);
        if (isLoadMore) {
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
        }
        // A batch shorter than the 6 records asked for as "tail" means the end was reached.
        if (msg.size() < 6) {
            smatRefreshLayoutCG.setNoMoreData(true);
        }
        // the show field is untyped; convert it to ShowBean items when it arrives as a list
        for (MsgModel.MsgBean msgBean : yanChuListBeanArrayList) {
            if (msgBean.getShow() instanceof ArrayList) {
                String json = gson.toJson(msgBean.getShow());
                List<MsgModel.MsgBean.ShowBean> showListBeanArrayList = gson.fromJson(json, new TypeToken<List<MsgModel.MsgBean.ShowBean>>() {
                }.getType());
                msgBean.setShowBeanList(showListBeanArrayList);
            } else {
                String json = gson.toJson(msgBean.getShow());
            }
        }
        // The adapter is built only the first time, when the RecyclerView has none. Because it
        // wraps the same list, later pages and refreshes only need notifyDataSetChanged.
        if (allYanCGRecycler.getAdapter() == null) {
            ycCgAdapter = new YcCgAdapter(getActivity(), yanChuListBeanArrayList);
            allYanCGRecycler.setAdapter(ycCgAdapter);
        } else {
            ycCgAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onErroe() {
        // Only a failed load-more is undone. The indicator is closed and page steps back 6 so a
        // retry asks for the same offset, e.g. 12 back to 6. A failed first load or refresh
        // changes nothing.
        if (isLoadMore) {
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
            page -= 6;
        }
    }

    /**
     * Parses the whole response body into a MsgModel with a new Gson instance.
     */
    private static MsgModel getMsg(String re) {
        Gson gson = new GsonBuilder().create();
        MsgModel msg = gson.fromJson(re, MsgModel.class);
        return msg;
    }

}
