/*
 * Shows the user's orders in a refreshable list: it reads the login flag and token from shared
 * preferences and asks a presenter for the list that stateDd selects. Each success callback checks
 * that its reply still matches stateDd, refills its data list, sets a new adapter and switches
 * between the list and the empty views. Adapter cancel and delete buttons set fenlei and open a
 * confirmation dialog whose action sends the matching request, and a 200 reply reloads the list.
 * onMainAction changes the mode and reloads; the error callbacks hide the lists and show an empty
 * view.
 */
package com.sobot.chat.dDFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.sobot.chat.mvp.presenter.DdXiangQingPresenter;
import com.sobot.chat.mvp.presenter.DeleteDdPresenter;
import com.sobot.chat.mvp.presenter.QueryJqDdPresenter;
import com.sobot.chat.mvp.presenter.QueryYcDdPresenter;
import com.sobot.chat.mvp.view.AllDdView;
import com.sobot.chat.mvp.view.CancleDdView;
import com.sobot.chat.mvp.view.DeleteDdView;
import com.sobot.chat.mvp.view.QueryJqDdView;
import com.sobot.chat.mvp.view.QueryYcDdView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list screen. stateDd chooses the request: 1 loads the Yc list, 2 loads the Jq list, and
 * any other value loads both lists through getAllDd. It starts as the argument's stateDd.
 */
public  class   AlldDFragment extends Fragment implements QueryYcDdView, QueryJqDdView, AllDdView, CancleDdView, DeleteDdView {
    private View view;
    private RecyclerView queryAllRecycler,queryAllRecyclerJQ;
    /**
     * Shown when the user is not logged in; noDate2 is the empty view for a logged-in user who has
     * no orders or whose request failed.
     */
    private RelativeLayout noDate;
    private LinearLayout noDate2;
    private QueryYcDdPresenter queryYcDdPresenter;
    private QueryJqDdPresenter queryJqDdPresenter;
    private AllDdPresenter allDdPresenter;
    private CancleDdPresenter cancleDdPresenter;
    private DeleteDdPresenter deleteDdPresenter;
    private DdXiangQingPresenter ddXiangQingPresenter;
    private List<QueryYcDdBean> queryYcDdBeans = new ArrayList<>();
    private List<QueryJqDdBean> queryJqDdBeans = new ArrayList<>();
    /**
     * Filled from the show and scenic parts of the combined reply and handed to YcDdAdapter and
     * JqDdAdapter.
     */
    private List<AllDdBean.ShowBean> YcDdBeans = new ArrayList<>();
    private List<AllDdBean.ScenicBean> JqDdBeans = new ArrayList<>();

    private DialogUtils loading;
    private String token;
    private RelativeLayout goLogin;
    private boolean loggedIn;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * The confirmation dialog most recently opened by pop; its button listeners close it through
     * this field.
     */
    private Dialog dialog;
    /**
     * One of ycq, ycd, jqq or jqd, set just before pop to pick the request and the message.
     */
    private String fenlei;
    /**
     * Selects the list to request, and also gates the success callbacks so that a reply for
     * another mode is ignored.
     */
    private int stateDd;
    private BaseDialog.Builder builder;

