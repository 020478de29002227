/*
 * Shows the signed-in user's out-of-stock registrations in a swipeable list and lets the user
 * delete one entry or clear them all. The token read from shared preferences goes into every
 * presenter call. onData asks QueHuoAllPresenter for the full list, and successQueHuoAll replaces
 * the shared jqQueHuoListBeans list and installs a new adapter over it. The swipe menu's delete
 * item and the clear button call the two delete presenters. Their success callbacks reload the
 * list through onData when the server answers with code 200, so the screen is rebuilt from the
 * server's reply after each change.
 */
package com.sobot.chat.activity;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryQhListAdapter;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.bean.QueHuoAllBean;
import com.sobot.chat.mvp.presenter.DeleteAllQhPresenter;
import com.sobot.chat.mvp.presenter.DeleteDanQueHuoPresenter;
import com.sobot.chat.mvp.presenter.JqQueHuoListPresenter;
import com.sobot.chat.mvp.presenter.QueHuoAllPresenter;
import com.sobot.chat.mvp.presenter.QueryQhPresenter;
import com.sobot.chat.mvp.presenter.TkDanPresenter;
import com.sobot.chat.mvp.view.DeleteAllQhView;
import com.sobot.chat.mvp.view.DeleteDanQueHuoView;
import com.sobot.chat.mvp.view.QueHuoAllView;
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
 * Implements the three view interfaces so the presenters built in initPresenter can report list
 * loads and deletions back to this screen.
 */
public class QueryQueHuoActivity extends AppCompatActivity implements QueHuoAllView, DeleteAllQhView, DeleteDanQueHuoView {


