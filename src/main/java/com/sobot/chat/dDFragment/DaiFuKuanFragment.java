/*
 * Shows a user's orders in one of three modes chosen by stateDd: mode 1 lists Yc orders, mode 2
 * lists Jq orders, and any other value lists both kinds at once in two stacked RecyclerViews.
 * onCreateView reads the login flag and token from the "inFor" preferences, binds the views,
 * creates one presenter per request type with this fragment as its view, and sends the first query
 * through initPresenter. Each presenter reports back through a success or error callback, which
 * rebuilds the adapter and toggles the empty-state layouts. Row buttons open a confirmation dialog
 * in pop, and a successful cancel or delete reloads the current mode.
 */
package com.sobot.chat.dDFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * Implements five presenter view interfaces, so every presenter calls back into this one instance
 * and shares its lists, views and stateDd.
 */
public class DaiFuKuanFragment extends Fragment implements QueryYcDdView, QueryJqDdView, AllDdView, CancleDdView, DeleteDdView {
    private QueryYcDdPresenter queryYcDdPresenter;
    private QueryJqDdPresenter queryJqDdPresenter;
    private View view;
    /**
     * Read once in onCreateView; it is an empty string when the preference is missing, and it is
     * passed unchanged as the first argument of every request.
     */
    private String token;
    private List<QueryYcDdBean> queryYcDdBeans = new ArrayList<>();
    private List<QueryJqDdBean> queryJqDdBeans = new ArrayList<>();
    private RecyclerView queryDfkRecycler;
    private RecyclerView queryAllRecyclerJQ;
    /**
     * Values 1 and 2 pick the single-kind queries, and any other value, including the default 0
     * when no arguments were given, picks the combined query. Success callbacks compare against it
     * to drop responses meant for another mode.
     */
    private int stateDd;
    /**
     * Empty view shown to logged-in users; noDate below is the one shown when isLogin is false.
     */
    private LinearLayout noDate2;
    private RelativeLayout noDate;
    /**
     * Read only in onCreateView, so a login finished elsewhere is not seen until the view is
     * created again.
     */
    private boolean isLogin;//记录是否登录

    private AllDdPresenter allDdPresenter;

