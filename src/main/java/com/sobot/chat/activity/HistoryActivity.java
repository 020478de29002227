/*
 * Shows the history records stored in a local SQLite helper for the phone number saved under "tel"
 * in the "inFor" preferences, or an empty-state view when there are none. initView binds the views
 * and sets up the swipe menu, back button and pull-to-refresh, and initData then queries the
 * helper, switches between the list and the empty view, and installs a new adapter. The clear
 * button opens a confirmation dialog whose confirm action calls the helper's delete and reloads
 * through initData, and pull-to-refresh reloads the same way. getResources forces the font scale
 * to 1.0 so the system font size setting does not change the layout.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.HistoryAdapter;
import com.sobot.chat.sqlite.SqlitedbOperatorData;
import com.sobot.chat.sqliteBean.HistoryDataBean;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class HistoryActivity extends AppCompatActivity {
    private SqlitedbOperatorData sqLiteDBOperator;
    private List<HistoryDataBean> allPhone;
    private SwipeMenuRecyclerView recyclerHistory;
    private RelativeLayout clear;
    private SmartRefreshLayout smatRefreshLayout;
    private LinearLayout noDate2;
    private RelativeLayout back_iv1;
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarUtil.setColor(HistoryActivity.this, Color.parseColor("#ffffff"));
        initView();
        // Must run after initView, because initData reads noDate2 and recyclerHistory, which are
        // only set there.
        initData();
    }

    /**
     * Called on create, on every pull-to-refresh and after clearing, so each call re-queries the
     * database, builds a new adapter and re-registers the clear listener instead of updating the
     * old adapter in place.
     */
    private void initData() {
        SharedPreferences sp = getSharedPreferences("inFor", MODE_PRIVATE);
        String loginTel = sp.getString("tel", "").toString();
        sqLiteDBOperator = new SqlitedbOperatorData(this);
        allPhone = sqLiteDBOperator.findAllPhone(loginTel);
        // A non-empty result shows the list and hides noDate2, while an empty result does the
        // reverse; the adapter is installed in both cases.
        if (allPhone.size() != 0 && allPhone != null) {
            noDate2.setVisibility(View.GONE);
            recyclerHistory.setVisibility(View.VISIBLE);
        } else {
            noDate2.setVisibility(View.VISIBLE);
            recyclerHistory.setVisibility(View.GONE);
        }
        HistoryAdapter historyAdapter = new HistoryAdapter(HistoryActivity.this, allPhone);
        recyclerHistory.setAdapter(historyAdapter);
        onClick();
    }

    private void onClick() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the last loaded list has entries; otherwise a short
                // toast reports that there is no history.
                if (allPhone.size() != 0 && allPhone != null) {
                    diaLog();

                } else {
                    Toast.makeText(HistoryActivity.this, "没有历史记录哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        clear = findViewById(R.id.clear);
        smatRefreshLayout = findViewById(R.id.smatRefreshLayout);
        noDate2 = findViewById(R.id.noDate2);
        recyclerHistory = findViewById(R.id.recyclerHistory);
        recyclerHistory.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false));
        // Every row gets the same two right-side items, and their order here fixes the menu
        // positions that the click listener below checks.
        recyclerHistory.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {

                SwipeMenuItem share = new SwipeMenuItem(HistoryActivity.this)
                        .setBackground(R.color.text_color_grey)
                        .setText("分享")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#000000"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(190);
                SwipeMenuItem delete = new SwipeMenuItem(HistoryActivity.this)
                        .setBackground(R.color.line)
                        .setText("删除")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#000000"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(190);
                // Share is added first, so it is menu position 0 and delete is position 1.
                rightMenu.addMenuItem(share);
                rightMenu.addMenuItem(delete);

            }
        });
        recyclerHistory.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                // The menu is closed before the click is handled, so the row slides back whichever
                // item was tapped.
                swipeMenuBridge.closeMenu();
                int direction = swipeMenuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = swipeMenuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int position = swipeMenuBridge.getPosition();// 菜单在RecyclerView的Item中的Position；
                // Only right-menu clicks are handled, and position 0 is share while any other
                // position is treated as delete; both branches only show a toast and do not change
                // the data.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    if (position == 0) {
                        Toast.makeText(HistoryActivity.this, "分享", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HistoryActivity.this, "删除", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        back_iv1 = findViewById(R.id.back_iv1);
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新监听。
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // initData runs synchronously, so the refresh indicator is stopped only after the
                // list has been reloaded.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The button listeners read the dialog field when they are clicked, and by then it has been
     * set at the end of this method to the dialog that is showing.
     */
    private void diaLog() {
        final BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_login);
        builder.setText(R.id.tv_message2, "确定要清空所有记录吗？");
        builder.setText(R.id.tv_te, "确定");
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqLiteDBOperator.delete();
                // Reloading after the delete empties the list, so the empty-state view appears and
                // a second clear tap only shows the toast.
                initData();
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is sized to 75% of the display width, so a 1080 px wide screen gives
        // (int)(1080 * 0.75) = 810 px.
        p.width = (int) (dis.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            // The shared configuration is rewritten only when the scale differs, which avoids
            // calling updateConfiguration on every resource lookup.
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
