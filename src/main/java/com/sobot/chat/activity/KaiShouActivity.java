/*
 * Lists the user's shows that are waiting to go on sale and lets them delete one by swiping, or
 * clear all after a confirm dialog. The token from the "inFor" preferences is passed to three
 * presenters: query, delete one and delete all. Results come back through the view callbacks. A
 * delete that reports code 200 calls onData again, and successQueryKaiShouView replaces both the
 * backing list and the adapter. onError empties the list and shows the no-data text. onCreate must
 * run initView and initPresenter before onData, because onData uses the query presenter.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryKaiShowAdapter;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.bean.QueryKaiShouBean;
import com.sobot.chat.mvp.presenter.DeleteAllKaiShowPresenter;
import com.sobot.chat.mvp.presenter.DeleteDanKaiShowPresenter;
import com.sobot.chat.mvp.presenter.QueryKaiShouPresenter;
import com.sobot.chat.mvp.view.DeleteAllKaiShowView;
import com.sobot.chat.mvp.view.DeleteDanKaiShowView;
import com.sobot.chat.mvp.view.QueryKaiShouView;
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

public class KaiShouActivity extends AppCompatActivity  implements QueryKaiShouView ,DeleteAllKaiShowView,DeleteDanKaiShowView{

    private List<QueryKaiShouBean.MsgBean> queryKaiShouBeanList = new ArrayList<>();
    private QueryKaiShouPresenter queryKaiShouPresenter;
    private RelativeLayout back_iv;
    private String token;
    private QueryKaiShowAdapter queryKaiShowAdapter;
    private SwipeMenuRecyclerView kaiShouRecycler;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView noDate2;
    private RelativeLayout clearKaiShou;
    private BaseDialog dialog;
    private DeleteAllKaiShowPresenter deleteAllKaiShowPresenter;
    private int aId;
    private DeleteDanKaiShowPresenter deleteDanKaiShowPresenter;
    private int i1;
    private ImageView keFu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kai_shou);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences inFor = getSharedPreferences("inFor", MODE_PRIVATE);
        // A missing token becomes an empty string, which is still sent to every presenter.
        token = inFor.getString("token", "").toString();
        initView();
        initPresenter();
        onData();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The success callback replaces the list, so the rows on screen keep their
                // entries until the reload arrives.
                onData();
                // The refresh indicator is stopped right away, without waiting for the query
                // result.
                refreshLayout.finishRefresh();
            }
        });
        clearKaiShou = findViewById(R.id.clearKaiShou);
        noDate2 = findViewById(R.id.noDate2);
        back_iv = findViewById(R.id.back_iv1);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //实例化SwipeMenuRecyclerView
        kaiShouRecycler = findViewById(R.id.kaiShouRecycler);
        // Vertical, not reversed, so adapter position 0 is the top row.
        LinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        kaiShouRecycler.setLayoutManager(layoutManager);//老套路设置一下LayoutManager

        clearKaiShou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear dialog is offered only while the list holds entries. After onError
                // empties it, the button shows the nothing-to-clear toast instead.
                if (queryKaiShouBeanList.size() != 0 && queryKaiShouBeanList != null) {
                    diaLog();
                } else {
                    Toast.makeText(KaiShouActivity.this, "没有要清除的演出关注哦", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //设置SwipeMenuCreator，创建菜单
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                //接下来添加菜单项

                SwipeMenuItem deleteItem = new SwipeMenuItem(KaiShouActivity.this)
                        .setBackground(R.color.red)
                        .setText("删除")
                        .setTextSize(14)
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(150);
                // Only the right menu gets an item, so a left swipe reveals a single delete button
                // sized to the row height.
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        kaiShouRecycler.setSwipeMenuCreator(mSwipeMenuCreator);
        //侧滑菜单点击监听
        SwipeMenuItemClickListener mMenuItemItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                //菜单点击后先关闭菜单
                menuBridge.closeMenu();
                //菜单方向，可能为left侧或者right侧
                int direction = menuBridge.getDirection();
                //菜单位置
                int position = menuBridge.getPosition();
                //获取点击菜单Item下标
                int menuPosition = menuBridge.getAdapterPosition();
                // The adapter position indexes this list, which each load replaces together with
                // the adapter, so it mirrors the adapter's data.
                QueryKaiShouBean.MsgBean msgBean = queryKaiShouBeanList.get(menuPosition);
                // The entry's dengji_id is sent as a decimal string, for example id 42 becomes
                // "42".
                int dengji_id = msgBean.getDengji_id();
                deleteDanKaiShowPresenter.getDeleteDanKaiShow(token, dengji_id + "");
            }
        };

        kaiShouRecycler.setSwipeMenuItemClickListener(mMenuItemItemClickListener);
    }

    /**
     * The dialog is kept in a field so that both button listeners and the delete-all callbacks can
     * dismiss it.
     */
    private void diaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_login);
        builder.setText(R.id.tv_message2, "确定要清空所有等待开售吗？");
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
                // autoRefresh fires the refresh listener, which requests a reload;
                // successDeleteAllKaiShow requests another once the server answers 200.
                smartRefreshLayout.autoRefresh();
                deleteAllKaiShowPresenter.getDeleteAllKaiShow(token);
                dialog.dismiss();
            }
        });
        // The window size is set after show() returns the dialog.
        dialog = builder.show();

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        //获取对应窗体的属性（设置窗体的大小和透明度）可以在获取窗体的属性中修改
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog takes 75% of the display width; on a 1080-pixel-wide display that is 810.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75);
        //修改之后要设置回属性才会生效
        dialog.getWindow().setAttributes(attributes);

    }

    /**
     * Each presenter receives this activity as its view, which is how results reach the callbacks
     * below.
     */
    private void initPresenter() {
        deleteAllKaiShowPresenter = new DeleteAllKaiShowPresenter(this);
        queryKaiShouPresenter = new QueryKaiShouPresenter(this);
        deleteDanKaiShowPresenter = new DeleteDanKaiShowPresenter(this);
    }

    private void onData() {
        queryKaiShouPresenter.getQueryKaiShou(token);
    }

    @Override
    public void successQueryKaiShouView(QueryKaiShouBean queryKaiShouBean) {
        kaiShouRecycler.setVisibility(View.VISIBLE);
        noDate2.setVisibility(View.GONE);
        List<QueryKaiShouBean.MsgBean> msg = queryKaiShouBean.getMsg();
        queryKaiShouBeanList.clear();
        queryKaiShouBeanList.addAll(msg);
        // Each load installs a new adapter instead of notifying the old one, so rows are always
        // rebuilt from the latest response.
        queryKaiShowAdapter = new QueryKaiShowAdapter(this, msg);
        kaiShouRecycler.setAdapter(queryKaiShowAdapter);
    }

    @Override
    public void onError(Throwable e) {
        // Clearing the list here makes the clear button report nothing to delete until a later
        // load succeeds.
        queryKaiShouBeanList.clear();
        kaiShouRecycler.setVisibility(View.GONE);
        noDate2.setVisibility(View.VISIBLE);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Override
    public void successDeleteAllKaiShow(DeleteGzBean deleteGzBean) {
        dialog.dismiss();
        // Only code 200 counts as success and triggers a reload; otherwise the server's message is
        // shown and the list is left as it is.
        if (deleteGzBean.getCode() == 200) {
            onData();
            Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, deleteGzBean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void errorDeleteAllKaiShow() {
        dialog.dismiss();
    }

    @Override
    public void successDeleteDanKaiShow(DeleteAddressBean deleteAddressBean) {
        // The list is reloaded only on code 200, but the server's message is shown whether or not
        // the delete succeeded.
        if (deleteAddressBean.getCode() == 200) {
            onData();
        }
        Toast.makeText(this, deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
