/*
 * Shows a list of orders chosen by stateDd: 1 queries one order kind, 2 queries the other, and any
 * other value loads both kinds at once into two lists. onCreateView reads the login flag and token
 * from the "inFor" preferences, sets up the views, builds the five presenters and then issues the
 * query that matches stateDd. Results come back through the view callbacks, which fill the backing
 * lists and install fresh adapters. Each adapter's cancel or delete callback opens a confirmation
 * dialog through pop, and a successful cancel or delete (code 200) reloads the current query.
 */
package com.sobot.chat.dDFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.adapter.JqDdAdapter;
import com.sobot.chat.adapter.QueryAllJqDdAdapter;
import com.sobot.chat.adapter.QueryAllYcDdAdapter;
import com.sobot.chat.adapter.YcDdAdapter;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.AllDdBean;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.QueryJqDdBean;
import com.sobot.chat.bean.QueryYcDdBean;
import com.sobot.chat.mvp.presenter.AllDdPresenter;
import com.sobot.chat.mvp.presenter.CancleDdPresenter;
import com.sobot.chat.mvp.presenter.DeleteDdPresenter;
import com.sobot.chat.mvp.presenter.QueryJqDdPresenter;
import com.sobot.chat.mvp.presenter.QueryYcDdPresenter;
import com.sobot.chat.mvp.view.AllDdView;
import com.sobot.chat.mvp.view.CancleDdView;
import com.sobot.chat.mvp.view.DeleteDdView;
import com.sobot.chat.mvp.view.QueryJqDdView;
import com.sobot.chat.mvp.view.QueryYcDdView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class DaiShiYongFragment extends Fragment implements QueryYcDdView, QueryJqDdView, AllDdView, CancleDdView, DeleteDdView {
    private View view;
    private RecyclerView queryDsyRecycler, queryAllRecyclerJQ;
    private QueryYcDdPresenter queryYcDdPresenter;
    private QueryJqDdPresenter queryJqDdPresenter;
    private AllDdPresenter allDdPresenter;
    /**
     * Backing lists handed to the adapters; each success callback clears them before refilling, so
     * rows never pile up across reloads.
     */
    private List<QueryYcDdBean> queryYcDdBeans = new ArrayList<>();
    private List<QueryJqDdBean> queryJqDdBeans = new ArrayList<>();
    private List<AllDdBean.ShowBean> YcDdBeans = new ArrayList<>();
    private List<AllDdBean.ScenicBean> JqDdBeans = new ArrayList<>();
    private RelativeLayout goLogin;
    private RelativeLayout noDate;
    private LinearLayout noDate2;
    private String token;
    /**
     * 1 and 2 select single-kind queries, any other value selects the combined query; set from the
     * "stateDd" argument or by onMainAction.
     */
    private int stateDd;
    /**
     * Read once in onCreateView; decides whether a failure or a combined result shows noDate
     * (logged out) or noDate2 (logged in).
     */
    private boolean loggedIn;
    private CancleDdPresenter cancleDdPresenter;
    private DeleteDdPresenter deleteDdPresenter;
    /**
     * One of "ycq", "ycd", "jqq" or "jqd": the prefix picks the "yc" or "jq" kind sent to the
     * presenters, and the last letter picks cancel (q) or delete (d).
     */
    private String fenlei;
    private BaseDialog.Builder builder;
    /**
     * Most recently shown confirmation dialog; both button listeners in pop dismiss it through
     * this field.
     */
    private Dialog dialog;
    private SmartRefreshLayout smatRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dai_shi_yong_fragment, container, false);
        loggedIn = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        token = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "").toString();
        // Must run after inflation because it looks views up in view, and before initPresenter
        // because it loads stateDd from the arguments.
        intiView();
        queryYcDdPresenter = new QueryYcDdPresenter(this);
        queryJqDdPresenter = new QueryJqDdPresenter(this);
        allDdPresenter = new AllDdPresenter(this);
        cancleDdPresenter = new CancleDdPresenter(this);
        deleteDdPresenter = new DeleteDdPresenter(this);
        // The presenters are created just above because initPresenter calls one of them straight
        // away.
        initPresenter();
        return view;
    }

    private void intiView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments stateDd keeps its default 0, which selects the combined query.
            stateDd = bundle.getInt("stateDd");
        }

        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-issues the query for the current stateDd; finishRefresh is called right after
                // the request is issued, not when a result callback runs.
                initPresenter();
                refreshLayout.finishRefresh();
            }
        });
        noDate2 = view.findViewById(R.id.noDate2);
        goLogin = view.findViewById(R.id.goLogin);
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes these two values synchronously, so they are stored before
                // DuanXinActivity starts.
                getActivity().getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE).edit().putString("biaoshi", "dd").putInt("fukuanzhuangtai", 2).commit();
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
            }
        });
        noDate = view.findViewById(R.id.noDate);
        queryAllRecyclerJQ = view.findViewById(R.id.queryAllRecyclerJQ);
        queryAllRecyclerJQ.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        queryDsyRecycler = view.findViewById(R.id.queryDsyRecycler);
        queryDsyRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void successQueryYcDd(List<QueryYcDdBean> queryYcDdBeans) {
        // Drops results for another filter, e.g. a stateDd 1 response that arrives after
        // onMainAction(2) has switched the state.
        if (stateDd != 1) {
            return;
        }
        this.queryYcDdBeans.clear();
        this.queryYcDdBeans.addAll(queryYcDdBeans);
        // An empty result shows noDate2 and hides the list; otherwise the reverse.
        noDate2.setVisibility(this.queryYcDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryDsyRecycler.setVisibility(this.queryYcDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is built for each response, so the cancel and delete listeners are
        // registered again each time.
        QueryAllYcDdAdapter queryAllYcDdAdapter = new QueryAllYcDdAdapter(getActivity(), this.queryYcDdBeans, stateDd);
        queryDsyRecycler.setAdapter(queryAllYcDdAdapter);
        queryAllYcDdAdapter.RequestListener(new QueryAllYcDdAdapter.ShowListener() {
            @Override
            public void showCancel(String oid) {
                fenlei = "ycq";
                pop(fenlei, oid);
            }
        });
        queryAllYcDdAdapter.RequestListener1(new QueryAllYcDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String oid) {
                fenlei = "ycd";
                pop(fenlei, oid);
            }
        });

    }

    @Override
    public void successQueryJqDdView(List<QueryJqDdBean> queryJqDdBeans) {
        // Same flow as successQueryYcDd, but only for stateDd 2 and with the "jqq"/"jqd" actions.
        if (stateDd != 2) {
            return;
        }
        this.queryJqDdBeans.clear();
        this.queryJqDdBeans.addAll(queryJqDdBeans);
        noDate2.setVisibility(this.queryJqDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryDsyRecycler.setVisibility(this.queryJqDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        QueryAllJqDdAdapter queryAllJqDdAdapter = new QueryAllJqDdAdapter(getActivity(), this.queryJqDdBeans, stateDd);
        queryDsyRecycler.setAdapter(queryAllJqDdAdapter);
        queryAllJqDdAdapter.RequestListener(new QueryAllJqDdAdapter.ShowListener() {
            @Override
            public void showCancel(String oid) {
                fenlei = "jqq";
                pop(fenlei, oid);
            }
        });
        queryAllJqDdAdapter.RequestListener1(new QueryAllJqDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String oid) {
                fenlei = "jqd";
                pop(fenlei, oid);
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        // Chooses the placeholder by login state and hides both lists whichever query failed.
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryDsyRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    @Override
    public void onErrorr(Throwable error) {
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryDsyRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    /**
     * Public entry for switching the filter. stateDd is set first, so both the auto refresh and
     * the direct request below use the new value.
     */
    public void onMainAction(int state) {
        stateDd = state;
        smatRefreshLayout.autoRefresh();
        // All four lists are cleared so rows from the previous filter cannot be shown before the
        // new result arrives.
        queryJqDdBeans.clear();
        queryYcDdBeans.clear();
        YcDdBeans.clear();
        JqDdBeans.clear();
        // The second list is shown only in combined mode; the single-kind modes use
        // queryDsyRecycler alone.
        if (stateDd == 1) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryYcDdPresenter.getQueryYcDd(token, "3");
        } else if (stateDd == 2) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryJqDdPresenter.getQueryJqDd(token, "3");
        } else {
            queryAllRecyclerJQ.setVisibility(View.VISIBLE);
            allDdPresenter.getAllDd(token, "3");
        }
    }

    @Override
    public void successAllDd(AllDdBean body) {
        // Results for the combined query are ignored while a single-kind filter is active.
        if (stateDd == 1 || stateDd == 2) {
            return;
        }
        if (loggedIn) {
            int code = body.getCode();
            // Any code other than 200 leaves the lists untouched and only shows noDate2.
            if (code == 200) {
                noDate2.setVisibility(View.GONE);
                List<AllDdBean.ShowBean> show = body.getShow();
                List<AllDdBean.ScenicBean> scenic = body.getScenic();
                YcDdBeans.clear();
                JqDdBeans.clear();
                YcDdBeans.addAll(show);
                JqDdBeans.addAll(scenic);
                // The placeholder appears only when both lists are empty. If just one is empty,
                // both recyclers stay visible and one of them has no rows.
                if (show.size() == 0 && scenic.size() == 0) {
                    noDate2.setVisibility(View.VISIBLE);
                    queryDsyRecycler.setVisibility(View.GONE);
                    queryAllRecyclerJQ.setVisibility(View.GONE);
                } else {
                    queryDsyRecycler.setVisibility(View.VISIBLE);
                    queryAllRecyclerJQ.setVisibility(View.VISIBLE);
                    // The show list goes to queryDsyRecycler and the scenic list to
                    // queryAllRecyclerJQ, each with its own cancel and delete listeners.
                    YcDdAdapter ycDdAdapter = new YcDdAdapter(getActivity(), YcDdBeans);
                    queryDsyRecycler.setAdapter(ycDdAdapter);
                    ycDdAdapter.RequestListener(new YcDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String oid) {
                            fenlei = "ycq";
                            pop(fenlei, oid);
                        }
                    });
                    ycDdAdapter.RequestListener1(new YcDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String oid) {
                            fenlei = "ycd";
                            pop(fenlei, oid);
                        }
                    });
                    JqDdAdapter jqDdAdapter = new JqDdAdapter(getActivity(), JqDdBeans);
                    queryAllRecyclerJQ.setAdapter(jqDdAdapter);
                    jqDdAdapter.RequestListener(new JqDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String oid) {
                            fenlei = "jqq";
                            pop(fenlei, oid);
                        }
                    });
                    jqDdAdapter.RequestListener1(new JqDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String oid) {
                            fenlei = "jqd";
                            pop(fenlei, oid);
                        }
                    });
                }

            } else {
                noDate2.setVisibility(View.VISIBLE);
            }
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorall() {
        // Failure of the combined query picks the placeholder by login state but leaves the
        // recyclers' visibility unchanged.
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows the confirmation dialog. The listeners capture the fenlei and oid
     * parameters, so a later change to the fenlei field does not affect a dialog that is already
     * open.
     */
    private void pop(String fenlei, String oid) {
        builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.delete_dd_layout);
        // The button with id btn_cancel carries out the cancel or delete; btn_confirm only closes
        // the dialog.
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "ycd" calls getDeleteDd(token, oid, "yc"), and "jqq" calls
                // getCancelDd(token, oid, "jq"). Any other fenlei sends no request but still
                // closes the dialog.
                if (fenlei.equals("ycd")) {
                    deleteDdPresenter.getDeleteDd(token, oid, "yc");
                } else if (fenlei.equals("jqd")) {
                    deleteDdPresenter.getDeleteDd(token, oid, "jq");
                } else if (fenlei.equals("ycq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "yc");
                } else if (fenlei.equals("jqq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "jq");
                }
                // dialog is assigned by builder.show below, before any button can be clicked.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown first so that textCont can be found in its content view.
        dialog = builder.show();
        TextView book = dialog.findViewById(R.id.textCont);
        // The delete kinds share one prompt and the cancel kinds share the other.
        if (fenlei.equals("ycd")) {
            book.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("jqd")) {
            book.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("ycq")) {
            book.setText("您确定要取消该订单吗？");
        } else if (fenlei.equals("jqq")) {
            book.setText("您确定要取消该订单吗？");
        }
        Display d = getActivity().getWindowManager().getDefaultDisplay();  //为获取屏幕宽度
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080 px wide display gives a dialog width of (int)(1080 * 0.75) = 810 px.
        p.width = (int) (d.getWidth() * 0.75);    //宽度为屏幕的百分之75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void successCancelDd(DeleteAddressBean deleteAddressBean) {
        // On code 200 the current filter is reloaded. The server message is shown as a toast
        // whatever the code.
        int code = deleteAddressBean.getCode();
        if (code == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    private void initPresenter() {
        // Chooses the query with the same stateDd mapping as onMainAction, passing "3" in every
        // branch; unlike onMainAction, it leaves list contents and visibility as they are.
        if (stateDd == 1) {
            queryYcDdPresenter.getQueryYcDd(token, "3");
        } else if (stateDd == 2) {
            queryJqDdPresenter.getQueryJqDd(token, "3");
        } else {
            allDdPresenter.getAllDd(token, "3");
        }
    }

    @Override
    public void successDeleteDd(DeleteAddressBean deleteAddressBean) {
        // Same handling as successCancelDd: reload on 200, and toast the message in every case.
        int code = deleteAddressBean.getCode();
        if (code == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Public hook that starts the layout's refresh, which runs the refresh listener and so
     * initPresenter.
     */
    public void refresh() {
        smatRefreshLayout.autoRefresh();
    }
}
