/*
 * Shows the progress and details of one refund for the order whose id arrives in the "oid" extra,
 * and lets the user withdraw the refund request. onCreate reads the extras, binds the views and
 * click handlers, then picks a presenter pair by the "state" extra: 2 selects the Yc presenters
 * and any other value selects the plain ones. The detail presenter reports to successYcTkXqView or
 * successTkXqView. These compute the refund amount and fill one, two or three timeline rows
 * according to the bean's state text. Confirming the withdraw dialog calls the matching withdraw
 * presenter; its callback toasts the server message and, on code 200, closes this screen and its
 * caller screens.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.bean.TkXqBean;
import com.sobot.chat.bean.YcTkXqBean;
import com.sobot.chat.mvp.presenter.CxSqTkPresenter;
import com.sobot.chat.mvp.presenter.TkXqPresenter;
import com.sobot.chat.mvp.presenter.YcCxSqTkPresenter;
import com.sobot.chat.mvp.presenter.YcTkXqPresenter;
import com.sobot.chat.mvp.view.CxSqTkView;
import com.sobot.chat.mvp.view.TkXqView;
import com.sobot.chat.mvp.view.YcCxSqTkView;
import com.sobot.chat.mvp.view.YcTkXqView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements all four presenter view interfaces, so one instance receives the detail and withdraw
 * results for both the Yc flow and the plain flow. Only the presenters built in initpresenter are
 * ever created.
 */
public class TkXiangQingActivity extends AppCompatActivity implements CxSqTkView, TkXqView, YcTkXqView, YcCxSqTkView {

