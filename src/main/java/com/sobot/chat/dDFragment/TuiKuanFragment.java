/*
 * Shows one page of orders, always requested with the status argument "4": show orders when
 * stateDd is 1, scenic orders when it is 2, and both lists otherwise. The fragment passes itself
 * to each presenter as its view and receives results through the success and error methods, each
 * of which drops results whose category no longer matches stateDd. A row's cancel or delete click
 * opens a confirmation dialog through pop, which calls the cancel or delete presenter, and a reply
 * with code 200 reloads the list. The login flag and token are read once in onCreateView and used
 * for every request and placeholder choice.
 */
package com.sobot.chat.dDFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class TuiKuanFragment extends Fragment implements QueryYcDdView, QueryJqDdView, AllDdView, CancleDdView, DeleteDdView {
    /**
     * Root view inflated in onCreateView; intiView finds every child through it, so it must be
     * assigned before intiView runs.
     */
    private View view;
    /**
     * Read only in onCreateView, so logging in through goLogin does not change it until the view
     * is created again; it picks noDate2 (logged in) or noDate (not logged in) as the placeholder.
     */
    private boolean loggedIn;
    private String token;
    /**
     * 1 selects show orders, 2 scenic orders, any other value both lists; set from the "stateDd"
     * argument and changed later by onMainAction.
     */
    private int stateDd;
    private LinearLayout noDate2;
    private RelativeLayout goLogin;
    private QueryYcDdPresenter queryYcDdPresenter;
    private QueryJqDdPresenter queryJqDdPresenter;
    private AllDdPresenter allDdPresenter;
    /**
     * Holds the single list in modes 1 and 2, and the show list in the combined mode.
     */
    private RecyclerView queryAllRecycler;
    /**
     * Used only in the combined mode, for the scenic list; onMainAction hides it in modes 1 and 2.
     */
    private RecyclerView queryAllRecyclerJQ;
    private Dialog dialog;//提示框
    private BaseDialog.Builder builder;//提示框构建者
    private DeleteDdPresenter deleteDdPresenter;
    private CancleDdPresenter cancleDdPresenter;
    private RelativeLayout noDate;
    /**
     * One of "ycq", "ycd", "jqq", "jqd"; pop maps the first two to the cancel presenter and the
     * last two to the delete presenter, and yc or jq to the order type sent.
     */
    private String fenlei;
    private SmartRefreshLayout smatRefreshLayout;

    /**
     * These four lists are handed to the adapters, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<QueryYcDdBean> queryYcDdBeans = new ArrayList<>();
    private List<QueryJqDdBean> queryJqDdBeans = new ArrayList<>();
    private List<AllDdBean.ShowBean> YcDdBeans = new ArrayList<>();
    private List<AllDdBean.ScenicBean> JqDdBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tui_kuan_fragment, container, false);

        loggedIn = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        // Falls back to an empty token when none is stored; every query, cancel and delete request
        // sends this value.
        token = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "").toString();
        // Runs before the presenters are created; the refresh listener it installs only calls
        // initPresenter once a refresh is triggered, by which time they exist.
        intiView();
        queryYcDdPresenter = new QueryYcDdPresenter(this);
        queryJqDdPresenter = new QueryJqDdPresenter(this);
        allDdPresenter = new AllDdPresenter(this);
        cancleDdPresenter = new CancleDdPresenter(this);
        deleteDdPresenter = new DeleteDdPresenter(this);
        // Initial load for the mode taken from the arguments.
        initPresenter();
        return view;
    }

    private void intiView() {
        Bundle b = getArguments();
        if (b != null) {
            // getInt returns 0 when the key is absent, which falls into the combined mode.
            stateDd = b.getInt("stateDd");
        }
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        //RefreshListener
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPresenter();
                // Finishes the refresh right after the request is sent, so the indicator stops
                // before the response arrives.
                refreshlayout.finishRefresh();
            }
        });

        noDate2 = view.findViewById(R.id.noDate2);
        goLogin = view.findViewById(R.id.goLogin);
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE).edit();
                editor.putString("biaoshi", "dd");
                editor.putInt("fukuanzhuangtai", 4);
                // commit writes synchronously, so both values are stored before DuanXinActivity
                // starts.
                editor.commit();
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
            }
        });
        noDate = view.findViewById(R.id.noDate);
        queryAllRecyclerJQ = view.findViewById(R.id.queryAllRecyclerJQ);
        queryAllRecyclerJQ.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        queryAllRecycler = view.findViewById(R.id.queryTkRecycler);
        queryAllRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    private void initPresenter() {

        // Every query passes "4" as the status argument.
        if (stateDd == 1) {//演出
            queryYcDdPresenter.getQueryYcDd(token, "4");
        } else if (stateDd == 2) {//景区
            queryJqDdPresenter.getQueryJqDd(token, "4");
        } else {
            allDdPresenter.getAllDd(token, "4");
        }

    }


    @Override
    public void successQueryYcDd(final List<QueryYcDdBean> queryYcDdBeans) {
        // A response from an earlier show query can arrive after the mode has switched; returning
        // here keeps it from overwriting the current list.
        if (stateDd != 1) {
            return;
        }
        // Clear before addAll so the list is replaced, not appended to.
        this.queryYcDdBeans.clear();
        this.queryYcDdBeans.addAll(queryYcDdBeans);
        noDate2.setVisibility(this.queryYcDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryAllRecycler.setVisibility(this.queryYcDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is built on each response, so the cancel and delete listeners are
        // registered again on it.
        QueryAllYcDdAdapter queryAllYcDdAdapter = new QueryAllYcDdAdapter(getActivity(), this.queryYcDdBeans, stateDd);
        queryAllRecycler.setAdapter(queryAllYcDdAdapter);
        queryAllYcDdAdapter.RequestListener(new QueryAllYcDdAdapter.ShowListener() {
            //取消申请退款的点击事件
            @Override
            public void showCancel(String id) {
                fenlei = "ycq";
                pop(fenlei, id);
            }
        });
        queryAllYcDdAdapter.RequestListener1(new QueryAllYcDdAdapter.ShowListener1() {
            //删除订单的点击事件
            @Override
            public void showDelete(String id) {
                fenlei = "ycd";
                pop(fenlei, id);
            }
        });
    }

    @Override
    public void successQueryJqDdView(List<QueryJqDdBean> queryJqDdBeans) {
        // Same guard as successQueryYcDd, for mode 2.
        if (stateDd != 2) {
            return;
        }
        this.queryJqDdBeans.clear();
        this.queryJqDdBeans.addAll(queryJqDdBeans);
        // In mode 2 the scenic list is shown in queryAllRecycler, not queryAllRecyclerJQ.
        noDate2.setVisibility(this.queryJqDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryAllRecycler.setVisibility(this.queryJqDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        QueryAllJqDdAdapter queryAllJqDdAdapter = new QueryAllJqDdAdapter(getActivity(), this.queryJqDdBeans, stateDd);
        queryAllRecycler.setAdapter(queryAllJqDdAdapter);
        queryAllJqDdAdapter.RequestListener(new QueryAllJqDdAdapter.ShowListener() {
            //取消申请退款的点击事件
            @Override
            public void showCancel(String id) {
                fenlei = "jqq";
                pop(fenlei, id);
            }
        });
        queryAllJqDdAdapter.RequestListener1(new QueryAllJqDdAdapter.ShowListener1() {
            //删除订单的点击事件
            @Override
            public void showDelete(String id) {
                fenlei = "jqd";
                pop(fenlei, id);
            }
        });
    }

    /**
     * Hides both lists and shows the placeholder that matches the login state read at creation.
     */
    @Override
    public void onError(Throwable e) {
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);

    }

    /**
     * Handled exactly like onError.
     */
    @Override
    public void onErrorr(Throwable e) {
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    /**
     * Switches the mode, clears all four lists, and starts loading the matching orders;
     * autoRefresh also runs the refresh listener, which calls initPresenter for the new mode.
     */
    public void onMainAction(int state) {
        this.stateDd = state;
        smatRefreshLayout.autoRefresh();
        queryJqDdBeans.clear();
        queryYcDdBeans.clear();

        YcDdBeans.clear();
        JqDdBeans.clear();

        if (stateDd == 1) {//演出
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryYcDdPresenter.getQueryYcDd(token, "4");
        } else if (stateDd == 2) {//景区
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryJqDdPresenter.getQueryJqDd(token, "4");
        } else {//全部
            // Only the combined mode shows the second list.
            queryAllRecyclerJQ.setVisibility(View.VISIBLE);
            allDdPresenter.getAllDd(token, "4");
        }
    }

    @Override
    public void successAllDd(AllDdBean allDdBeans) {
        // Combined results are ignored once the fragment is in mode 1 or 2.
        if (stateDd == 1 || stateDd == 2) {
            return;
        }
        if (loggedIn) {
            // Any code other than 200 shows the empty placeholder and leaves the lists unchanged.
            if (allDdBeans.getCode() == 200) {
                noDate2.setVisibility(View.GONE);
                List<AllDdBean.ShowBean> show = allDdBeans.getShow();
                List<AllDdBean.ScenicBean> scenic = allDdBeans.getScenic();
                YcDdBeans.clear();
                JqDdBeans.clear();
                YcDdBeans.addAll(show);
                JqDdBeans.addAll(scenic);
                // Example: 0 show and 3 scenic orders still show both lists; only when both are
                // empty are they hidden.
                if (show.size() == 0 && scenic.size() == 0) {
                    noDate2.setVisibility(View.VISIBLE);
                    queryAllRecycler.setVisibility(View.GONE);
                    queryAllRecyclerJQ.setVisibility(View.GONE);

                } else {
                    queryAllRecycler.setVisibility(View.VISIBLE);
                    queryAllRecyclerJQ.setVisibility(View.VISIBLE);

                    // Show orders go to queryAllRecycler and scenic orders to queryAllRecyclerJQ,
                    // each with its own adapter and listeners.
                    YcDdAdapter ycDdAdapter = new YcDdAdapter(getActivity(), YcDdBeans);
                    queryAllRecycler.setAdapter(ycDdAdapter);
                    ycDdAdapter.RequestListener(new YcDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String id) {
                            fenlei = "ycq";
                            pop(fenlei, id);
                        }
                    });
                    ycDdAdapter.RequestListener1(new YcDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String id) {
                            fenlei = "ycd";
                            pop(fenlei, id);
                        }
                    });

                    JqDdAdapter jqDdAdapter = new JqDdAdapter(getActivity(), JqDdBeans);
                    queryAllRecyclerJQ.setAdapter(jqDdAdapter);
                    jqDdAdapter.RequestListener(new JqDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String id) {
                            fenlei = "jqq";
                            pop(fenlei, id);
                        }
                    });
                    jqDdAdapter.RequestListener1(new JqDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String id) {
                            fenlei = "jqd";
                            pop(fenlei, id);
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


    /**
     * Same placeholder choice as onError, without hiding the lists.
     */
    @Override
    public void errorall() {
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows the confirmation dialog for one order; the dialog field is replaced on each
     * call, and both button listeners dismiss whichever dialog it holds.
     */
    private void pop(final String fenlei, final String oid) {
        builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.delete_dd_layout);
        // The btn_cancel button runs the cancel or delete request; btn_confirm only closes the
        // dialog.
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                if (fenlei.equals("ycd")) {//删除演出订单
                    deleteDdPresenter.getDeleteDd(token, oid, "yc");
                } else if (fenlei.equals("jqd")) {
                    deleteDdPresenter.getDeleteDd(token, oid, "jq");
                } else if (fenlei.equals("ycq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "yc");
                } else if (fenlei.equals("jqq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "jq");
                }
                // The request is asynchronous; its result comes back through successCancelDd or
                // successDeleteDd after the dialog has closed.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = builder.show();
        // textCont is looked up on the dialog returned by show().
        TextView textCont = dialog.findViewById(R.id.textCont);
        // Both delete codes share one message and both cancel codes share the other.
        if (fenlei.equals("ycd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("jqd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("ycq")) {
            textCont.setText("您确定要取消该订单吗？");
        } else if (fenlei.equals("jqq")) {
            textCont.setText("您确定要取消该订单吗？");
        }
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Example: a 1080 px wide display gives 810 px; the cast truncates any fraction.
        lp.width = (int) (display.getWidth() * 0.75); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    //取消订单
    @Override
    public void successCancelDd(DeleteAddressBean cancleDdBean) {
        // Reloads the current mode only on code 200; the server message is shown whether or not
        // the cancel succeeded.
        if (cancleDdBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), cancleDdBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    //删除订单
    @Override
    public void successDeleteDd(DeleteAddressBean deleteDdBean) {
        // Same handling as successCancelDd, for delete results.
        if (deleteDdBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteDdBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    //下拉刷新
    public void refresh() {
        // Triggers the refresh listener, which reloads the current mode through initPresenter.
        smatRefreshLayout.autoRefresh();
    }
}
