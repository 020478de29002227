/*
 * Shows the user's saved addresses in a swipeable list, reloads them through the query presenter
 * each time the screen resumes, and deletes an entry when the item in its right-side swipe menu is
 * tapped. The token stored under "inFor" preferences goes with both the query and the delete
 * request. The list field is shared by the adapter, the swipe handler and the presenter callbacks.
 * When the screen is started with the "sure" extra set to 1, tapping an address sends its fields
 * back to the caller with result code 200 and closes the screen. The add and manage buttons open
 * other activities, and onResume reloads the list when they return.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryAddressAdapter;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.mvp.presenter.DeleteAddressPresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.view.DeleteAddressView;
import com.sobot.chat.mvp.view.QueryAddressView;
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

public class AddressActivity extends AppCompatActivity implements QueryAddressView, DeleteAddressView {
    private RelativeLayout back_iv;
    private RelativeLayout saveRelative;
    private RelativeLayout noDate;
    private TextView  addAddress;
    private SwipeMenuRecyclerView queryRecycler;
    private QueryAddressAdapter queryAddressAdapter;
    /**
     * Backing list handed to every new adapter; onResume clears it and successAddressView refills
     * it, so the adapter and the swipe handler always read this same instance.
     */
    private List<QueryAddressBean> queryAddressBeanList = new ArrayList<>();
    private QueryAddressPresenter queryAddressPresenter;
    private DeleteAddressPresenter deleteAddressPresenter;
    private String token;
    /**
     * Read from the launching intent, 0 when absent; it is handed to the adapter, and only the
     * value 1 makes a tap return a result.
     */
    private int sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        StatusBarUtil.setColor(AddressActivity.this, Color.parseColor("#ffffff"));
        sure = getIntent().getIntExtra("sure", 0);
        // Falls back to an empty string when no token is stored, and that value is still sent with
        // the query and delete requests.
        token = getSharedPreferences("inFor", MODE_PRIVATE).getString("token", "").toString();

        initView();
        initPresenter();
    }

    private void initView() {
        saveRelative = findViewById(R.id.saveRelative);
        noDate = findViewById(R.id.noDate);
        addAddress = findViewById(R.id.addAddress);
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        queryRecycler = findViewById(R.id.queryRecycler);
        queryRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(AddressActivity.this, RecyclerView.VERTICAL, false));

        queryRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // Every row gets exactly one right-hand menu item, 200 pixels wide and as tall as
                // the row.
                SwipeMenuItem addItem = new SwipeMenuItem(AddressActivity.this)
                        .setBackground(R.color.red)
                        .setText("删除")// 文字。
                        .setTextSize(14)
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200);
                rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。

            }
        });
        queryRecycler.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {

                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                // The id is read before removal because afterwards position points at the next
                // entry; for example, swiping position 1 of three entries sends the middle entry's
                // id while the list shrinks to two.
                int id = queryAddressBeanList.get(position).getId();
                // The row is dropped locally at once, without waiting for the server reply, which
                // successDeleteAddressView only reports as a toast.
                queryAddressBeanList.remove(position);

                queryAddressAdapter.notifyItemRemoved(position);
                // Rebinds the rows from the removed position onward so their stored positions
                // match the shortened list.
                queryAddressAdapter.notifyItemRangeChanged(position, queryAddressBeanList.size());

                // The request path has the form "getDelete/<id>?token=<token>"; id 7 gives
                // "getDelete/7?token=" followed by the stored token.
                deleteAddressPresenter.getDeleteAddress("getDelete/" + id + "?token=" + token);

                // When the last row is swiped away, the placeholder is shown and the manage button
                // is hidden, the same state that error() sets.
                if (queryAddressBeanList.size() == 0 || queryAddressBeanList == null) {

                    noDate.setVisibility(View.VISIBLE);
                    addAddress.setVisibility(View.GONE);
                }

            }
        });

        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddressGuanLiActivity.class);
                // onResume runs when this screen comes back, so any address changed on the other
                // screen appears after the reload.
                startActivity(intent);
            }
        });

        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initPresenter() {
        // Both presenters take this activity as their view and report back through the interface
        // methods below.
        queryAddressPresenter = new QueryAddressPresenter(AddressActivity.this);
        deleteAddressPresenter = new DeleteAddressPresenter(AddressActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // successAddressView appends to the list, so clearing it first keeps a reload from
        // duplicating rows; the notify stops an existing adapter from showing rows that are gone.
        queryAddressBeanList.clear();
        if (queryAddressAdapter != null) {
            queryAddressAdapter.notifyDataSetChanged();
        }
        // onResume also runs right after onCreate, so the first load happens here and not in
        // onCreate.
        queryAddressPresenter.getQueryKaiShou(token);
    }

    @Override
    public void successAddressView(List<QueryAddressBean> queryAddressBeans) {
        // Any successful query shows the manage button and hides the placeholder, even when the
        // returned list is empty.
        addAddress.setVisibility(View.VISIBLE);
        noDate.setVisibility(View.GONE);

        queryAddressBeanList.addAll(queryAddressBeans);
        // A fresh adapter is built and attached on each load, and the tap listener below is
        // registered on each new one.
        queryAddressAdapter = new QueryAddressAdapter(AddressActivity.this, queryAddressBeanList, sure);
        queryRecycler.setAdapter(queryAddressAdapter);

        queryAddressAdapter.RequestListener(new QueryAddressAdapter.ShowListener() {
            @Override
            public void showCid(String address, String moblie, String truename, String straddress, int id) {
                if (sure == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    intent.putExtra("moblie", moblie);
                    intent.putExtra("truename", truename);
                    intent.putExtra("straddress", straddress);

                    // Sends back address, moblie, truename and straddress under those keys with
                    // result code 200; the id argument is not returned.
                    setResult(200, intent);
                    finish();
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is still passed to the superclass, whose
        // result is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void error(Throwable e) {
        // Called for a failed query or a failed delete alike; either one shows the placeholder and
        // hides the manage button.
        noDate.setVisibility(View.VISIBLE);
        addAddress.setVisibility(View.GONE);
    }

    @Override
    public void successDeleteAddressView(DeleteAddressBean deleteAddressBean) {
        Toast.makeText(AddressActivity.this, deleteAddressBean.getMsg(), Toast.LENGTH_SHORT).show();
    }
    @Override
    public Resources getResources() {
        // Resets the shared configuration's font scale to 1 whenever it differs, so text in this
        // screen keeps its sizes whatever the system font setting.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

}