    /**
     * The loading dialog is shown before any request and closed by the success and error
     * callbacks. intiView must run first because it reads stateDd, and initPresenter must come
     * after the presenters are created because it calls them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_dd_fragment, container, false);
        // Both reads use the same inFor file; the login flag decides which empty view the
        // callbacks show.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE);
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = sharedPreferences2.getString("token", "").toString();
        loading = new DialogUtils(getActivity(), R.style.CustomDialog);
        loading.show();
        intiView();
        queryYcDdPresenter =  new QueryYcDdPresenter(this);
        queryJqDdPresenter =  new QueryJqDdPresenter(this);
        allDdPresenter =  new AllDdPresenter(this);
        cancleDdPresenter =  new CancleDdPresenter(this);
        deleteDdPresenter =  new DeleteDdPresenter(this);
        initPresenter();
        return view;
    }

    private void intiView() {
        // Without arguments stateDd stays 0, which takes the combined branch of initPresenter.
        if (getArguments() != null) stateDd = getArguments().getInt("stateDd");
        smatRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smatRefreshLayout);

        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called as soon as initPresenter returns, not when a reply comes
                // back.
                initPresenter();
                refreshLayout.finishRefresh();
            }
        });
        noDate2 = (LinearLayout) view.findViewById(R.id.noDate2);
        goLogin = view.findViewById(R.id.goLogin);
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // commit writes synchronously, so these values are stored before DuanXinActivity
                // starts.
                SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE);
                sharedPreferences1.edit().putString("biaoshi", "dd").putInt("fukuanzhuangtai", 0).commit();
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
            }
        });
        noDate = (RelativeLayout) view.findViewById(R.id.noDate);
        queryAllRecycler = (RecyclerView) view.findViewById(R.id.queryAllRecycler);
        queryAllRecyclerJQ = (RecyclerView) view.findViewById(R.id.queryAllRecyclerJQ);
        queryAllRecyclerJQ.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        queryAllRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }

    /**
     * Always requests page 1, so only the first page of each list is loaded.
     */
    private void initPresenter() {
        if (stateDd == 1) {
            queryYcDdPresenter.getQueryYcDd(token, "1");
        }else if (stateDd==2){
            queryJqDdPresenter.getQueryJqDd(token, "1");
        }else {
            allDdPresenter.getAllDd(token, "1");
        }
    }

