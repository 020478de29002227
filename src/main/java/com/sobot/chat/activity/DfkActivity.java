/*
 * Shows the outcome of a ticket payment (paid, cancelled or failed) from values passed in the
 * launching Intent, and below it a two-column list of recommendations. onCreate reads the extras
 * and the saved token, then initView binds the views, fills in the order figures, picks the status
 * icon and text from ddState, starts one of two recommendation requests and wires the click
 * handlers. The request is chosen by state, and the matching success callback fills the shared
 * RecyclerView. The back button, the back key and the home link each close a set of earlier
 * screens through ActivityController before finishing this one.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.TuiJianJQAdapter;
import com.sobot.chat.adapter.TuiJianYCAdapter;
import com.sobot.chat.bean.YcForYouBean;
import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.mvp.presenter.YcForYouPresenter;
import com.sobot.chat.mvp.presenter.YouLikePresenter;
import com.sobot.chat.mvp.view.YcForYouView;
import com.sobot.chat.mvp.view.YouLikeView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.Calendar;
import java.util.List;

public class DfkActivity extends AppCompatActivity implements YcForYouView, YouLikeView{

    private String dataBeans;
    private String token;
    private int seat;
    private View ddSuccess;
    private TextView queryDingDanSuccess,backShouYe,zt,orderId,time,shuliang,jinE,daJine,chongXinZhiFuFinal,queryFinalDingDan;
    private LinearLayout fk;
    private String aidJq;
    private RecyclerView recyclerTui;
    private RelativeLayout back_iv,back;
    private ImageView cgImage;
    /**
     * Order kind: "1" picks the Jq order id for display and details, and "2" picks the Yc
     * recommendation request. Any other value shows the Yc order id but loads the Jq
     * recommendations. It must be present, because initView calls state.equals, so a missing extra
     * throws NullPointerException.
     */
    private String state;
    private int ddState;
    private String xqYcId;
    private String zongJia,shuLiang,orderIdYc,orderIdJq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfk);
        StatusBarUtil.setColor(this, Color.parseColor("#0176EE"));
        seat = getIntent().getIntExtra("seat", 0);
        dataBeans = getIntent().getStringExtra("dataBeans");
        // The token comes from the private "inFor" preferences and is an empty string when nothing
        // was saved.
        SharedPreferences sp = getSharedPreferences("inFor", MODE_PRIVATE);
        token = sp.getString("token", "").toString();
        zongJia = getIntent().getStringExtra("zongJia");
        shuLiang = getIntent().getStringExtra("shuLiang");
        state = getIntent().getStringExtra("state");
        aidJq = getIntent().getStringExtra("aidJq");
        xqYcId = getIntent().getStringExtra("xqYcId");
        Log.e("ssmm", xqYcId+"");
        orderIdYc = getIntent().getStringExtra("orderIdYc");
        orderIdJq=getIntent().getStringExtra("orderIdJq");
        // 1 means paid and -1 means cancelled. Any other value, including the default 0 when the
        // extra is missing, is shown as failed.
        ddState = getIntent().getIntExtra("ddState", 0);
        initView();

        initPresenter();
    }

    private void initView() {
        // The date shown is the device's current date, not taken from the order. One is added to
        // the month because Calendar.MONTH counts from zero, and single-digit months and days are
        // not zero-padded.
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);
        ddSuccess =  findViewById(R.id.ddSuccess);
        // Each view is looked up inside the included ddSuccess container rather than the whole
        // window.
        queryDingDanSuccess = (TextView) ddSuccess.findViewById(R.id.queryDingDanSuccess);
        backShouYe = (TextView) ddSuccess.findViewById(R.id.backShouYe);
        orderId = (TextView) ddSuccess.findViewById(R.id.orderId);
        time = (TextView) ddSuccess.findViewById(R.id.time);
        time.setText(y + "-" + m + "-" + d);
        jinE = (TextView) ddSuccess.findViewById(R.id.jinE);
        shuliang = (TextView) ddSuccess.findViewById(R.id.shuliang);
        daJine = (TextView) ddSuccess.findViewById(R.id.daJine);
        cgImage = (ImageView) ddSuccess.findViewById(R.id.cgImage);
        zt = (TextView) ddSuccess.findViewById(R.id.zt);
        fk = (LinearLayout) ddSuccess.findViewById(R.id.fk);
        recyclerTui = (RecyclerView) ddSuccess.findViewById(R.id.recyclerTui);
        // Two spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL, so items fill two
        // columns and scroll down.
        recyclerTui.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        // The order id of the order's kind is shown, as the details click opens it.
        orderId.setText(state.equals("1") ? orderIdJq : orderIdYc);
        // The same total fills both jinE and daJine with a yuan sign in front. A missing extra
        // would display as "¥null".
        jinE.setText("¥"+zongJia);
        shuliang.setText(shuLiang);
        daJine.setText("¥"+zongJia);
        back = (RelativeLayout) ddSuccess.findViewById(R.id.back);
        // The on-screen back button closes only the ticket-selection, order and payment screens
        // plus this one, so the screen before the selection flow stays underneath.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityController.finishSingleActivityByClass(YcPiaoMianSelectActivity.class);
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(ZhiFuActivity.class);
                ActivityController.finishSingleActivity(DfkActivity.this);
            }
        });
        // The fk row is shown only for a paid order; cancelled and failed results both hide it.
        if (ddState == 1) {
            cgImage.setBackgroundResource(R.drawable.xz928);
            zt.setText("支付成功");
            fk.setVisibility(View.VISIBLE);
        } else if (ddState == -1) {
            cgImage.setBackgroundResource(R.drawable.icon_shibao);
            zt.setText("取消支付");
            fk.setVisibility(View.GONE);
        } else {
            cgImage.setBackgroundResource(R.drawable.icon_shibao);
            zt.setText("支付失败");
            fk.setVisibility(View.GONE);
        }
        // The request runs asynchronously. Its result arrives in successYcForYou or
        // successYouLike, which attach the adapter, so the list stays empty until then. The Yc
        // request path is built as "getProject/" plus xqYcId.
        if (state.equals("2")) {
            new YcForYouPresenter(this).getYcForYou("getProject/" + xqYcId);
        } else {
            new YouLikePresenter(this).getYouLike(aidJq);

        }
        // Handlers are attached only after every view above is bound, since they read the same
        // fields.
        onClick();

    }

    private void onClick() {
        queryDingDanSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen receives the order id matching state, with stateDd 2 for
                // state "1" and 1 otherwise. It gets the paid label only when ddState is 1, and
                // every other value, cancelled included, gets the unpaid label. aidJq is always
                // sent, even for Yc orders.
                Intent intent = new Intent(DfkActivity.this, DdXiangQingActivity.class);
                if (state.equals("1")) {
                    intent.putExtra("oid", orderIdJq);
                    intent.putExtra("stateDd", 2);
                } else {
                    intent.putExtra("oid", orderIdYc);
                    intent.putExtra("stateDd", 1);
                }
                intent.putExtra("aid", aidJq);
                if (ddState == 1) {
                    intent.putExtra("state", "下单成功");
                } else {

                    intent.putExtra("state", "未付款");
                }

                startActivity(intent);
            }
        });
        // The home link closes the widest set of screens, including the list, detail and selection
        // screens, so the user lands on whatever activity sits below the whole booking flow.
        backShouYe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityController.finishSingleActivityByClass(YcListActivity.class);
                ActivityController.finishSingleActivityByClass(JingDianActivity.class);
                ActivityController.finishSingleActivityByClass(JQdetailsActivity.class);
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YanChuMenPaioActivity.class);
                ActivityController.finishSingleActivityByClass(YcShowListActivity.class);
                ActivityController.finishSingleActivityByClass(JqYcActivity.class);
                ActivityController.finishSingleActivityByClass(YcXqActivity.class);
                ActivityController.finishSingleActivityByClass(YcPiaoMianSelectActivity.class);
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(ZhiFuActivity.class);
                ActivityController.finishSingleActivity(DfkActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a paid order, back closes the same screens as the home link except YcListActivity.
        // Otherwise it closes a shorter set that includes YcListActivity but leaves the detail
        // screens open. The key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ddState == 1) {
                ActivityController.finishSingleActivityByClass(JingDianActivity.class);
                ActivityController.finishSingleActivityByClass(JQdetailsActivity.class);
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YanChuMenPaioActivity.class);
                ActivityController.finishSingleActivityByClass(YcShowListActivity.class);
                ActivityController.finishSingleActivityByClass(JqYcActivity.class);
                ActivityController.finishSingleActivityByClass(YcXqActivity.class);
                ActivityController.finishSingleActivityByClass(YcPiaoMianSelectActivity.class);
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(ZhiFuActivity.class);
                ActivityController.finishSingleActivity(DfkActivity.this);

            } else {

                ActivityController.finishSingleActivityByClass(YcListActivity.class);
                ActivityController.finishSingleActivityByClass(YcPiaoMianSelectActivity.class);
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(ZhiFuActivity.class);
                ActivityController.finishSingleActivity(DfkActivity.this);

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Keep text size independent of the system font scale setting
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // The configuration is rewritten only when the scale differs from 1, so later calls
            // after the first reset skip the update.
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    private void initPresenter() {


    }

    @Override
    public void successYcForYou(List<YcForYouBean> dataBeans) {
        // Each successful response builds a new adapter, replacing whatever list was attached
        // before.
        TuiJianYCAdapter adapter = new TuiJianYCAdapter(this, dataBeans);
        recyclerTui.setAdapter(adapter);
    }

    @Override
    public void errorYc(Throwable e) {

    }

    @Override
    public void successYouLike(List<YouLikeBean> dataBeans) {
        // This fills the same RecyclerView as the Yc callback, with an adapter for the other bean
        // type.
        TuiJianJQAdapter adapter = new TuiJianJQAdapter(this, dataBeans);
        recyclerTui.setAdapter(adapter);
    }

    @Override
    public void errorJq(Throwable e) {

    }
}
