/*
 * Presents a paged list of shows for one fixed city, loaded in batches of 6 through YcCgPresenter
 * and drawn by YcCgAdapter. onCreateView builds the views, the presenter and the first request;
 * successYcCg or onErroe then handles each reply. A load-more moves the shared offset forward and
 * sets isLoadMore, and the reply either keeps the offset or rolls it back on failure.
 * Pull-to-refresh drops all records and starts again at offset 0.
 */
package com.sobot.chat.cgFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class XiAnFragment extends Fragment implements OnLoadMoreListener, YcCgView {

    private View view;
    /**
     * Carries the load-more footer; this fragment listens for load-more.
     */
    private SmartRefreshLayout smatRefreshLayoutCG;
    /**
     * Carries pull-to-refresh.
     */
    private SmartRefreshLayout smatRefreshLayoutBig;
    private RecyclerView allYanCGRecycler;
    /**
     * Offset sent as "head": 0 first, then 6, 12 and so on as load-mores go out.
     */
    private int page = 0;
    /**
     * All records since the last refresh; the adapter is built over this list.
     */
    private List<MsgModel.MsgBean> yanChuListBeanArrayList = new ArrayList<>();
    /**
     * True while a load-more waits for its reply.
     */
    private boolean isLoadMore;
    private YcCgPresenter ycCgPresenter;
    private CGBean sendBean;
    private YcCgAdapter ycCgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xian_fragment, container, false);
        // intiView must run first for the listeners to exist, and the presenter must be created
        // before initGet uses it.
        intiView();
        initPresenter();
        initGet();
        return view;
    }

    private void intiView() {
        smatRefreshLayoutCG = view.findViewById(R.id.smatRefreshLayoutCG);
        smatRefreshLayoutBig = view.findViewById(R.id.smatRefreshLayoutBig);
        allYanCGRecycler = view.findViewById(R.id.allYanCGRecycler);
        smatRefreshLayoutCG.setOnLoadMoreListener(this);
        smatRefreshLayoutBig.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The visible rows are cleared, load-more is re-enabled after a short batch, and
                // the offset returns to 0.
                yanChuListBeanArrayList.clear();
                if (ycCgAdapter != null) ycCgAdapter.notifyDataSetChanged();
                smatRefreshLayoutCG.setNoMoreData(false);
                page = 0;
                initGet();
                // The refresh spinner stops immediately after the request is sent.
                refreshLayout.finishRefresh();
            }
        });
        allYanCGRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }

    private void initPresenter() {
        ycCgPresenter = new YcCgPresenter(this);
    }

    /**
     * 全部演出
     */
    private void initGet() {
        // The query carries the current offset and a "tail" of "6".
        Map<String, String> map = new HashMap<>();
        map.put("city", "西安");
        map.put("head", page + "");
        map.put("tail", "6");
        ycCgPresenter.getYcGuanZhu(map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset moves first, so a list at offset 6 next requests head=12.
        page = page + 6;
        initGet();
    }

    @Override
    public void successYcCg(String result) {
        Gson gson = new GsonBuilder().create();
        MsgModel msgModel = getMsg(result);
        List<MsgModel.MsgBean> yanChuListBean = msgModel.getMsg();//返回的列表信息
        // The new batch is appended before the footer and adapter are updated.
        yanChuListBeanArrayList.addAll(yanChuListBean);
        if (isLoadMore) {
            // Replies to the first load or a refresh leave the footer alone.
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
        }
        // A batch shorter than the 6 records asked for as "tail" means the end was reached.
        if (yanChuListBean.size() < 6) {
            smatRefreshLayoutCG.setNoMoreData(true);
        }
        //show 为列表时转换成 ShowBean 列表
        for (MsgModel.MsgBean bean : yanChuListBeanArrayList) {
            // Runs over every accumulated bean, older ones included; a show that came back as an
            // untyped ArrayList is turned into JSON and parsed into typed ShowBean items.
            if (bean.getShow() instanceof ArrayList){
                List<MsgModel.MsgBean.ShowBean> beanList=gson.fromJson(gson.toJson(bean.getShow()), new TypeToken<List<MsgModel.MsgBean.ShowBean>>() {}.getType());
                bean.setShowBeanList(beanList);
            }else {
                gson.toJson(bean.getShow());
            }
        }
        // The adapter over the full list is set once per view; later replies only notify it.
        if (ycCgAdapter == null || allYanCGRecycler.getAdapter() != ycCgAdapter) {
            // Also taken when the recycler has no adapter or a different one, as when the view is
            // inflated again while this instance still holds its old adapter field.
            ycCgAdapter = new YcCgAdapter(getActivity(),yanChuListBeanArrayList);
            allYanCGRecycler.setAdapter(ycCgAdapter);
        } else {
            ycCgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErroe() {
        // Only a failed load-more is undone: an attempt at 12 falls back to 6, so the next pull
        // retries head=12.
        if (isLoadMore) {
            page = page - 6;
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
        }
    }
    //获取信息
    private static MsgModel getMsg(String result) {

        // Each call builds its own Gson and maps the reply string onto MsgModel.
        Gson gson = new GsonBuilder().create();
        MsgModel msgModel = gson.fromJson(result, MsgModel.class);
        return msgModel;
    }
}