    @Override
    public void successQueryYcDd(List<QueryYcDdBean> queryYcDdBean) {
        // A Yc reply that arrives after the mode has changed is dropped, e.g. a late reply when
        // stateDd is now 2.
        if (stateDd != 1) {
            return;
        }
        try {
            queryYcDdBeans.clear();
            // The list is replaced wholesale by this reply; an empty reply hides the list and
            // shows noDate2.
            queryYcDdBeans.addAll(queryYcDdBean);
            loading.dismiss();
            queryAllRecycler.setVisibility(queryYcDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
            noDate2.setVisibility(queryYcDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter is built on each reply; its cancel and delete callbacks set fenlei to
            // ycq or ycd and open the dialog.
            QueryAllYcDdAdapter queryAllDdAdapter = new QueryAllYcDdAdapter(getActivity(), queryYcDdBeans, stateDd);
            queryAllRecycler.setAdapter(queryAllDdAdapter);
            queryAllDdAdapter.RequestListener(new QueryAllYcDdAdapter.ShowListener() {
                @Override
                public void showCancel(String oid) {
                    fenlei = "ycq";
                    pop(fenlei, oid);
                }
            });
            queryAllDdAdapter.RequestListener1(new QueryAllYcDdAdapter.ShowListener1() {
                @Override
                public void showDelete(String oid) {
                    fenlei = "ycd";
                    pop(fenlei, oid);
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void successQueryJqDdView(List<QueryJqDdBean> queryJqDdBean) {
        if (stateDd != 2) {
            return;
        }
        try {
            queryJqDdBeans.clear();
            queryJqDdBeans.addAll(queryJqDdBean);
            loading.dismiss();
            // The Jq-only list is also shown in queryAllRecycler; queryAllRecyclerJQ is used only
            // in combined mode.
            queryAllRecycler.setVisibility(queryJqDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
            noDate2.setVisibility(queryJqDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
            QueryAllJqDdAdapter queryAllDdAdapter = new QueryAllJqDdAdapter(getActivity(), queryJqDdBeans, stateDd);
            queryAllRecycler.setAdapter(queryAllDdAdapter);
            queryAllDdAdapter.RequestListener(new QueryAllJqDdAdapter.ShowListener() {
                @Override
                public void showCancel(String oid) {
                    fenlei = "jqq";
                    pop(fenlei, oid);
                }
            });
            queryAllDdAdapter.RequestListener1(new QueryAllJqDdAdapter.ShowListener1() {
                @Override
                public void showDelete(String oid) {
                    fenlei = "jqd";
                    pop(fenlei, oid);
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Closes the loading dialog, hides both lists and shows the empty view that fits the login
     * state.
     */
    @Override
    public void onError(Throwable e) {
        loading.dismiss();
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);

    }

    /**
     * Does the same as onError, except that the lists are hidden first.
     */
    @Override
    public void onErrorr(Throwable e) {
        loading.dismiss();
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * autoRefresh triggers the refresh listener, which reruns initPresenter for the current mode.
     */
    public void refresh(){
        smatRefreshLayout.autoRefresh();
    }

    /**
     * stateDd is set first so the success callbacks reject replies for the old mode. All four
     * lists are cleared, and queryAllRecyclerJQ is shown only in combined mode, since the
     * single-list modes use queryAllRecycler alone.
     */
    public void onMainAction(int message) {
        stateDd = message;
        smatRefreshLayout.autoRefresh();
        queryJqDdBeans.clear();
        queryYcDdBeans.clear();
        YcDdBeans.clear();
        JqDdBeans.clear();
        if (stateDd == 1) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryYcDdPresenter.getQueryYcDd(token, "1");
        }else if (stateDd==2){
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryJqDdPresenter.getQueryJqDd(token, "1");
        }else {
            queryAllRecyclerJQ.setVisibility(View.VISIBLE);
            allDdPresenter.getAllDd(token, "1");
        }
    }

    /**
     * Ignored unless stateDd selects the combined list. A logged-out user gets noDate; a logged-in
     * user whose reply has a code other than 200 gets noDate2.
     */
    @Override
    public void successAllDd(AllDdBean allDdBean) {
        if (stateDd == 1 || stateDd == 2) {
            return;
        }
        if (loggedIn) { //登录+数据(分头)
            if (allDdBean.getCode()==200){
                noDate2.setVisibility(View.GONE);
                List<AllDdBean.ShowBean> show = allDdBean.getShow();
                List<AllDdBean.ScenicBean> scenic = allDdBean.getScenic();
                YcDdBeans.clear();
                JqDdBeans.clear();
                YcDdBeans.addAll(show);
                JqDdBeans.addAll(scenic);
                // If both parts are empty, noDate2 is shown. If either part has items, both lists
                // are shown, each with its own new adapter wired to set fenlei and open the
                // dialog.
                if (show.size()==0&&scenic.size()==0){
                    noDate2.setVisibility(View.VISIBLE);
                    queryAllRecycler.setVisibility(View.GONE);
                    queryAllRecyclerJQ.setVisibility(View.GONE);
                }else {
                    queryAllRecycler.setVisibility(View.VISIBLE);
                    queryAllRecyclerJQ.setVisibility(View.VISIBLE);
                    YcDdAdapter ycDdAdapter = new YcDdAdapter(getActivity(), YcDdBeans);
                    queryAllRecycler.setAdapter(ycDdAdapter);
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
                        } });
                        jqDdAdapter.RequestListener1(new JqDdAdapter.ShowListener1() {
                            @Override
                            public void showDelete(String oid) {
                                fenlei = "jqd";
                                pop(fenlei, oid);
                            }
                        });
                }
            }else {
                noDate2.setVisibility(View.VISIBLE);
            }

        } else { //未登录
            noDate.setVisibility(View.VISIBLE);
        }
        // Closes the loading dialog on every path that passes the stateDd check.
        loading.dismiss();
    }

    /**
     * Same empty-view choice as onError, but the lists keep their current visibility.
     */
    @Override
    public void errorall() {
        loading.dismiss();
        if (loggedIn) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the confirmation dialog for fenlei and oid. btn_cancel carries out the request: codes
     * ending in d delete and codes ending in q cancel, with yc or jq passed as the order type.
     * btn_confirm only closes the dialog. Both listeners read the fenlei parameter, not the field.
     */
    private void pop(String fenlei, String oid) {
        builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.delete_dd_layout);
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
        TextView textCont = dialog.findViewById(R.id.textCont);
        // Both delete codes share one message, and both cancel codes share another.
        if (fenlei.equals("ycd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("jqd")) {
            textCont.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("ycq")) {
            textCont.setText("您确定要取消该订单吗？");
        } else if (fenlei.equals("jqq")) {
            textCont.setText("您确定要取消该订单吗？");
        }

        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        final WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // A display 1080 px wide, for example, gives a dialog 810 px wide.
        p.width = (int) (d.getWidth() *0.75);    //宽度设置为屏幕宽度的 0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * A 200 reply reloads the current list; the server's message is shown either way.
     */
    @Override
    public void successCancelDd(DeleteAddressBean deleteAddressBean) {
        if (deleteAddressBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same handling as successCancelDd, for delete replies.
     */
    @Override
    public void successDeleteDd(DeleteAddressBean deleteAddressBean) {
        if (deleteAddressBean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

}
