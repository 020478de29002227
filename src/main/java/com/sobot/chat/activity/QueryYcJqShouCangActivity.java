/*
 * Shows the signed-in user's saved entries as one swipeable list with two tabs: stateNum 1 for the
 * yc list and 2 for the jq list. onCreate reads the token, binds the views and presenters, then
 * calls onData. onData sends the token and the current time and state filter strings to the
 * presenter for the active tab. The success callbacks then replace ycBean or jqBean and attach a
 * new adapter. The filter panels, the tab buttons, the pull-to-refresh, the swipe delete and the
 * clear-all dialog all change stateNum, time, state or the two lists before asking onData for a
 * reload.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryScJqAdapter;
import com.sobot.chat.adapter.QueryScYcAdapter;
import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.bean.QueryScJqBean;
import com.sobot.chat.bean.QueryScYcBean;
import com.sobot.chat.mvp.presenter.DeleteGztJqPresenter;
import com.sobot.chat.mvp.presenter.DeleteGztYcPresenter;
import com.sobot.chat.mvp.presenter.DeleteJQPresenter;
import com.sobot.chat.mvp.presenter.DeleteYcPresenter;
import com.sobot.chat.mvp.presenter.QueryScJqPresenter;
import com.sobot.chat.mvp.presenter.QueryScYcPresenter;
import com.sobot.chat.mvp.view.DeleteGztJqView;
import com.sobot.chat.mvp.view.DeleteGztYcView;
import com.sobot.chat.mvp.view.DeleteJQView;
import com.sobot.chat.mvp.view.DeleteYcView;
import com.sobot.chat.mvp.view.QueryScJqView;
import com.sobot.chat.mvp.view.QueryScYcView;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class QueryYcJqShouCangActivity extends AppCompatActivity implements QueryScYcView, QueryScJqView, DeleteGztJqView, DeleteGztYcView, DeleteYcView, DeleteJQView {

    private LinearLayout layout1;
    private RelativeLayout banNian;
    private RelativeLayout allztRv;
    private TextView allztText;
    /**
     * z1 to z4 are the labels in the status panel. The chosen option is tinted with R.color.lan
     * and the others with R.color.hui.
     */
    private TextView z1, z2, z3, z4;
    /**
     * qiTian, sanTian and jiuTian here, together with banNian, are rows of the status panel
     * (includePaiXu). banNian1 and yiNian1, together with the fields on the next line, are rows of
     * the time panel (includeTime). Each field is bound to the view id with the opposite suffix.
     */
    private RelativeLayout qiTian, sanTian, jiuTian, banNian1, yiNian1;
    private RelativeLayout qiTian1, sanTian1, jiuTian1;
    private RelativeLayout alltimeRv;
    private TextView alltimeText;
    /**
     * x1 to x5 are the time-panel labels matching qiTian1, sanTian1, jiuTian1, banNian1 and
     * yiNian1. The chosen one is tinted lan.
     */
    private TextView x1, x2, x3, x4, x5;
    /**
     * touMing is a full-screen overlay shown behind an open filter panel. It is dimmed and
     * clickable while a panel is open, and gone and transparent while none is.
     */
    private RelativeLayout touMing;
    private View includePaiXu;
    private View includeTime;
    /**
     * tanqi is only compared with 2 and reset to 0. While it is 2, onM, onP and the overlay tap
     * dismiss popupWindow before doing anything else.
     */
    private int tanqi;
    private LinearLayout si;

    /**
     * stateNum selects the tab: 1 for yc, any other value (the code sets 2) for jq. It picks the
     * presenter in onData, the list read by the swipe delete, and the status strings.
     */
    private int stateNum = 1;
    /**
     * time is the time filter passed to both query presenters. An empty string is what the "all
     * time" option and the tab switches set.
     */
    private String time = "";
    /**
     * state is the status filter passed to both query presenters. It is emptied by the "all
     * status" option and on every tab switch.
     */
    private String state = "";
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * kaiShouRecycler shows whichever list loaded last. A new adapter is attached on every
     * successful query.
     */
    private SwipeMenuRecyclerView kaiShouRecycler;
    /**
     * dialog holds the confirm dialog created by diaLog. The clear-all success and error callbacks
     * dismiss it, so diaLog must have run first.
     */
    private BaseDialog dialog;
    private RelativeLayout quanBuShiJian;
    private DeleteJQPresenter deleteJQPresenter;
    private ImageView blue11;
    private ImageView black11;
    private ImageView blue22;
    private ImageView black22;
    private QueryScYcPresenter queryScYcPresenter;
    private QueryScJqPresenter queryScJqPresenter;
    private DeleteGztJqPresenter deleteGztJqPresenter;
    private DeleteGztYcPresenter deleteGztYcPresenter;
    private DeleteYcPresenter deleteYcPresenter;
    private RelativeLayout iv_back;
    /**
     * token is sent with every query and delete request.
     */
    private String token;
    /**
     * jiageP and tuijianP are the header labels for the status filter and the time filter. They
     * show the current choice's text.
     */
    private TextView jiageP, tuijianP;
    private RelativeLayout tuiJianPX;
    private PopupWindow popupWindow;
    /**
     * noDate2 is the empty-state view. The error callbacks show it, and the success callbacks and
     * tab switches hide it.
     */
    private LinearLayout noDate2;
    private LinearLayout yCLinear, jQLinear;
    private TextView ycText, jqText;
    /**
     * clearRv is the clear-all button. It opens the confirm dialog only when the active tab's list
     * has entries.
     */
    private RelativeLayout clearRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_yc_jq_shou_cang);
        // The token comes from the private "inFor" preferences file.
        SharedPreferences sp = this.getSharedPreferences("inFor", Context.MODE_PRIVATE);
        // A missing token becomes an empty string, which is still sent to the presenters.
        token = sp.getString("token", "").toString();
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Views are bound before the presenters exist. This works because the listeners set up in
        // initView touch presenters only when they fire, which happens after onCreate returns.
        initView();
        initPresnter();
        // The first load uses stateNum 1 with empty time and state, so the yc list opens
        // unfiltered.
        onData();
    }

    /**
     * Loads the active tab's list. The presenter reports back through successQueryScYcView or
     * successQueryScJqView, or through onError.
     */
    private void onData() {
        if (stateNum == 1) {
            queryScYcPresenter.getQueryScYc(token, time, state);
            Log.e("sssll", time + "==" + state);
        } else {
            queryScJqPresenter.getQueryScJq(token, time, state);
        }
    }

    private void initPresnter() {
        queryScYcPresenter = new QueryScYcPresenter(this);
        queryScJqPresenter = new QueryScJqPresenter(this);
        deleteGztYcPresenter = new DeleteGztYcPresenter(this);
        deleteGztJqPresenter = new DeleteGztJqPresenter(this);
        deleteYcPresenter = new DeleteYcPresenter(this);
        deleteJQPresenter = new DeleteJQPresenter(this);
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh, and every autoRefresh call in this class, runs this listener. It
        // empties both lists, redraws, and reloads the active tab.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                jqBean.clear();
                ycBean.clear();
                // There is no adapter before the first successful response, so the redraw is
                // skipped then.
                if (kaiShouRecycler.getAdapter() != null) {
                    kaiShouRecycler.getAdapter().notifyDataSetChanged();
                }
                onData();
                // The refresh indicator is closed right after the request is issued. It does not
                // wait for the presenter's response.
                refreshLayout.finishRefresh();//结束刷新

            }
        });
        clearRv = findViewById(R.id.clearRv);

        ycText = findViewById(R.id.ycText);
        jqText = findViewById(R.id.jqText);
        jQLinear = findViewById(R.id.jQLinear);
        yCLinear = findViewById(R.id.yCLinear);
        // The initial tab styling marks the yc tab as selected, matching the starting stateNum of
        // 1.
        ycText.setTextColor(Color.parseColor("#ffffff"));
        jqText.setTextColor(Color.parseColor("#9C9C9C"));
        yCLinear.setBackgroundResource(R.drawable.sc_shape);
        jQLinear.setBackgroundResource(R.drawable.kong1);
        jiageP = findViewById(R.id.jiageP);
        tuijianP = findViewById(R.id.tuijianP);
        tuiJianPX = findViewById(R.id.tuiJianPX);
        quanBuShiJian = findViewById(R.id.quanBuShiJian);
        blue11 = findViewById(R.id.blue11);
        black11 = findViewById(R.id.black11);
        blue22 = findViewById(R.id.blue22);
        black22 = findViewById(R.id.black22);
        includeTime = findViewById(R.id.includeTime);
        // The time panel rows are looked up inside includeTime, so these ids do not collide with
        // the same ids in the status panel.
        qiTian1 = includeTime.findViewById(R.id.qiTian);
        sanTian1 = includeTime.findViewById(R.id.sanTian);
        jiuTian1 = includeTime.findViewById(R.id.jiuTian);
        banNian1 = includeTime.findViewById(R.id.banNian);
        yiNian1 = includeTime.findViewById(R.id.yiNian);
        alltimeRv = includeTime.findViewById(R.id.alltimeRv);
        alltimeText = includeTime.findViewById(R.id.alltimeText);
        x1 = includeTime.findViewById(R.id.x1);
        x2 = includeTime.findViewById(R.id.x2);
        x3 = includeTime.findViewById(R.id.x3);
        x4 = includeTime.findViewById(R.id.x4);
        x5 = includeTime.findViewById(R.id.x5);
        includePaiXu = findViewById(R.id.includePaiXu);
        // The status panel rows are looked up inside includePaiXu. z2 is also set again further
        // down.
        z2 = includePaiXu.findViewById(R.id.z2);
        qiTian = includePaiXu.findViewById(R.id.qiTian1);
        sanTian = includePaiXu.findViewById(R.id.sanTian1);
        jiuTian = includePaiXu.findViewById(R.id.jiuTian1);
        banNian = includePaiXu.findViewById(R.id.banNian1);
        si = includePaiXu.findViewById(R.id.si);

        allztRv = includePaiXu.findViewById(R.id.allztRv);
        allztText = includePaiXu.findViewById(R.id.allztText);
        z1 = includePaiXu.findViewById(R.id.z1);
        z2 = includePaiXu.findViewById(R.id.z2);
        z3 = includePaiXu.findViewById(R.id.z3);
        z4 = includePaiXu.findViewById(R.id.z4);
        layout1 = findViewById(R.id.layout1);
        touMing = findViewById(R.id.touMing);
        // Both filter panels start without the overlay. onM or onP make it visible when a panel
        // opens.
        touMing.setClickable(false);
        touMing.setVisibility(View.GONE);
        iv_back = findViewById(R.id.back_iv1);
        noDate2 = findViewById(R.id.noDate2);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kaiShouRecycler = findViewById(R.id.kaiShouRecycler);
        // The list scrolls vertically and uses the project's RecyclerViewNoBugLinearLayoutManager
        // rather than the stock manager.
        kaiShouRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // All click, swipe and overlay listeners are attached here, after every view field above
        // has been bound.
        onClick();

    }

    private void onClick() {
        // Clear-all checks only the list of the tab that is active when clicked.
        clearRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stateNum == 1) {
                    // Both lists start empty. Until a response fills one, this shows the "nothing
                    // to clear" toast and no dialog.
                    if (ycBean.size() == 0 || ycBean == null) {
                        Toast.makeText(QueryYcJqShouCangActivity.this, "没有要清除的演出关注哦", Toast.LENGTH_SHORT).show();
                    } else {
                        diaLog();
                    }
                } else {
                    if (jqBean.size() == 0 || jqBean == null) {
                        Toast.makeText(QueryYcJqShouCangActivity.this, "没有要清除的景区关注哦", Toast.LENGTH_SHORT).show();
                    } else {
                        diaLog();
                    }
                }
            }
        });
        // Switches to the yc tab. It sets stateNum, resets both filters and their highlights,
        // hides the empty view and reloads.
        yCLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the jq list is cleared here. The refresh listener started by autoRefresh
                // then clears both lists and reloads.
                jqBean.clear();
                stateNum = 1;
                smartRefreshLayout.autoRefresh();
                // stateNum has just been set to 1, so this branch shows the extra status rows si
                // and jiuTian and gives z2 its yc-tab label.
                if (stateNum == 1) {
                    si.setVisibility(View.VISIBLE);
                    jiuTian.setVisibility(View.VISIBLE);
                    z2.setText("已售馨");

                } else {
                    si.setVisibility(View.GONE);
                    jiuTian.setVisibility(View.GONE);
                }
                // Switching tabs drops any chosen filter. The header labels return to their "all"
                // text, and the "all" rows are tinted lan.
                time = "";
                state = "";
                tuijianP.setText("所有时间");
                jiageP.setText("所有状态");
                tuijianP.setTextColor(getResources().getColor(R.color.hui));
                jiageP.setTextColor(getResources().getColor(R.color.hui));
                alltimeText.setTextColor(getResources().getColor(R.color.lan));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
                allztText.setTextColor(getResources().getColor(R.color.lan));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.hui));
                noDate2.setVisibility(View.GONE);
                onData();
                yCLinear.setBackgroundResource(R.drawable.sc_shape);
                jQLinear.setBackgroundResource(R.drawable.kong1);
                ycText.setTextColor(Color.parseColor("#ffffff"));
                jqText.setTextColor(Color.parseColor("#9C9C9C"));
            }
        });
        // Switches to the jq tab. It mirrors the yc handler but sets stateNum to 2 and clears
        // ycBean.
        jQLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateNum = 2;
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                if (stateNum == 1) {
                    si.setVisibility(View.VISIBLE);
                    jiuTian.setVisibility(View.VISIBLE);
                } else {
                    // The jq tab hides si and jiuTian, so only the first, second and fourth status
                    // rows remain selectable there.
                    si.setVisibility(View.GONE);
                    jiuTian.setVisibility(View.GONE);
                    // z2 is relabelled to match the state string that the sanTian handler sends
                    // while stateNum is 2.
                    z2.setText("待定");
                }
                time = "";
                state = "";
                tuijianP.setText("所有时间");
                jiageP.setText("所有状态");
                tuijianP.setTextColor(getResources().getColor(R.color.hui));
                jiageP.setTextColor(getResources().getColor(R.color.hui));
                alltimeText.setTextColor(getResources().getColor(R.color.lan));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
                allztText.setTextColor(getResources().getColor(R.color.lan));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.hui));
                noDate2.setVisibility(View.GONE);
                onData();
                jQLinear.setBackgroundResource(R.drawable.sc_shape);
                yCLinear.setBackgroundResource(R.drawable.kong);
                ycText.setTextColor(Color.parseColor("#9C9C9C"));
                jqText.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        // "All status" empties state, reloads, and closes the status panel through onM. The panel
        // is open whenever this row can be tapped, so onM takes its closing branch.
        allztRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                state = "";
                onData();
                jiageP.setText("所有状态");
                onM();
                jiageP.setTextColor(getResources().getColor(R.color.lan));
                allztText.setTextColor(getResources().getColor(R.color.lan));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.hui));

            }
        });
        qiTian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                // The first status row sends a different string per tab, and that same string is
                // written into jiageP.
                if (stateNum == 1) {
                    state = "售票中";
                    jiageP.setText("售票中");
                } else {
                    state = "出售中";
                    jiageP.setText("出售中");
                }
                onData();
                onM();
                jiageP.setTextColor(getResources().getColor(R.color.lan));
                allztText.setTextColor(getResources().getColor(R.color.hui));
                z1.setTextColor(getResources().getColor(R.color.lan));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.hui));

            }
        });
        sanTian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                // The second status row likewise chooses its state string by tab. The strings
                // match the z2 text set by the tab handlers.
                if (stateNum == 1) {
                    state = "已售馨";
                    jiageP.setText("已售馨");
                } else {
                    state = "待定";
                    jiageP.setText("待定");
                }
                onData();
                onM();
                jiageP.setTextColor(getResources().getColor(R.color.lan));
                allztText.setTextColor(getResources().getColor(R.color.hui));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.lan));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.hui));

            }
        });
        // This status row is reachable only on the yc tab, because the jq tab hides jiuTian.
        jiuTian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                state = "已改期";
                onData();
                jiageP.setText("已改期");
                onM();
                jiageP.setTextColor(getResources().getColor(R.color.lan));
                allztText.setTextColor(getResources().getColor(R.color.hui));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.lan));
                z4.setTextColor(getResources().getColor(R.color.hui));

            }
        });
        // The fourth status row sends the same state string on both tabs.
        banNian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                state = "等待开售";
                onData();
                jiageP.setText("等待开售");
                onM();
                jiageP.setTextColor(getResources().getColor(R.color.lan));
                allztText.setTextColor(getResources().getColor(R.color.hui));
                z1.setTextColor(getResources().getColor(R.color.hui));
                z2.setTextColor(getResources().getColor(R.color.hui));
                z3.setTextColor(getResources().getColor(R.color.hui));
                z4.setTextColor(getResources().getColor(R.color.lan));

            }
        });
        // "All time" empties time and reloads. onP then closes the time panel, which is open while
        // this row is visible.
        alltimeRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                time = "";
                onData();
                tuijianP.setText("所有时间");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.lan));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        // Each time row stores its own string in time before reloading. For example, this row
        // sends "7" and writes its label into tuijianP.
        qiTian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                time = "7";
                onData();
                tuijianP.setText("7天内");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.hui));
                x1.setTextColor(getResources().getColor(R.color.lan));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        sanTian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                time = "30";
                onData();
                tuijianP.setText("30天内");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.hui));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.lan));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        jiuTian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                time = "90";
                onData();
                tuijianP.setText("90天内");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.hui));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.lan));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        banNian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                // The string sent here, "6", differs from the label text shown in tuijianP. Only
                // the string in time reaches the presenter.
                time = "6";
                onData();
                tuijianP.setText("半年前");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.hui));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.lan));
                x5.setTextColor(getResources().getColor(R.color.hui));
            }
        });
        yiNian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jqBean.clear();
                ycBean.clear();
                smartRefreshLayout.autoRefresh();
                time = "12";
                onData();
                tuijianP.setText("一年前");

                onP();
                tuijianP.setTextColor(getResources().getColor(R.color.lan));
                alltimeText.setTextColor(getResources().getColor(R.color.hui));
                x1.setTextColor(getResources().getColor(R.color.hui));
                x2.setTextColor(getResources().getColor(R.color.hui));
                x3.setTextColor(getResources().getColor(R.color.hui));
                x4.setTextColor(getResources().getColor(R.color.hui));
                x5.setTextColor(getResources().getColor(R.color.lan));
            }
        });
        // Every row, whatever its view type, gets one red delete button on its right side. No left
        // menu is added.
        kaiShouRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(QueryYcJqShouCangActivity.this)
                        .setBackground(R.color.red)
                        .setText("删除") // 文字，可以不写。
                        .setTextSize(14)
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度。
                        .setWidth(150); // 宽度。
                // 添加菜单到右侧。
                rightMenu.addMenuItem(deleteItem);

            }
        });
        // A swipe-delete tap removes one entry through the delete presenter for the active tab.
        // The list is reloaded only after the server answers with code 200.
        kaiShouRecycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                // 改变直接根据其中的参数来确定：左侧还是右侧，还有菜单Item的位置。//删除收藏
                int direction = menuBridge.getDirection();
                int position = menuBridge.getPosition();
                // The adapter position indexes ycBean or jqBean directly. This relies on the field
                // being the same list that the current adapter was built from.
                int adapterPosition = menuBridge.getAdapterPosition();
                if (stateNum == 1) {
                    int aid = ycBean.get(adapterPosition).getAid();
                    // The entry id is sent as a string built by appending an empty string to the
                    // int aid.
                    deleteYcPresenter.getDeleteYc(aid + "", token);
                } else {
                    int aid = jqBean.get(adapterPosition).getAid();
                    deleteJQPresenter.getDeleteJQ(aid + "", token);
                }
            }
        });//点击右边条目之后的调用

        // The time header toggles the time panel open or closed.
        tuiJianPX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onP();
            }
        });
        // The status header toggles the status panel open or closed.
        quanBuShiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onM();
            }
        });
        // Tapping the dimmed overlay closes whatever is open. It hides both panels, resets both
        // header arrows to their black icons, and makes the overlay transparent and unclickable
        // again.
        touMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When tanqi is 2, only the popup is dismissed and the include panels are left as
                // they are. Otherwise, both include panels are hidden.
                if (tanqi == 2) {
                    blue11.setVisibility(View.GONE);
                    black11.setVisibility(View.VISIBLE);
                    blue22.setVisibility(View.GONE);
                    black22.setVisibility(View.VISIBLE);
                    popupWindow.dismiss();
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    includePaiXu.setVisibility(View.GONE);
                    includeTime.setVisibility(View.GONE);
                    blue11.setVisibility(View.GONE);
                    black11.setVisibility(View.VISIBLE);
                    blue22.setVisibility(View.GONE);
                    black22.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Builds the clear-all confirmation from R.layout.dialog_login. The message names the active
     * tab, and the result is stored in the dialog field for later dismissal.
     */
    private void diaLog() {
        //确认清空所有关注的弹出框
        BaseDialog.Builder b1 = new BaseDialog.Builder(QueryYcJqShouCangActivity.this);
        b1.setContentView(R.layout.dialog_login);
        if (stateNum == 1) {
            b1.setText(R.id.tv_message2, "确定要清空所有演出关注吗？");
        } else {
            b1.setText(R.id.tv_message2, "确定要清空所有景区关注吗？");
        }
        b1.setText(R.id.tv_te, "确定");
        b1.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses. No request is sent and the lists are left unchanged.
                dialog.dismiss();
            }
        });
        b1.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button sends a clear-all request for the active tab only, using the
                // token alone without an entry id.
                if (stateNum == 1) {
                    deleteGztYcPresenter.getDeleteGztYc(token);
                } else {
                    deleteGztJqPresenter.getDeleteGztJq(token);
                }
                // onData runs right after the clear request is issued. The success callback later
                // clears the list and triggers another reload through autoRefresh.
                onData();
            }
        });

        // show() returns the dialog, which is kept so that the callbacks and the cancel button can
        // dismiss it.
        dialog = b1.show();

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is sized to 75 percent of the display width, truncated to int. For example, a
        // 1080 px wide display gives 810 px.
        p.width = (int) (d.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }


    /**
     * Toggles the status panel. If it is hidden, it is shown with the dimmed overlay, the time
     * panel is hidden, and the status arrow turns blue while the time arrow turns black. If it is
     * shown, it and the overlay are hidden.
     */
    private void onM() {
        if (tanqi == 2) {
            tanqi = 0;
            popupWindow.dismiss();
            touMing.setClickable(false);
            touMing.setVisibility(View.GONE);
            touMing.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // The panel's current visibility decides the direction, so a second call undoes the first.
        if (includePaiXu.getVisibility() == View.GONE) {

            touMing.setClickable(true);
            touMing.setVisibility(View.VISIBLE);
            // The overlay gets a dark ARGB color, and setAlpha(100) on its drawable lowers that
            // opacity further, giving a translucent scrim.
            touMing.setBackgroundColor(Color.parseColor("#e0000000"));
            touMing.getBackground().setAlpha(100);
            includePaiXu.setVisibility(View.VISIBLE);
            includeTime.setVisibility(View.GONE);
            blue22.setVisibility(View.VISIBLE);
            black22.setVisibility(View.GONE);
            blue11.setVisibility(View.GONE);
            black11.setVisibility(View.VISIBLE);
        } else {
            touMing.setClickable(false);
            touMing.setVisibility(View.GONE);
            touMing.setBackgroundColor(Color.parseColor("#00000000"));
            blue22.setVisibility(View.GONE);
            black22.setVisibility(View.VISIBLE);
            includePaiXu.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the time panel the same way onM toggles the status panel. Opening it hides
     * includePaiXu and swaps the blue and black arrows the other way round.
     */
    private void onP() {
        if (tanqi == 2) {
            tanqi = 0;
            popupWindow.dismiss();
            touMing.setClickable(false);
            touMing.setVisibility(View.GONE);
            touMing.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (includeTime.getVisibility() == View.GONE) {

            touMing.setClickable(true);
            touMing.setVisibility(View.VISIBLE);
            includePaiXu.setVisibility(View.GONE);
            includeTime.setVisibility(View.VISIBLE);
            touMing.setBackgroundColor(Color.parseColor("#e0000000"));
            touMing.getBackground().setAlpha(100);
            blue11.setVisibility(View.VISIBLE);
            black11.setVisibility(View.GONE);
            blue22.setVisibility(View.GONE);
            black22.setVisibility(View.VISIBLE);
        } else {
            touMing.setClickable(false);
            touMing.setVisibility(View.GONE);
            touMing.setBackgroundColor(Color.parseColor("#00000000"));
            blue11.setVisibility(View.GONE);
            black11.setVisibility(View.VISIBLE);
            includeTime.setVisibility(View.GONE);
        }
    }

    /**
     * Every resource lookup in this activity goes through this override, including the getColor
     * calls in the listeners.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A font scale other than 1 from the system settings is reset to 1 on the shared
        // configuration. This keeps text sizes independent of the user's font setting.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * ycBean starts as an empty list so that clear() and size() work before the first response
     * arrives.
     */
    private List<QueryScYcBean> ycBean = new ArrayList<>();

    @Override
    public void successQueryScYcView(List<QueryScYcBean> value) {
        noDate2.setVisibility(View.GONE);
        kaiShouRecycler.setVisibility(View.VISIBLE);
        // The field is pointed at the received list, which the new adapter also holds. A later
        // clear() on the field therefore empties what that adapter shows.
        ycBean = value;
        QueryScYcAdapter ad = new QueryScYcAdapter(QueryYcJqShouCangActivity.this,ycBean);
        kaiShouRecycler.setAdapter(ad);
    }

    @Override
    public void onError(Throwable e) {
        noDate2.setVisibility(View.VISIBLE);
        kaiShouRecycler.setVisibility(View.GONE);
    }

    /**
     * jqBean starts as an empty list for the same reason as ycBean. It is the list the swipe
     * delete reads while stateNum is 2.
     */
    private List<QueryScJqBean> jqBean = new ArrayList<>();

    @Override
    public void successQueryScJqView(List<QueryScJqBean> sjq) {
        noDate2.setVisibility(View.GONE);
        kaiShouRecycler.setVisibility(View.VISIBLE);
        jqBean = sjq;
        QueryScJqAdapter ad = new QueryScJqAdapter(QueryYcJqShouCangActivity.this,jqBean);
        kaiShouRecycler.setAdapter(ad);
    }

    @Override
    public void onError() {
        noDate2.setVisibility(View.VISIBLE);
        kaiShouRecycler.setVisibility(View.GONE);
    }

    @Override
    public void successDeleteGztJq(DeleteGzBean deletgzScYc) {
        dialog.dismiss();
        // Only code 200 counts as success. It clears jqBean and reloads through autoRefresh. Any
        // other code shows the server's message.
        if (deletgzScYc.getCode() == 200) {
            jqBean.clear();
            smartRefreshLayout.autoRefresh();
            Toast.makeText(QueryYcJqShouCangActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(QueryYcJqShouCangActivity.this, deletgzScYc.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorjqd() {
        dialog.dismiss();
    }

    @Override
    public void successDeleteGztYc(DeleteGzBean deletgzScYc) {
        dialog.dismiss();
        if (deletgzScYc.getCode() == 200) {
            ycBean.clear();
            smartRefreshLayout.autoRefresh();
            Toast.makeText(QueryYcJqShouCangActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(QueryYcJqShouCangActivity.this, deletgzScYc.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorycd() {
        dialog.dismiss();
    }

    @Override
    public void successDeleteYc(DeleteYcBean deletgzScYc) {
        if (deletgzScYc.getCode() == 200) {
            onData();
        }
        Toast.makeText(QueryYcJqShouCangActivity.this, deletgzScYc.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successDeleteJQ(DeleteYcBean deletgzScYc) {
        if (deletgzScYc.getCode() == 200) {
            onData();
        }
        Toast.makeText(QueryYcJqShouCangActivity.this, deletgzScYc.getMsg(), Toast.LENGTH_SHORT).show();
    }

}