    /**
     * Timeline rows, each made of an image, a title text and a time text. Row sq appears first, sh
     * is added next and cg is added last as the state advances. The row marked current gets ty133
     * and black text; the other rows get icon_jiasu and grey #AAAAAA.
     */
    private LinearLayout cg_line, sh_line, sq_line;
    private ImageView cg_image, sh_image, sq_image;
    private TextView cg_text, sh_text, sq_text;
    private TextView cg_time, sh_time, sq_time;
    /**
     * Step indicator across the top. In each state branch, steps already reached get zxc928 and
     * later steps keep iocn_01.
     */
    private ImageView sqtkimage, tkzimage, tkcgimage;
    private TextView sqtktext, tkztext, tkcgtext;
    private RelativeLayout rvRelative;
    private RelativeLayout back_iv1;
    /**
     * Withdraw button that opens the confirmation dialog; the state branches decide whether it is
     * shown.
     */
    private TextView shenQingTuiKuan;
    private TextView top;
    private TextView bottom;
    private TextView dengDai;
    private ImageView shopping_image;
    private TextView title;
    private TextView num;
    private TextView price;
    private TextView yuanYin;
    private TextView jinE;
    private TextView shiJian;
    private TextView bianHao;
    private LinearLayout keFu;
    private LinearLayout dianHua;
    private TextView shangJiaLiuYan;
    private LinearLayout juJue;
    private RelativeLayout liuYan;
    private ImageView btn;
    private RelativeLayout success;
    private TextView successTuiKuanJinE;
    /**
     * Set by DiaLog from builder.show() and kept as a field so the cancel button and
     * successCxSqTkView can dismiss it. It stays null until the withdraw button is first tapped.
     */
    private BaseDialog dialog;
    /**
     * Exactly one of these two is assigned, chosen by state in initpresenter. The confirm handler
     * in DiaLog repeats the same state test, so it reaches the assigned one.
     */
    private YcCxSqTkPresenter ycCxSqTkPresenter;
    private CxSqTkPresenter cxSqTkPresenter;
    /**
     * Order id from the "oid" extra. It is sent with both the detail request and the withdraw
     * request and is not reassigned after onCreate.
     */
    private String oid;
    /**
     * The "state" extra, default 0. The value 2 routes every request and callback through the Yc
     * presenters; any other value uses the plain ones.
     */
    private int state;
    /**
     * The "state1" extra, default 0. When it is 1, DdXiangQingActivity is closed along with
     * TuiKuanActivity each time this screen leaves by the back arrow, the back key or a successful
     * withdraw.
     */
    private int state1;
    private String poundage;
    private TextView tuiKuanShuoMing;
    /**
     * Yc refund amount, set in successYcTkXqView as priceCount minus service_fee, with the fee
     * taken as an absolute amount. For example, 20.0 − 2.0 gives 18.0.
     */
    private double zongMoneyYc;
    /**
     * Plain refund amount, set in successTkXqView as priceCount less service_fee percent of it.
     */
    private double zonMoneyJq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tk_xiang_qing);
        // Colours the status bar to match the screen's blue header.
        StatusBarUtil.setColor(this, Color.parseColor("#0077EE"));
        oid = getIntent().getStringExtra("oid");
        state = getIntent().getIntExtra("state", 0);
        state1 = getIntent().getIntExtra("state1", 0);
        // Views and click handlers must exist before the presenters start, because the success
        // callbacks write directly into the view fields.
        initView();
        initpresenter();
    }

    /**
     * Stores the withdraw presenter in its field for the dialog's confirm button. It builds the
     * detail presenter as a local and sends the detail request for oid straight away.
     */
    private void initpresenter() {
        if (state == 2) {
            ycCxSqTkPresenter = new YcCxSqTkPresenter(this);
            YcTkXqPresenter ycTkXqPresenter = new YcTkXqPresenter(this);
            ycTkXqPresenter.getYcCxSqTk(oid);
        } else {
            cxSqTkPresenter = new CxSqTkPresenter(this);
            TkXqPresenter cxSqTkPresenter = new TkXqPresenter(this);
            cxSqTkPresenter.getCxSqTk(oid);
        }
    }

    /**
     * Looks up each view by id. It calls onClick only at the end, because the handlers are
     * attached to the fields found here.
     */
    private void initView() {
        cg_line = (LinearLayout) findViewById(R.id.cg_line);
        sh_line = (LinearLayout) findViewById(R.id.sh_line);
        sq_line = (LinearLayout) findViewById(R.id.sq_line);
        cg_image = (ImageView) findViewById(R.id.cg_image);
        sh_image = (ImageView) findViewById(R.id.sh_image);
        sq_image = (ImageView) findViewById(R.id.sq_image);
        cg_text = (TextView) findViewById(R.id.cg_text);
        sh_text = (TextView) findViewById(R.id.sh_text);
        sq_text = (TextView) findViewById(R.id.sq_text);
        cg_time = (TextView) findViewById(R.id.cg_time);
        sh_time = (TextView) findViewById(R.id.sh_time);
        sq_time = (TextView) findViewById(R.id.sq_time);
        sqtkimage = (ImageView) findViewById(R.id.sqtkimage);
        sqtktext = (TextView) findViewById(R.id.sqtktext);
        tkzimage = (ImageView) findViewById(R.id.tkzimage);
        tkztext = (TextView) findViewById(R.id.tkztext);
        tkcgimage = (ImageView) findViewById(R.id.tkcgimage);
        tkcgtext = (TextView) findViewById(R.id.tkcgtext);
        rvRelative = (RelativeLayout) findViewById(R.id.rvRelative);
        // Alpha 50 out of 255 leaves the white shape background about 20% opaque (50/255 ≈ 0.196).
        rvRelative.setBackgroundResource(R.drawable.bai_shape);
        rvRelative.getBackground().setAlpha(50);
        tuiKuanShuoMing = (TextView) findViewById(R.id.tuiKuanShuoMing);
        back_iv1 = (RelativeLayout) findViewById(R.id.back_iv1);
        shenQingTuiKuan = (TextView) findViewById(R.id.shenQingTuiKuan);
        top = (TextView) findViewById(R.id.top);
        bottom = (TextView) findViewById(R.id.bottom);
        dengDai = (TextView) findViewById(R.id.dengDai);
        shopping_image = (ImageView) findViewById(R.id.shopping_image);
        title = (TextView) findViewById(R.id.title);
        num = (TextView) findViewById(R.id.num);
        price = (TextView) findViewById(R.id.price);
        yuanYin = (TextView) findViewById(R.id.yuanYin);
        jinE = (TextView) findViewById(R.id.jinE);
        shiJian = (TextView) findViewById(R.id.shiJian);
        bianHao = (TextView) findViewById(R.id.bianHao);
        keFu = (LinearLayout) findViewById(R.id.keFu);
        dianHua = (LinearLayout) findViewById(R.id.dianHua);
        shangJiaLiuYan = (TextView) findViewById(R.id.shangJiaLiuYan);
        juJue = (LinearLayout) findViewById(R.id.juJue);
        liuYan = (RelativeLayout) findViewById(R.id.liuYan);
        btn = (ImageView) findViewById(R.id.btn);
        success = (RelativeLayout) findViewById(R.id.success);
        successTuiKuanJinE = (TextView) findViewById(R.id.successTuiKuanJinE);
        onClick();
    }

    /**
     * Attaches the screen's click handlers. The back arrow repeats the same exit rule as onKeyDown
     * and the successful withdraw callbacks.
     */
    private void onClick() {
        shenQingTuiKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiaLog();
            }
        });
        // Finishes TuiKuanActivity, finishes DdXiangQingActivity too when state1 is 1, and then
        // finishes this screen.
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state1 == 1) {
                    ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                    ActivityController.finishSingleActivityByClass(DdXiangQingActivity.class);
                    ActivityController.finishSingleActivity(TkXiangQingActivity.this);
                } else {
                    ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                    ActivityController.finishSingleActivity(TkXiangQingActivity.this);
                }
            }
        });
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TkXiangQingActivity.this, KeFuWebView.class);
                startActivity(intent);
            }
        });
        // ACTION_DIAL only opens the dialer with a preset number and does not place the call. Any
        // exception, such as no dialer being available, is ignored.
        dianHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                    startActivity(intent);
                } catch (Exception ex) {

                }
            }
        });
        // Opens WebViewActivity with the extra state 3 to show the refund explanation page.
        tuiKuanShuoMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TkXiangQingActivity.this, WebViewActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the withdraw confirmation dialog. Cancel only dismisses it. Confirm sends the
     * withdraw request through the presenter chosen by the same state test as initpresenter and
     * leaves the dialog open while the request runs.
     */
    private void DiaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_cxsq_layout);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 2) {
                    ycCxSqTkPresenter.getYcCxSqTk(oid);
                } else {
                    cxSqTkPresenter.getCxSqTk(oid);
                }
            }
        });
        // The width is changed after show(), using the dialog's own window. On a 1080 px wide
        // display, 0.75 gives 810 px.
        dialog = builder.show();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialog.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Withdraw result for the plain flow. On code 200 it dismisses the dialog and closes this
     * screen by the state1 rule. On any other code the screen stays open. In both cases the server
     * message is toasted.
     */
    @Override
    public void successCxSqTkView(SqTkBean sqTkBean) {
        if (sqTkBean.getCode() == 200) {
            dialog.dismiss();
            if (state1 == 1) {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivityByClass(DdXiangQingActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            } else {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            }
        }
        Toast.makeText(this, sqTkBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Detail result for the Yc flow. It computes zongMoneyYc, formats the request time, then fills
     * the timeline for one of four state strings before filling the fields that every state
     * shares.
     */
    @Override
    public void successYcTkXqView(YcTkXqBean ycTkXqBean) {
        // Everything runs inside one try block. Any exception stops binding at that point, keeps
        // the views already set and shows nothing to the user.
        try {
            double priceCount = ycTkXqBean.getPriceCount();
            double service_fee = ycTkXqBean.getService_fee();
            // Each double is built through Double.toString so the subtraction works on the printed
            // decimal digits. For example, 0.3 − 0.1 gives 0.2 rather than the double result
            // 0.19999999999999998.
            BigDecimal bd1 = new BigDecimal(Double.toString(priceCount));
            BigDecimal bd2 = new BigDecimal(Double.toString(service_fee));
            zongMoneyYc = bd1.subtract(bd2).doubleValue();
            // stime holds seconds; appending "000" turns it into milliseconds, so "1600000000"
            // becomes 1600000000000. A value that does not parse as a long throws and ends the
            // method.
            String dateToString = getDateToString(Long.parseLong(ycTkXqBean.getStime() + "000"), "yyyy-MM-dd HH:mm");
            String state3 = ycTkXqBean.getState();
            // First stage, refund requested: only the sq row is shown, and it is marked current.
            if (state3.equals("申请退款")) {
                sq_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.GONE);
                cg_line.setVisibility(View.GONE);
                sq_image.setBackgroundResource(R.drawable.ty133);
                sq_text.setTextColor(Color.parseColor("#000000"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.icon_jiasu);
                cg_text.setTextColor(Color.parseColor("#AAAAAA"));
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                sqtktext.setText("申请退款");
                tkzimage.setBackgroundResource(R.drawable.iocn_01);
                tkcgimage.setBackgroundResource(R.drawable.iocn_01);
                top.setText("申请退款");
                btn.setBackgroundResource(R.drawable.dd);
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                dengDai.setVisibility(View.VISIBLE);
                // The withdraw button appears only when the bean carries a non-empty refund
                // reason.
                if (TextUtils.isEmpty(ycTkXqBean.getArefundreason())) {
                    shenQingTuiKuan.setVisibility(View.GONE);
                } else {
                    shenQingTuiKuan.setVisibility(View.VISIBLE);
                }
            } else if (state3.equals("退款中")) {
                sh_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.GONE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.ty133);
                sh_text.setTextColor(Color.parseColor("#000000"));
                cg_image.setBackgroundResource(R.drawable.icon_jiasu);
                cg_text.setTextColor(Color.parseColor("#AAAAAA"));
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkztext.setText("退款中");
                tkcgimage.setBackgroundResource(R.drawable.iocn_01);
                btn.setBackgroundResource(R.drawable.dd);
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                dengDai.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(ycTkXqBean.getArefundreason())) {
                    shenQingTuiKuan.setVisibility(View.GONE);
                } else {
                    shenQingTuiKuan.setVisibility(View.VISIBLE);
                }
            } else if (state3.equals("拒绝申请")) {
                cg_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.VISIBLE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.ty133);
                cg_text.setTextColor(Color.parseColor("#000000"));
                cg_text.setText("拒绝申请(拒绝原因: " + ycTkXqBean.getRefuse_remark() + ")");
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkcgimage.setBackgroundResource(R.drawable.zxc928);
                tkcgtext.setText("拒绝申请");
                top.setText("拒绝申请");
                bottom.setText("有问题请联系客服");
                shangJiaLiuYan.setText(ycTkXqBean.getRefuse_remark());
                btn.setBackgroundResource(R.drawable.g);
                juJue.setVisibility(View.VISIBLE);
                liuYan.setVisibility(View.VISIBLE);
            } else if (state3.equals("退款完成")) {
                shenQingTuiKuan.setVisibility(View.GONE);
                cg_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.VISIBLE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.ty133);
                cg_text.setTextColor(Color.parseColor("#000000"));
                cg_text.setText("您的退款将原路退还至您的支付账户");
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkcgimage.setBackgroundResource(R.drawable.zxc928);
                tkcgtext.setText("退款完成");
                top.setText("退款成功");
                btn.setBackgroundResource(R.drawable.c);
                success.setVisibility(View.VISIBLE);
                double service_fee1 = ycTkXqBean.getService_fee();
                // The exact comparison with 0.00 sends any non-zero fee, however small, to the
                // second label. That label shows zongMoneyYc followed by the bean's poundage text
                // as a percentage.
                if (service_fee1 == 0.00) {
                    successTuiKuanJinE.setText("¥" + ycTkXqBean.getPriceCount());
                } else {
                    successTuiKuanJinE.setText("¥" + zongMoneyYc + "(" + ycTkXqBean.getPoundage() + "%手续费)");
                }
            }
            // Any state text other than the four handled above skips the timeline setup, but the
            // shared fields below are still filled. Glide shows the shu drawable if the thumbnail
            // fails to load.
            Glide.with(this).load(ycTkXqBean.getLitpic()).error(R.drawable.shu).into(shopping_image);
            title.setText(ycTkXqBean.getTitle());
            num.setText("数量: " + ycTkXqBean.getCartcount() + "张");
            price.setText("总价: ¥" + ycTkXqBean.getPriceCount());
            // An empty reason shows a fixed text meaning the refund was raised by customer
            // service.
            if (TextUtils.isEmpty(ycTkXqBean.getArefundreason())) {
                yuanYin.setText("退款原因: 客服申请退款");
            } else {
                yuanYin.setText("退款原因: " + ycTkXqBean.getArefundreason());
            }
            // Uses the same zero-fee test as the success label, so the refund amount and the
            // success figure always agree.
            if (ycTkXqBean.getService_fee() == 0.00) {
                jinE.setText("退款金额: " + ycTkXqBean.getPriceCount());
            } else {
                jinE.setText("退款金额: " + zongMoneyYc);
            }
            shiJian.setText("申请时间: " + dateToString);
            bianHao.setText("订单编号: " + ycTkXqBean.getOid());
        } catch (Exception e) {

        }
    }

    /**
     * Detail result for the plain flow. It has the same layout as successYcTkXqView, but the fee
     * is treated as a percentage when computing zonMoneyJq.
     */
    @Override
    public void successTkXqView(TkXqBean tkXqBean) {
        try {
            double priceCount = tkXqBean.getPriceCount();
            double service_fee = tkXqBean.getService_fee();
            // service_fee is a percentage, as the success label prints it ("%手续费"), so a price
            // of 10.0 with a fee of 10 deducts 1.0 and refunds 9.0.
            double v = service_fee * priceCount / 100;
            // Goes through Double.toString for the same decimal-digit subtraction as the Yc
            // handler.
            BigDecimal bd1 = new BigDecimal(Double.toString(priceCount));
            BigDecimal bd2 = new BigDecimal(Double.toString(v));
            zonMoneyJq = bd1.subtract(bd2).doubleValue();
            // Converts seconds to milliseconds by appending "000"; a value that does not parse
            // ends the method through the catch.
            String dateToString = getDateToString(Long.parseLong(tkXqBean.getStime() + "000"), "yyyy-MM-dd HH:mm");
            String state3 = tkXqBean.getState();
            if (state3.equals("申请退款")) {
                sq_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.GONE);
                cg_line.setVisibility(View.GONE);
                sq_image.setBackgroundResource(R.drawable.ty133);
                sq_text.setTextColor(Color.parseColor("#000000"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.icon_jiasu);
                cg_text.setTextColor(Color.parseColor("#AAAAAA"));
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                sqtktext.setText("申请退款");
                tkzimage.setBackgroundResource(R.drawable.iocn_01);
                tkcgimage.setBackgroundResource(R.drawable.iocn_01);
                top.setText("申请退款");
                btn.setBackgroundResource(R.drawable.dd);
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                dengDai.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(tkXqBean.getArefundreason())) {
                    shenQingTuiKuan.setVisibility(View.GONE);
                } else {
                    shenQingTuiKuan.setVisibility(View.VISIBLE);
                }
            } else if (state3.equals("退款中")) {
                sh_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.GONE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.ty133);
                sh_text.setTextColor(Color.parseColor("#000000"));
                cg_image.setBackgroundResource(R.drawable.icon_jiasu);
                cg_text.setTextColor(Color.parseColor("#AAAAAA"));
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkztext.setText("退款中");
                tkcgimage.setBackgroundResource(R.drawable.iocn_01);
            } else if (state3.equals("拒绝申请")) {
                cg_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.VISIBLE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.ty133);
                cg_text.setTextColor(Color.parseColor("#000000"));
                cg_text.setText("拒绝申请(拒绝原因: " + tkXqBean.getRefuse_remark() + ")");
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkcgimage.setBackgroundResource(R.drawable.zxc928);
                tkcgtext.setText("拒绝申请");
                top.setText("拒绝申请");
                bottom.setText("有问题请联系客服");
                shangJiaLiuYan.setText(tkXqBean.getRefuse_remark());
                btn.setBackgroundResource(R.drawable.g);
                juJue.setVisibility(View.VISIBLE);
                liuYan.setVisibility(View.VISIBLE);
            } else if (state3.equals("退款完成")) {
                shenQingTuiKuan.setVisibility(View.GONE);
                cg_time.setText(dateToString);
                sq_line.setVisibility(View.VISIBLE);
                sh_line.setVisibility(View.VISIBLE);
                cg_line.setVisibility(View.VISIBLE);
                sq_image.setBackgroundResource(R.drawable.icon_jiasu);
                sq_text.setTextColor(Color.parseColor("#AAAAAA"));
                sh_image.setBackgroundResource(R.drawable.icon_jiasu);
                sh_text.setTextColor(Color.parseColor("#AAAAAA"));
                cg_image.setBackgroundResource(R.drawable.ty133);
                cg_text.setTextColor(Color.parseColor("#000000"));
                cg_text.setText("您的退款将原路退还至您的支付账户");
                sqtkimage.setBackgroundResource(R.drawable.zxc928);
                tkzimage.setBackgroundResource(R.drawable.zxc928);
                tkcgimage.setBackgroundResource(R.drawable.zxc928);
                tkcgtext.setText("退款完成");
                top.setText("退款成功");
                btn.setBackgroundResource(R.drawable.c);
                success.setVisibility(View.VISIBLE);
                double feeMoney = tkXqBean.getService_fee();
                // The fee is printed as the percent it is. A price of 50.0 with a fee of 5.0 shows
                // "¥47.5(5.0%手续费)".
                if (feeMoney == 0.00) {
                    successTuiKuanJinE.setText("¥" + tkXqBean.getPriceCount());
                } else {
                    successTuiKuanJinE.setText("¥" + zonMoneyJq + "(" + feeMoney + "%手续费)");
                }
            }
            Glide.with(this).load(tkXqBean.getLitpic()).error(R.drawable.shu).into(shopping_image);
            title.setText(tkXqBean.getTitle());
            num.setText("数量: " + tkXqBean.getCartcount() + "张");
            price.setText("总价: ¥" + tkXqBean.getPriceCount());
            if (TextUtils.isEmpty(tkXqBean.getArefundreason())) {
                yuanYin.setText("退款原因: 客服申请退款");
            } else {
                yuanYin.setText("退款原因: " + tkXqBean.getArefundreason());
            }
            // Uses the same zero-fee test as the success label, so both amounts shown agree.
            if (tkXqBean.getService_fee() == 0.00) {
                jinE.setText("退款金额: " + tkXqBean.getPriceCount());
            } else {
                jinE.setText("退款金额: " + zonMoneyJq);
            }
            shiJian.setText("申请时间: " + dateToString);
            bianHao.setText("订单编号: " + tkXqBean.getOid());
        } catch (Exception e) {

        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default time zone and locale. The
     * "yyyy-MM-dd HH:mm" pattern used by both handlers drops the seconds.
     */
    public String getDateToString(long time, String style) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(style);
        return sf.format(d);
    }

    /**
     * The back key follows the same exit rule as the back arrow. The event is then still passed to
     * super, and other keys go only to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (state1 == 1) {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivityByClass(DdXiangQingActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            } else {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Withdraw result for the Yc flow. Code 200 closes this screen by the state1 rule, and the
     * server message is toasted in every case.
     */
    @Override
    public void successYcCxSqTkView(SqTkBean sqTkBean) {
        if (sqTkBean.getCode() == 200) {
            if (state1 == 1) {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivityByClass(DdXiangQingActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            } else {
                ActivityController.finishSingleActivityByClass(TuiKuanActivity.class);
                ActivityController.finishSingleActivity(TkXiangQingActivity.this);
            }
        }
        Toast.makeText(this, sqTkBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Forces fontScale back to 1.0 whenever the system scale differs, so sp text sizes render at
     * the default scale. For example, a system scale of 1.3 is reset to 1.0. The configuration is
     * changed in place on the Resources that super returns.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            // 修改相应的字体缩放系数
            configuration.fontScale = 1.0f;//字体不随系统变大变小
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
