/*
 * Shows a vertical list of QueryScYcBean items delivered through the QueryScYcView callbacks, or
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
import com.sobot.chat.adapter.QueryScYcAdapter;
import com.sobot.chat.bean.QueryScYcBean;
import com.sobot.chat.mvp.view.QueryScYcView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

public class QueryYcShouCangFragment extends Fragment implements QueryScYcView {
    private View view;

    private RecyclerView QueryScYcRecycler;
    private String token;
    private LinearLayout noDate2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false) because the fragment manager attaches the returned
        // view itself.
        view = inflater.inflate(R.layout.yc_sc_fragment, container,false);
        SharedPreferences sheretoken = getActivity().getSharedPreferences("inFor", 0);
        // A missing key gives the empty-string default, so token is never null.
        token= sheretoken.getString("token", "").toString();

        initView();
        initPresnter();

        return view;
    }
    private void initView() {
        noDate2=view.findViewById(R.id.noDate2);
        QueryScYcRecycler=view.findViewById(R.id.QueryScYcRecycler);
        // The layout manager is set before any adapter arrives: a vertical list that is not
        // reversed.
        QueryScYcRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
    private void initPresnter() {
    }

    @Override
    public void successQueryScYcView(List<QueryScYcBean> queryScYcBean) {
        // Each success builds a new adapter and replaces the previous one, so the list shows only
        // the latest result.
        QueryScYcAdapter queryScYcAdapter = new QueryScYcAdapter(getActivity(), queryScYcBean);
        QueryScYcRecycler.setAdapter(queryScYcAdapter);
    }

    @Override
    public void onError(Throwable message) {
        // The Throwable is not read; only the empty-state layout is revealed, and any earlier list
        // stays in place.
        noDate2.setVisibility(View.VISIBLE);
    }
}
