/*
 * Lists a user's orders in one of three modes chosen by stateDd, and lets the user cancel or
 * delete an order after confirming in a dialog. The login flag and token are read from the "inFor"
 * preferences when the view is created. initPresenter, pull-to-refresh and onMainAction send a
 * request through one of the presenters. The presenters answer through the callback methods below,
 * which fill the lists, attach fresh adapters and switch between the lists and the empty or
 * not-logged-in placeholders. A cancel or delete that returns code 200 reissues the query for the
 * current mode.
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

public class YiWanChengFragment extends Fragment implements QueryYcDdView, QueryJqDdView, AllDdView, CancleDdView, DeleteDdView {

    private View view;
    private RecyclerView queryAllRecycler;
    private RecyclerView queryAllRecyclerJQ;
    private RelativeLayout goLogin;
    /**
     * Read only in onCreateView, so a login made while this view exists is not seen until the view
     * is created again.
     */
    private String token;
    private boolean isLogin;
    private LinearLayout noDate2;
    private RelativeLayout noDate;
    /**
     * 1 selects the yc query and 2 the jq query; any other value, including 0 when no argument is
     * given, selects the combined query. The success callbacks also check it so they drop replies
     * meant for another mode.
     */
    private int stateDd;
    private QueryYcDdPresenter queryYcDdPresenter;
    /**
     * Owned here and handed to the adapters, so these lists are cleared and refilled in place
     * rather than replaced.
     */
    private List<QueryYcDdBean> queryYcDdBeans = new ArrayList<>();
    private QueryJqDdPresenter queryJqDdPresenter;
    private List<QueryJqDdBean> queryJqDdBeans = new ArrayList<>();
    private List<AllDdBean.ShowBean> YcDdBeans = new ArrayList<>();
    private List<AllDdBean.ScenicBean> JqDdBeans = new ArrayList<>();
    private AllDdPresenter allDdPresenter;
    /**
     * Holds the most recent confirmation dialog; the button listeners built in pop dismiss through
     * the dialog field, not a local copy.
     */
    private BaseDialog.Builder builder;
    private Dialog dialog;
    /**
     * Holds the last action code ("ycq", "ycd", "jqq" or "jqd"); pop is given the code as a
     * parameter and does not read this field.
     */
    private String fenlei;
    private CancleDdPresenter cancleDdPresenter;
    private DeleteDdPresenter deleteDdPresenter;
    private SmartRefreshLayout smatRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yi_wan_cheng_fragment, container, false);
        isLogin = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        token = getActivity().getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "").toString();
        intiView();
        // The presenters must exist before initPresenter runs, here or from the refresh listener
        // set up in intiView, because that method calls them straight away.
        queryYcDdPresenter = new QueryYcDdPresenter(this);
        queryJqDdPresenter = new QueryJqDdPresenter(this);
        allDdPresenter = new AllDdPresenter(this);
        cancleDdPresenter = new CancleDdPresenter(this);
        deleteDdPresenter = new DeleteDdPresenter(this);
        // Sends the first request for the mode read from the arguments.
        initPresenter();
        return view;
    }

    private void intiView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, which leads to the combined query.
            stateDd = arguments.getInt("stateDd");

        }
        smatRefreshLayout = view.findViewById(R.id.smatRefreshLayout);
        // Pull-to-refresh reissues the current query. finishRefresh is called right away, so the
        // spinner stops before the reply arrives.
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPresenter();

                refreshLayout.finishRefresh();
            }
        });
        noDate2 = view.findViewById(R.id.noDate2);
        goLogin = view.findViewById(R.id.goLogin);
        // Stores "biaoshi" = "dd" and "fukuanzhuangtai" = 3 in the "Loginbiaoshi" preferences
        // before opening DuanXinActivity. commit writes them synchronously, so they are saved
        // before the activity starts.
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Loginbiaoshi", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("biaoshi", "dd").putInt("fukuanzhuangtai", 3).commit();
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
            }
        });
        noDate = view.findViewById(R.id.noDate);
        // queryAllRecyclerJQ is shown only in the combined mode; queryAllRecycler is used by all
        // three modes.
        queryAllRecyclerJQ = view.findViewById(R.id.queryAllRecyclerJQ);
        RecyclerViewNoBugLinearLayoutManager layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(getActivity(),
                RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        queryAllRecyclerJQ.setLayoutManager(layoutManager1);

        queryAllRecycler = view.findViewById(R.id.queryYwcRecycler);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(),
                RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        queryAllRecycler.setLayoutManager(layoutManager);
    }

    private void initPresenter() {
        // Example: stateDd 2 calls getQueryJqDd(token, "5"); stateDd 0 or 3 calls getAllDd.
        if (stateDd == 1) {
            queryYcDdPresenter.getQueryYcDd(token, "5");
        } else if (stateDd == 2) {

            queryJqDdPresenter.getQueryJqDd(token, "5");
        } else {
            allDdPresenter.getAllDd(token, "5");
        }
    }

    @Override
    public void successQueryYcDd(List<QueryYcDdBean> list) {
        // A reply that arrives after the mode has changed away from 1 is ignored, so it cannot
        // overwrite the list of the new mode.
        if (stateDd != 1) {
            return;
        }
        queryYcDdBeans.clear();
        queryYcDdBeans.addAll(list);
        // An empty result shows noDate2 and hides the list; a non-empty one does the reverse.
        noDate2.setVisibility(queryYcDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryAllRecycler.setVisibility(queryYcDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is made for each reply, so the cancel and delete listeners are attached
        // again every time.
        QueryAllYcDdAdapter adapter = new QueryAllYcDdAdapter(getActivity(), queryYcDdBeans, stateDd);
        queryAllRecycler.setAdapter(adapter);
        // Cancel is tagged "ycq" and delete "ycd"; pop uses the tag to choose the request and the
        // prompt text.
        adapter.RequestListener(new QueryAllYcDdAdapter.ShowListener() {
            @Override
            public void showCancel(String oid) {
                fenlei = "ycq";

                pop(fenlei,oid);

            }

        });
        adapter.RequestListener1(new QueryAllYcDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String oid) {
                fenlei = "ycd";
                pop(fenlei,oid);
            }
        });
    }

    @Override
    public void successQueryJqDdView(List<QueryJqDdBean> list) {
        // Same guard as the yc callback, for mode 2.
        if (stateDd != 2) {
            return;
        }
        queryJqDdBeans.clear();
        queryJqDdBeans.addAll(list);
        noDate2.setVisibility(queryJqDdBeans.isEmpty() ? View.VISIBLE : View.GONE);
        queryAllRecycler.setVisibility(queryJqDdBeans.isEmpty() ? View.GONE : View.VISIBLE);
        QueryAllJqDdAdapter adapter = new QueryAllJqDdAdapter(getActivity(), queryJqDdBeans, stateDd);
        queryAllRecycler.setAdapter(adapter);
        // Cancel is tagged "jqq" and delete "jqd".
        adapter.RequestListener(new QueryAllJqDdAdapter.ShowListener() {
            @Override
            public void showCancel(String oid) {
                fenlei = "jqq";

                pop(fenlei,oid);

            }

        });
        adapter.RequestListener1(new QueryAllJqDdAdapter.ShowListener1() {
            @Override
            public void showDelete(String oid) {
                fenlei = "jqd";
                pop(fenlei,oid);
            }
        });

    }

    @Override
    public void onError(Throwable e) {
        // Which placeholder appears depends on the login flag. Both lists are hidden, but a
        // placeholder already shown is not hidden again.
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    @Override
    public void onErrorr(Throwable e) {
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }
        queryAllRecycler.setVisibility(View.GONE);
        queryAllRecyclerJQ.setVisibility(View.GONE);
    }

    /**
     * Switches mode from outside the fragment. The four lists are emptied before the new reply
     * fills them. The jq list's visibility is set here because only the combined reply fills it.
     */
    public void onMainAction(int s) {
        stateDd = s;
        // autoRefresh goes through the refresh listener, so initPresenter also runs with the new
        // stateDd, besides the request issued below.
        smatRefreshLayout.autoRefresh();
        queryJqDdBeans.clear();
        queryYcDdBeans.clear();
        YcDdBeans.clear();
        JqDdBeans.clear();
        // Example: s = 3 shows queryAllRecyclerJQ and calls getAllDd.
        if (stateDd == 1) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryYcDdPresenter.getQueryYcDd(token, "5");
        } else if (stateDd == 2) {
            queryAllRecyclerJQ.setVisibility(View.GONE);
            queryJqDdPresenter.getQueryJqDd(token, "5");
        } else {
            queryAllRecyclerJQ.setVisibility(View.VISIBLE);
            allDdPresenter.getAllDd(token, "5");
        }

    }

    @Override
    public void successAllDd(AllDdBean allDdBean) {
        // Only the combined mode uses this reply.
        if (stateDd == 1 || stateDd == 2) {
            return;
        }
        // A user who is not logged in gets the noDate placeholder and no list data.
        if (isLogin) {
            if (allDdBean.getCode() == 200) {
                noDate2.setVisibility(View.GONE);
                List<AllDdBean.ShowBean> show = allDdBean.getShow();
                List<AllDdBean.ScenicBean> scenic = allDdBean.getScenic();
                YcDdBeans.clear();
                JqDdBeans.clear();
                YcDdBeans.addAll(show);
                JqDdBeans.addAll(scenic);
                // noDate2 shows only when both parts are empty. If only one part has data, both
                // lists are still made visible.
                if (show.size() == 0 && scenic.size() == 0) {
                    noDate2.setVisibility(View.VISIBLE);
                    queryAllRecycler.setVisibility(View.GONE);
                    queryAllRecyclerJQ.setVisibility(View.GONE);
                } else {
                    queryAllRecycler.setVisibility(View.VISIBLE);
                    queryAllRecyclerJQ.setVisibility(View.VISIBLE);
                    // Each of the two adapters gets its own cancel and delete listeners, tagged
                    // with the yc or jq action codes.
                    YcDdAdapter adapter = new YcDdAdapter(getActivity(), YcDdBeans);
                    queryAllRecycler.setAdapter(adapter);
                    adapter.RequestListener(new YcDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String oid) {
                            fenlei = "ycq";

                            pop(fenlei,oid);

                        }

                    });
                    adapter.RequestListener1(new YcDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String oid) {
                            fenlei = "ycd";
                            pop(fenlei,oid);
                        }
                    });
                    JqDdAdapter adapter1 = new JqDdAdapter(getActivity(), JqDdBeans);
                    queryAllRecyclerJQ.setAdapter(adapter1);
                    adapter1.RequestListener(new JqDdAdapter.ShowListener() {
                        @Override
                        public void showCancel(String oid) {
                            fenlei = "jqq";
                            pop(fenlei,oid);
                        }

                    });
                    adapter1.RequestListener1(new JqDdAdapter.ShowListener1() {
                        @Override
                        public void showDelete(String oid) {
                            fenlei = "jqd";
                            pop(fenlei,oid);
                        }
                    });

                }

            } else {
                // A code other than 200 shows noDate2 but leaves both lists as they were.
                noDate2.setVisibility(View.VISIBLE);
            }

        } else {
            noDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorall() {
        // Unlike onError, this does not hide either list.
        if (isLogin) {
            noDate2.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the confirmation dialog. The btn_cancel button sends the request and btn_confirm only
     * closes the dialog. Example: fenlei "jqd" with oid "A1" calls getDeleteDd(token, "A1", "jq"),
     * while "ycq" calls getCancelDd(token, oid, "yc").
     */
    private void pop(final String fenlei, final String oid) {
        builder = new BaseDialog.Builder(getActivity());
        builder.setContentView(R.layout.delete_dd_layout);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fenlei.equals("ycd")) {

                    deleteDdPresenter.getDeleteDd(token,oid,"yc");
                } else if (fenlei.equals("jqd")) {

                    deleteDdPresenter.getDeleteDd(token,oid,"jq");
                } else if (fenlei.equals("ycq")) {

                    cancleDdPresenter.getCancelDd(token,oid,"yc");
                } else if (fenlei.equals("jqq")) {

                    cancleDdPresenter.getCancelDd(token,oid,"jq");
                }
                // The dialog closes once the request is sent, before the reply arrives.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // textCont and the window attributes can only be looked up after builder.show has created
        // the dialog.
        dialog = builder.show();
        TextView view = (TextView) dialog.findViewById(R.id.textCont);
        // Both delete codes share the delete prompt and both cancel codes share the cancel prompt.
        if (fenlei.equals("ycd")) {
            view.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("jqd")) {
            view.setText("您确定要删除该订单吗？");
        } else if (fenlei.equals("ycq")) {
            view.setText("您确定要取消该订单吗？");
        } else if (fenlei.equals("jqq")) {
            view.setText("您确定要取消该订单吗？");
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 75% of the screen width; for example, a 1080 px display gives (int)(1080 *
        // 0.75) = 810 px.
        p.width = (int) (display.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void successCancelDd(DeleteAddressBean bean) {
        // Only a 200 code reloads the current mode. The server message is shown as a toast whether
        // or not the action succeeded.
        if (bean.getCode() == 200) {
            initPresenter();
        }
        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDeleteDd(DeleteAddressBean bean) {
        // Same handling as for a cancel, for the delete reply.
        if (bean.getCode() == 200) {
            initPresenter();

        }
        Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * autoRefresh fires the refresh listener, which runs initPresenter for the current stateDd.
     */
    public void refresh() {
        smatRefreshLayout.autoRefresh();
    }
}