    /**
     * Backing lists for the combined mode; successAllDd clears and refills them and hands them to
     * the adapters it builds.
     */
    private List<AllDdBean.ShowBean> YcDdBeans = new ArrayList<>();
    private List<AllDdBean.ScenicBean> JqDdBeans = new ArrayList<>();
    private CancleDdPresenter cancleDdPresenter;
    private DeleteDdPresenter deleteDdPresenter;
    private BaseDialog.Builder builder;
    private Dialog dialog;
    /**
     * Last action code chosen from a row, one of "ycq", "ycd", "jqq" or "jqd"; it is passed
     * straight to pop.
     */
    private String fenlei;
    private SmartRefreshLayout smatRefreshLayout;
    private RelativeLayout goLogin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dai_fu_kuan_fragment, container, false);
        isLogin = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        token = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "").toString();
        // The views must be bound before any callback can arrive, because every callback touches
        // them; initPresenter runs last so the presenter it picks already exists.
        intiView();
        queryYcDdPresenter = new QueryYcDdPresenter(this);
        queryJqDdPresenter = new QueryJqDdPresenter(this);
        allDdPresenter = new AllDdPresenter(this);
        cancleDdPresenter = new CancleDdPresenter(this);
        deleteDdPresenter = new DeleteDdPresenter(this);
        initPresenter();
        return view;
    }


    private void intiView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments stateDd stays 0, which falls into the combined mode.
            stateDd = arguments.getInt("stateDd");
        }

        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-runs the query for the current stateDd; finishRefresh is called right after
                // the request is sent, so the indicator closes without waiting for the response.
                initPresenter();
                refreshLayout.finishRefresh();
            }
        });
        noDate2 = view.findViewById(R.id.noDate2);
        goLogin = view.findViewById(R.id.goLogin);
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "dd" under "biaoshi" and 1 under "fukuanzhuangtai" in the "Loginbiaoshi"
                // preferences; commit writes synchronously, so the values are saved before
                // DuanXinActivity starts.
                getActivity().getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE).edit().putString("biaoshi", "dd").putInt("fukuanzhuangtai", 1).commit();
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
            }
        });
        noDate = view.findViewById(R.id.noDate);
        queryAllRecyclerJQ = view.findViewById(R.id.queryAllRecyclerJQ);
        // queryDfkRecycler holds either the single-kind list or the Yc half of the combined view,
        // while queryAllRecyclerJQ holds only the Jq half.
        queryAllRecyclerJQ.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        queryDfkRecycler = view.findViewById(R.id.queryDfkRecycler);
        queryDfkRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void initPresenter() {
        // Every query passes the same fixed second argument "2"; only the presenter chosen by
        // stateDd changes.
        if (stateDd == 1) {

            queryYcDdPresenter.getQueryYcDd(token, "2");
        } else if (stateDd == 2) {

            queryJqDdPresenter.getQueryJqDd(token, "2");
        } else {

            allDdPresenter.getAllDd(token, "2");
        }
    }

    //异彩成功
    @Override
    public void successQueryYcDd(List<QueryYcDdBean> ycDdBeans) {
        // Drops a late response once the user has switched away from mode 1, so it cannot
        // overwrite the list of the new mode.
        if (stateDd != 1) {
            return;
        }
        queryYcDdBeans.clear();
        queryYcDdBeans.addAll(ycDdBeans);
        // An empty result shows noDate2 and hides the list, and any rows do the opposite; the
        // adapter is rebuilt on each response rather than notified.
        noDate2.setVisibility(queryYcDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryDfkRecycler.setVisibility(queryYcDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        QueryAllYcDdAdapter queryAllYcDdAdapter = new QueryAllYcDdAdapter(getActivity(), queryYcDdBeans, stateDd);
        queryDfkRecycler.setAdapter(queryAllYcDdAdapter);
        // Cancel taps become "ycq" and delete taps become "ycd"; pop turns these codes into the
        // request kind.
        queryAllYcDdAdapter.RequestListener(new QueryAllYcDdAdapter.ShowListener() {
            @Override
            public void showCancel(String orderid) {
                fenlei = "ycq";
                pop(fenlei, orderid);
            }
        });
        queryAllYcDdAdapter.RequestListener1(new QueryAllYcDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String orderid) {
                fenlei = "ycd";
                pop(fenlei, orderid);
            }
        });
    }

    //景区成功
    @Override
    public void successQueryJqDdView(List<QueryJqDdBean> jqDdBeans) {
        // Same guard as the Yc callback, for mode 2.
        if (stateDd != 2) {
            return;
        }
        queryJqDdBeans.clear();
        queryJqDdBeans.addAll(jqDdBeans);
        noDate2.setVisibility(queryJqDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryDfkRecycler.setVisibility(queryJqDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        QueryAllJqDdAdapter queryAllJqDdAdapter = new QueryAllJqDdAdapter(getActivity(), queryJqDdBeans, stateDd);
        queryDfkRecycler.setAdapter(queryAllJqDdAdapter);
        // Jq rows use the codes "jqq" for cancel and "jqd" for delete.
        queryAllJqDdAdapter.RequestListener(new QueryAllJqDdAdapter.ShowListener() {
            @Override
            public void showCancel(String orderid) {
                fenlei = "jqq";
                pop(fenlei, orderid);
            }
        });
        queryAllJqDdAdapter.RequestListener1(new QueryAllJqDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String orderid) {
                fenlei = "jqd";
                pop(fenlei, orderid);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Both error callbacks do the same thing: the empty view matching the login state appears
        // and both lists are hidden, whatever mode is active.
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryDfkRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    @Override
    public void onErrorr(Throwable e) {
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryDfkRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    /**
     * Switches mode from outside the fragment. The lists are emptied, the Jq recycler is shown
     * only for the combined mode, and the matching query is sent directly. autoRefresh also starts
     * the layout's refresh, whose listener runs initPresenter for the same new mode.
     */
    public void onMainAction(int i) {
        stateDd = i;
        smatRefreshLayout.autoRefresh();
        queryJqDdBeans.clear();
        queryYcDdBeans.clear();
        YcDdBeans.clear();
        JqDdBeans.clear();
        if (stateDd == 1) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryYcDdPresenter.getQueryYcDd(token, "2");
        } else if (stateDd == 2) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryJqDdPresenter.getQueryJqDd(token, "2");
        } else {
            //默认全部订单
            queryAllRecyclerJQ.setVisibility(View.VISIBLE);
            allDdPresenter.getAllDd(token, "2");
        }
    }

    //全部订单成功
    @Override
    public void successAllDd(AllDdBean allDdBeans) {
        // Only the combined mode accepts this response; modes 1 and 2 ignore it.
        if (stateDd == 1 || stateDd == 2) {
            return;
        }
        if (isLogin) {
            // A code other than 200 shows noDate2 but leaves the lists and adapters as they were.
            if (allDdBeans.getCode() == 200) {
                noDate2.setVisibility(View.GONE);
                List<AllDdBean.ShowBean> show = allDdBeans.getShow();
                List<AllDdBean.ScenicBean> scenic = allDdBeans.getScenic();
                YcDdBeans.clear();
                JqDdBeans.clear();
                // addAll throws on a null list, so a 200 response must carry both lists, even if
                // they are empty.
                YcDdBeans.addAll(show);
                JqDdBeans.addAll(scenic);
                // Both recyclers become visible when either kind has rows. For example, 0 Yc rows
                // and 3 Jq rows still show queryDfkRecycler with an empty Yc adapter above the
                // three Jq rows.
                if (show.size() != 0 || scenic.size() != 0) {
                    queryDfkRecycler.setVisibility(View.VISIBLE);
                    queryAllRecyclerJQ.setVisibility(View.VISIBLE);
                    YcDdAdapter allYcDdAdapter = new YcDdAdapter(getActivity(), YcDdBeans);
                    queryDfkRecycler.setAdapter(allYcDdAdapter);
                    allYcDdAdapter.RequestListener(new YcDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String orderid) {
                            fenlei = "ycq";
                            pop(fenlei, orderid);
                        }
                    });
                    allYcDdAdapter.RequestListener1(new YcDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String orderid) {
                            fenlei = "ycd";
                            pop(fenlei, orderid);
                        }
                    });
                    JqDdAdapter allJqDdAdapter = new JqDdAdapter(getActivity(), JqDdBeans);
                    queryAllRecyclerJQ.setAdapter(allJqDdAdapter);
                    allJqDdAdapter.RequestListener(new JqDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String orderid) {
                            fenlei = "jqq";
                            pop(fenlei, orderid);
                        }
                    });
                    allJqDdAdapter.RequestListener1(new JqDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String orderid) {
                            fenlei = "jqd";
                            pop(fenlei, orderid);
                        }
                    });
                } else {
                    noDate2.setVisibility(View.VISIBLE);
                    queryDfkRecycler.setVisibility(View.GONE);
                    queryAllRecyclerJQ.setVisibility(View.GONE);
                }
            } else {
                noDate2.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out users get noDate whatever the response contains.
            noDate.setVisibility(View.VISIBLE);
        }
    }

    //全部订单失败
    @Override
    public void errorall() {
        // Unlike the other error callbacks, this one leaves both recyclers' visibility unchanged.
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The fenlei parameter shadows the field. Its last letter picks the request: "d" codes call
     * deleteDdPresenter and "q" codes call cancleDdPresenter, with "yc" or "jq" passed as the
     * order kind. Any other code sends nothing, but the dialog is still dismissed.
     */
    private void pop(final String fenlei, final String oid) {
        builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.delete_dd_layout);

        // The view with id btn_cancel is the one that sends the request; btn_confirm below only
        // closes the dialog.
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fenlei.equals("ycd")) {
                    deleteDdPresenter.getDeleteDd(token, oid, "yc");
                } else if (fenlei.equals("jqd")) {
                    deleteDdPresenter.getDeleteDd(token, oid, "jq");
                } else if (fenlei.equals("ycq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "yc");
                } else if (fenlei.equals("jqq")) {
                    cancleDdPresenter.getCancelDd(token, oid, "jq");
                }

                // dialog is read at click time, after builder.show() has assigned it further down.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        TextView textCont = (TextView) dialog.findViewById(R.id.textCont);

        // Both delete codes get the delete question, and both cancel codes get the cancel
        // question.
        if (fenlei.equals("ycd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("jqd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("ycq")) {
            textCont.setText("您确定要取消该订单吗？");
        } else if (fenlei.equals("jqq")) {
            textCont.setText("您确定要取消该订单吗？");
        }

        Display d = getActivity().getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // For example, a display 1080 px wide gives a dialog 810 px wide; the height keeps the
        // dialog's own value.
        p.width = (int) (d.getWidth() * 0.75);    // 宽度设置为屏幕的0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public void successCancelDd(DeleteAddressBean deleteAddressBean) {
        // Only a 200 code reloads the current mode; the server message is shown as a toast either
        // way, so failures still reach the user.
        if (deleteAddressBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDeleteDd(DeleteAddressBean deleteAddressBean) {
        // Same handling as a cancel: reload on 200, then always show the message.
        if (deleteAddressBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Public entry for reloading; autoRefresh triggers the refresh listener, which calls
     * initPresenter for the current stateDd.
     */
    public void refresh() {
        smatRefreshLayout.autoRefresh();
    }


}
