/*
 * Shows a paged list of search results for a keyword and a city passed in as fragment arguments.
 * onCreateView reads the arguments and wires the views, then creates an SYSearchPresenter with
 * this fragment as its view and asks for the first block. The presenter answers through
 * successSYSearch or onError. page holds a row offset: a pull-down sets it back to 0 and asks
 * again, and a pull-up adds 8 and asks for the next block. An answer at offset 0 replaces the
 * list; any other answer is appended to it.
 */
package com.sobot.chat.fragment;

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
import com.sobot.chat.activity.JqYcActivity;
import com.sobot.chat.adapter.AllShowSearchAdapter;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.mvp.presenter.SYSearchPresenter;
import com.sobot.chat.mvp.view.SYSearchView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AllSearchFragment extends Fragment implements SYSearchView, OnLoadMoreListener {
    private View view;
    private String city;
    private String contentJQ;
    private RecyclerView allRecycler;
    private boolean isLoadMore;
    private AllShowSearchAdapter jqSearchAdapter;
    private SYSearchPresenter sySearchPresenter;
    /**
     * Row offset sent with each request, not a page number: 0, 8, 16 and so on, in step with the
     * block size of 8 used in PostPresenter.
     */
    private int page = 0;
    private SmartRefreshLayout smatRefreshLayout;//刷新控件
    private TextView noDate;
    /**
     * Backing list handed to the adapter once. Later answers change this same list, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<SYSearchBean> sySearchBean=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.allsearch_fragment, container, false);
        //先初始化
        try {
            // An exception in any of these steps is swallowed and the steps after it are skipped,
            // so the inflated view is returned even when setup stopped partway. PostPresenter
            // needs the presenter that initPresenter creates, so the order matters.
            initView();
            initPresenter();
            PostPresenter();
            ActivityController.addActivity(getActivity());

        }catch (Exception e){
        }
        return view;
    }

    private void initPresenter() {
        try {
            sySearchPresenter = new SYSearchPresenter(this);
        } catch (Exception e) {
        }

    }

    /**
     * Sends the keyword, the offset as text, a block size of 8 and the city. Keyword and city are
     * null when the fragment got no arguments.
     */
    private void PostPresenter() {
        try {
            //请求接口
            sySearchPresenter.getSYSearch(contentJQ,page+"","8",city);
        } catch (Exception e) {
        }

    }

    private void initView() {
        try {
            Bundle arguments = getArguments();
            // The keys "city" and "contextEd" must be set by whoever creates the fragment. Without
            // arguments, both fields stay null.
            if (arguments != null) {
                city = arguments.getString("city");
                contentJQ = arguments.getString("contextEd");
            }
            noDate=(TextView) view.findViewById(R.id.noDate);
            allRecycler =(RecyclerView) view.findViewById(R.id.allRecycler);
            smatRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.smatRefreshLayout);
            smatRefreshLayout.setOnLoadMoreListener(this);
            smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Offset 0 makes the answer replace the list instead of being appended to it.
                    // The presenter is built anew before the request.
                    page=0;
                    initPresenter();
                    PostPresenter();
                    // The refresh indicator closes as soon as the request is sent, not when its
                    // answer arrives.
                    refreshLayout.finishRefresh();
                }
            });
            RecyclerViewNoBugLinearLayoutManager linearLayoutManage=new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            allRecycler.setLayoutManager(linearLayoutManage);

        }catch (Exception e){
        }
    }

    @Override
    public void successSYSearch(List<SYSearchBean> sySearchBean) {
        try {
            //第一页时先清除旧数据
            if(page==0){
                this.sySearchBean.clear();
            }
            this.sySearchBean.addAll(sySearchBean);
            // Only a pull-up opens the load-more indicator, so only then is it closed and the flag
            // reset.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();//结束加载更多
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The first answer creates the adapter over this.sySearchBean. Example: answers at
            // offsets 0 and 8 give 8 and then 16 rows in that same list.
            if (jqSearchAdapter == null) {
                jqSearchAdapter = new AllShowSearchAdapter(getContext(), this.sySearchBean);
                allRecycler.setAdapter(jqSearchAdapter);//将adapter传给RecyclerView
            } else {
                jqSearchAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
        }
    }
    /**
     * Reports the current row count to the host. The host must be a JqYcActivity; otherwise the
     * cast throws ClassCastException, which is not caught here.
     */
    public void shuLiang1(){
        JqYcActivity jqYcActivity = (JqYcActivity) getActivity();
        jqYcActivity.gotoDownloadFragment(sySearchBean.size());
    }
    @Override
    public void onError() {//显示错误界面
        // With no rows yet, the emptied list is shown and the no-data text appears. With rows,
        // they stay on screen. In both cases the footer is marked as having no more data.
        if (sySearchBean.size() == 0 || sySearchBean == null) {
            sySearchBean.clear();
            if (jqSearchAdapter != null) {
                jqSearchAdapter.notifyDataSetChanged();
            }
            smatRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
            noDate.setVisibility(View.VISIBLE);
        } else {
            smatRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多

        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // The offset grows by the block size: 0 becomes 8, then 16.
        page = page + 8;
        PostPresenter();
    }

}
