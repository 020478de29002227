/*
 * Shows a vertical list of QueryScJqBean items delivered through the QueryScJqView callbacks, or
 * shows an empty-state layout on error. onCreateView inflates the layout, reads the "token" string
 * from the "inFor" preferences and then binds the views. The callbacks dereference those views, so
 * they must not arrive before onCreateView has run.
 */
package com.sobot.chat.QueryScFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryScJqAdapter;
import com.sobot.chat.bean.QueryScJqBean;
import com.sobot.chat.mvp.view.QueryScJqView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

public class QueryJqShouCangFragment extends Fragment implements QueryScJqView {
    private View view;

    private RecyclerView QueryScJqRecycler;
    private String token;
    private LinearLayout noDate2;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.jq_sc_fragment, container,false);
        SharedPreferences sheretoken = getActivity().getSharedPreferences("inFor", 0);
         // A missing key gives the empty-string default, so token is never null.
         token= sheretoken.getString("token", "").toString();

        initView();
        initPresnter();
        return view;
    }
    private void initView() {
        noDate2=view.findViewById(R.id.noDate2);
        QueryScJqRecycler=view.findViewById(R.id.QueryScJqRecycler);
        // The layout manager is set before any adapter arrives: a vertical list that is not
        // reversed.
        QueryScJqRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
    private void initPresnter() {
    }
    @Override
    public void successQueryScJqView(List<QueryScJqBean> queryScJqBean) {
        // Each success builds a new adapter and replaces the previous one, so the list shows only
        // the latest result.
        QueryScJqAdapter queryScJqAdapter = new QueryScJqAdapter(getActivity(), queryScJqBean);
        QueryScJqRecycler.setAdapter(queryScJqAdapter);
    }

    @Override
    public void onError() {
        // Only the empty-state layout is revealed; the recycler and any earlier adapter are left
        // as they were.
        noDate2.setVisibility(View.VISIBLE);
    }
}
