/*
 * Shows the signed-in user's message list and lets the user dial a number from an entry. The token
 * saved by the login flow is read from the "inFor" preferences and used for the list request. When
 * that request returns code 200, the list is bound to XiaoXiAdapter and a second request goes
 * through DeleteMessPresenter with the same token. A 200 from that second request posts a String
 * event on the default EventBus. Tapping a number opens a bottom popup that dims the window and
 * offers a dial action.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.XiaoXiAdapter;
import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.bean.XiaoXiBean;
import com.sobot.chat.mvp.presenter.DeleteMessPresenter;
import com.sobot.chat.mvp.presenter.XiaoXiPresenter;
import com.sobot.chat.mvp.view.DeleteMessView;
import com.sobot.chat.mvp.view.XiaoXiView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XiaoXiActivity extends AppCompatActivity implements XiaoXiView, DeleteMessView {

    private RecyclerView xiaoxiRecy;
    private RelativeLayout back_iv1;
    private String token;
    private PopupWindow popupWindow;
    private DeleteMessPresenter deleteMessPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi);
        // An absent token becomes "", which is still sent to both presenters.
        SharedPreferences sp = getSharedPreferences("inFor", this.MODE_PRIVATE);
        token = sp.getString("token", "").toString();
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));//设置状态栏颜色
        // Views are set up first so the RecyclerView exists when the list callback sets its
        // adapter.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        // Created before the list request so it is ready when successXiaoXi calls it.
        deleteMessPresenter = new DeleteMessPresenter(this);
        XiaoXiPresenter xiaoXiPresenter = new XiaoXiPresenter(this);
        xiaoXiPresenter.getXiaoXi(token);
    }

    private void initView() {
        xiaoxiRecy = findViewById(R.id.xiaoxiRecy);
        back_iv1 = findViewById(R.id.back_iv1);
        // RecyclerView lays out items only once a layout manager is set, so it is attached before
        // any adapter.
        xiaoxiRecy.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void successXiaoXi(XiaoXiBean xiaoXiBean) {
        // Any other code leaves the list empty and skips the follow-up request.
        if (xiaoXiBean.getCode() == 200) {
            List<XiaoXiBean.DataBean> data = xiaoXiBean.getData();
            XiaoXiAdapter xiaoXiAdapter = new XiaoXiAdapter(this, data);
            xiaoxiRecy.setAdapter(xiaoXiAdapter);
            // The adapter reports a tapped number through this listener, which opens the dial
            // popup.
            xiaoXiAdapter.RequestListener(new XiaoXiAdapter.ShowListener() {
                @Override
                public void showTel(String tel) {
                    PopupWindow(tel);
                }
            });
            // Sent only after the list has loaded; its result arrives in successDeleteMess.
            deleteMessPresenter.getDeleteDd(token);
        }
    }

    //拨打电话弹窗
    private void PopupWindow(String tel) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.ke_fu_phone, null, false);
        // The last argument makes the popup focusable so it takes touches and the back key;
        // setFocusable repeats that setting.
        popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Must run after popupWindow is assigned, because it attaches the dismiss listener that
        // restores full window opacity.
        addBackground();//添加阴影
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        RelativeLayout nanRelative = layout.findViewById(R.id.nanRelatve);
        RelativeLayout cancelRelative = layout.findViewById(R.id.cancelRelatve);
        TextView phoneText = layout.findViewById(R.id.phoneText);
        phoneText.setText(tel);
        nanRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent phoneIntent1 = new Intent("android.intent.action.DIAL", Uri
                        .parse("tel:" + tel));
                startActivity(phoneIntent1);
                popupWindow.dismiss();
            }
        });
        cancelRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
    }

    //设置阴影
    private void addBackground() {
        //设置PopupWindow背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
//当PopupWindow显示的时候，设置透明度为0.5
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //关闭PopupWindow的时候恢复透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
//当PopupWindow消失的时候，恢复透明度为1f
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    @Override
    public void successDeleteMess(DeleteAddressBean deleteAddressBean) {
        // The event is posted only on code 200, and EventBus delivers it to subscribers that
        // accept a String.
        if (deleteAddressBean.getCode() == 200){
            EventBus.getDefault().post("清零");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
