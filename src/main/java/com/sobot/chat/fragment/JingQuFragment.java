/*
 * Shows a paged list of search results for a keyword and a city passed in as fragment arguments,
 * backed by a JQSearchPresenter. onCreateView reads the arguments, wires the views, creates the
 * presenter and asks for the first block of 8. Results arrive in successJQSearch and failures in
 * onError. page is a row offset: a pull-down sets it to 0 and asks again, and a pull-up adds 8. An
 * answer at offset 0 replaces sySearchBeansJ; any other answer is appended.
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
import com.sobot.chat.adapter.JQSearchAdapter;
import com.sobot.chat.bean.JQSearchBean;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.mvp.presenter.JQSearchPresenter;
import com.sobot.chat.mvp.view.JQSearchView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class JingQuFragment extends Fragment implements JQSearchView,OnLoadMoreListener {
    private View view;
    private String city;
    private String contentJQ;
    private RecyclerView allRecycler;
    private boolean isLoadMore;
    private JQSearchAdapter jqSearchAdapter;
    private JQSearchPresenter jqSearchPresenter;
    private String contextEd;
    /**
     * Row offset sent with each request: 0, 8, 16, in step with the block size of 8.
     */
    private int page = 0;
    private SmartRefreshLayout smatRefreshLayout;//刷新控件
    private TextView noDate;
    /**
     * Backing list of the adapter. It is created in the constructor, so its rows belong to the
     * fragment instance rather than to one view.
     */
    private List<JQSearchBean>sySearchBeansJ;
    private List<SYSearchBean>sySearchBean;


    public JingQuFragment() {
        this.sySearchBeansJ =new ArrayList<>();
        this.sySearchBean=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the steps inside initView and the presenter helpers, the addActivity call has no
        // try around it, so its exceptions propagate out of onCreateView.
        view = inflater.inflate(R.layout.jinqu_fragment, container, false);
        //先初始化
        initView();
        // The presenter must exist before PostPresenter sends the first request; a missing
        // presenter there is caught and ignored.
        initPresenter();
        PostPresenter();
        ActivityController.addActivity(getActivity());
        return view;
    }

    private void initView() {
        try {
            Bundle arguments = getArguments();
            // The keys "city" and "contextEd" must be set by whoever creates the fragment. Without
            // arguments, both fields stay null and are passed to the presenter that way.
            if (arguments != null) {
                city = arguments.getString("city");
                contentJQ = arguments.getString("contextEd");
            }
            noDate=(TextView) view.findViewById(R.id.noDate);
            allRecycler=(RecyclerView) view.findViewById(R.id.allRecycler);
            smatRefreshLayout=(SmartRefreshLayout)view.findViewById(R.id.smatRefreshLayout);
            smatRefreshLayout.setOnLoadMoreListener(this);
            smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Offset 0 makes the answer replace the list. The presenter is built anew
                    // before the request.
                    page=0;
                    initPresenter();
                    PostPresenter();
                    // The refresh indicator closes right after the request is sent, not when its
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Example: offset 0 becomes 8, then 16, and each request asks for 8 rows from there.
        page = page + 8;
        PostPresenter();
    }



    private void initPresenter() {
        try {
            jqSearchPresenter = new JQSearchPresenter(this);
        } catch (Exception e) {
        }

    }

    /**
     * Sends the keyword, the offset as text, a block size of 8 and the city.
     */
    private void PostPresenter() {
        try {
            jqSearchPresenter.getJQSearch(contentJQ,page+"","8",city);
        } catch (Exception e) {
        }

    }




    @Override
    public void successJQSearch(List<JQSearchBean> sySearchBeans) {
        try {
            //第一页时先清除旧数据
            if(page==0){
                sySearchBeansJ.clear();
            }
            // Example: answers at offsets 0 and 8 leave 16 rows here; a pull-down then clears them
            // and keeps only the new first 8.
            sySearchBeansJ.addAll(sySearchBeans);
            // Only a pull-up opened the load-more indicator, so only then is it closed and the
            // flag reset.
            if (isLoadMore) {
                smatRefreshLayout.finishLoadMore();//结束加载更多
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            // The adapter is built once over sySearchBeansJ. Afterwards that same list changes and
            // the adapter is only notified.
            if (jqSearchAdapter == null) {
                jqSearchAdapter = new JQSearchAdapter(getContext(), sySearchBeansJ);
                allRecycler.setAdapter(jqSearchAdapter);//将adapter传给RecyclerView
            } else {
                jqSearchAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
        }

    }


    @Override
    public void onError() {//显示错误界面
        // With no rows, the emptied list is shown and the no-data text appears; with rows, they
        // stay. Both cases mark the footer as having no more data.
        if (sySearchBeansJ.size() == 0 || sySearchBeansJ == null) {
            sySearchBeansJ.clear();
            if(jqSearchAdapter!=null) {
                jqSearchAdapter.notifyDataSetChanged();
            }
            smatRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
            noDate.setVisibility(View.VISIBLE);
        } else {
            smatRefreshLayout.finishLoadMoreWithNoMoreData();//结束加载更多
        }
    }

}