    private LinearLayout bigLinear,jQLinear,yCLinear;
    private RelativeLayout back_iv;
    private TextView noDate2,noDate2Jq;
    private ImageView keFu;
    private SwipeMenuRecyclerView queHuoRecycler;
    /**
     * Backing list for the adapter. successQueHuoAll replaces it wholesale, so swipe-menu
     * positions index into whichever list was loaded last. It starts empty so the clear button and
     * pull-to-refresh work before the first load.
     */
    private List<QueHuoAllBean.MsgBean> jqQueHuoListBeans=new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private DeleteDanQueHuoPresenter deleteDanQueHuoPresenter;
    private QueHuoAllPresenter queHuoAllPresenter;
    private int stateD;
    private String token;
    private LinearLayout noDate1;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout clearRv;
    private DeleteAllQhPresenter deleteAllQhPresenter;
    private String jsonShow;
    private BaseDialog dialog;
    private QueryQhPresenter queryQhPresenter;
    private JqQueHuoListPresenter jqQueHuoListPresenter;
    private TkDanPresenter tkDanPresenter;
    private String jingDuDq,weiDuDq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_que_huo);
        StatusBarUtil.setColor(QueryQueHuoActivity.this, Color.parseColor("#ffffff"));
        // With no stored login the default empty string is used, and requests are still sent with
        // it.
        token = this.getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "").toString();
        stateD=this.getIntent().getIntExtra("state",0);
        // The order matters: initView must run before onData because the load callbacks touch the
        // views, and initPresenter must run before onData because onData uses queHuoAllPresenter.
        initView();
        initPresenter();
        onData();

    }

    private void initView() {
        smartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first makes the old rows disappear while the new request
                // is in flight. finishRefresh is called at once rather than when data arrives, so
                // the spinner ends before the reload completes.
                jqQueHuoListBeans.clear();
                if (queHuoRecycler.getAdapter() != null) queHuoRecycler.getAdapter().notifyDataSetChanged();
                onData();
                refreshLayout.finishRefresh();
            }
        });
        clearRv=findViewById(R.id.clearRv);
        noDate1=findViewById(R.id.noDate1);
        noDate2Jq=findViewById(R.id.noDate2Jq);
        noDate2=findViewById(R.id.noDate2);
        queHuoRecycler=findViewById(R.id.queHuoRecycler);
        back_iv=findViewById(R.id.back_iv1);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        queHuoRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(QueryQueHuoActivity.this, LinearLayoutManager.VERTICAL, false));
        swipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Every row gets one red right-side delete item, 150 wide and as tall as the row.
                SwipeMenuItem mDeleteItem = new SwipeMenuItem(QueryQueHuoActivity.this)
                        .setBackground(R.color.red)
                        .setText("删除")
                        .setTextSize(14)
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(150);
                rightMenu.addMenuItem(mDeleteItem); // 在Item右侧添加一个菜单。
            }
        };
        queHuoRecycler.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge) {
                bridge.closeMenu();
                int direction = bridge.getDirection();
                // 左侧还是右侧菜单。
                int position = bridge.getPosition();
                // 菜单在RecyclerView的Item中的Position。
                int adapterPosition = bridge.getAdapterPosition();
                // The adapter position maps straight into jqQueHuoListBeans because the adapter
                // was built over that same list. The id is sent as a string, e.g. 42 becomes "42".
                int quehuo_id = jqQueHuoListBeans.get(adapterPosition).getQuehuo_id();
                deleteDanQueHuoPresenter.getDeleteDanQueHuo(token,""+quehuo_id);

            }
        };
        queHuoRecycler.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        clearRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only when there is something to delete; otherwise
                // a toast says there is nothing to clear.
                if(jqQueHuoListBeans!=null&&jqQueHuoListBeans.size()!=0){
                    diaLog();
                }else {
                    Toast.makeText(QueryQueHuoActivity.this,"没有要清除的演出关注哦",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initPresenter() {
        deleteDanQueHuoPresenter=new DeleteDanQueHuoPresenter(this);
        queHuoAllPresenter=new QueHuoAllPresenter(this);
        deleteAllQhPresenter=new DeleteAllQhPresenter(this);

    }
    private void onData() {
        queHuoAllPresenter.getQueHuoAll(token);
    }
    /**
     * Builds the clear-all confirmation dialog from the shared login dialog layout, with its
     * message and confirm label replaced.
     */
    private void diaLog() {
        final BaseDialog.Builder builder = new BaseDialog.Builder(QueryQueHuoActivity.this);
        builder.setContentView(R.layout.dialog_login)

                .setText(R.id.tv_message2, "确定要清空所有缺货登记吗？")
                .setText(R.id.tv_te, "确定");

        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts the pull-to-refresh animation, whose listener reloads the list,
                // and sends the clear-all request at the same time. successDeleteAllQh reloads the
                // list again once the server answers.
                smartRefreshLayout.autoRefresh();
                deleteAllQhPresenter.getDeleteAllQh(token);
                dialog.dismiss();
            }

        });

        // Kept in a field so both button handlers and the delete callbacks can dismiss it.
        dialog = builder.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog width is 75% of the screen width, e.g. a 1080 px wide display gives 810 px.
        params.width = (int) (display.getWidth() * 0.75);
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Resources getResources() {

        //禁止系统改变字体大小
        Resources res = super.getResources();

        if (res != null) {
            // Forces fontScale back to 1 whenever the system setting differs, so layouts keep
            // their designed text sizes. It runs on every getResources call and does nothing when
            // the scale is already 1.
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
    @Override
    public void successQueHuoAll(QueHuoAllBean queHuoAllBean) {
        noDate2Jq.setVisibility(View.GONE);
        queHuoRecycler.setVisibility(View.VISIBLE);
        // Uses the server's list object itself as the backing list, so later clear() calls act on
        // it. A new adapter is set each time instead of notifying the old one.
        jqQueHuoListBeans=queHuoAllBean.getMsg();
        QueryQhListAdapter qhListAdapter = new QueryQhListAdapter(QueryQueHuoActivity.this, jqQueHuoListBeans);
        queHuoRecycler.setAdapter(qhListAdapter);

    }

    @Override
    public void errorQueHuoAll(Throwable throwable) {
        Log.e("ssskaaa",throwable+"");
        noDate2Jq.setVisibility(View.VISIBLE);
        // Emptying the list makes the clear button report nothing to delete while the error view
        // is shown.
        jqQueHuoListBeans.clear();
        queHuoRecycler.setVisibility(View.GONE);
    }

    @Override
    public void successDeleteAllQh(DeleteGzBean deleteGzBean) {
        dialog.dismiss();
        // Code 200 means the server cleared everything: the list is emptied, redrawn and reloaded.
        // Any other code only shows the server's message.
        if(deleteGzBean.getCode()==200){
            jqQueHuoListBeans.clear();
            if (queHuoRecycler.getAdapter() != null) queHuoRecycler.getAdapter().notifyDataSetChanged();
            onData();
            Toast.makeText(QueryQueHuoActivity.this,"清除成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(QueryQueHuoActivity.this,deleteGzBean.getMsg(),Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void errorDeleteAllQh() {
        dialog.dismiss();

    }

    @Override
    public void successDeleteDanQueHuo(DeleteAddressBean deleteAddressBean) {

        // Only a 200 code triggers a reload; the server's message is toasted in both cases.
        if(deleteAddressBean.getCode()==200){
            onData();
        }
        Toast.makeText(QueryQueHuoActivity.this,deleteAddressBean.getMsg(),Toast.LENGTH_SHORT).show();
    }



}
