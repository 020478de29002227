/*
 * Collects a refund reason and a written explanation for an order, then submits them through one
 * of two presenters picked by the incoming "state" extra. The order ids come from the launching
 * Intent, while the token and phone number come from the "inFor" preferences. A bottom popup
 * offers five reasons. The confirmed choice is kept in the "TAG" preferences so the popup can
 * reopen with it marked, and that store is cleared on submit, the back arrow and the back key. A
 * separate dialog lists contact numbers that PhoneKfPresenter loads and successPhone fills in. A
 * result code of 200 opens TkXiangQingActivity.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.sobot.chat.R;
import com.sobot.chat.adapter.PhoneKfAdapter;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.PhoneKfBean;
import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.mvp.presenter.PhoneKfPresenter;
import com.sobot.chat.mvp.presenter.SqTkPresenter;
import com.sobot.chat.mvp.presenter.YcSqTkPresenter;
import com.sobot.chat.mvp.view.PhoneKfView;
import com.sobot.chat.mvp.view.SqTkView;
import com.sobot.chat.mvp.view.YcSqTkView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;

/**
 * 退款
 */
public class TuiKuanActivity extends AppCompatActivity implements SqTkView, YcSqTkView, PhoneKfView {

    private RelativeLayout back_iv;
    private TextView dianHu;
    private EditText edit;
    private TextView jianTing;
    private RelativeLayout dinaHua;
    private RelativeLayout because;
    private int MAX_LENGTH = 120;
    private int cursor = 0;
    private int before_length;
    private TextView yuanYinText;
    private RecyclerView rv_Layout;

    private SqTkPresenter sqTkPresenter;
    private String token;
    private String                  aid;
    /**
     * Selects the submit path: 1 uses SqTkPresenter, and any other value uses YcSqTkPresenter.
     */
    private int                     state;
    private YcSqTkPresenter         ycSqTkPresenter;
    private String                  oid;
    private PopupWindow             popupWindow;
    /**
     * Index of the highlighted reason in the popup, 1 to 5. It stays 0 until a reason is clicked
     * or restored from the "TAG" preferences.
     */
    private   int tag;
    private BaseDialog dialog;
    private String tel;
    private TextView shenQingTuiKuanText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_kuan);
        StatusBarUtil.setColor(TuiKuanActivity.this, Color.parseColor("#ffffff"));
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        aid = intent.getStringExtra("aid");
        // When the extra is missing, this defaults to 0, so the YcSqTk path is taken.
        state = getIntent().getIntExtra("state", 0);
        SharedPreferences preferences = this.getSharedPreferences("inFor", Context.MODE_PRIVATE);
        // A missing token or phone number becomes an empty string rather than null, so later
        // string use does not throw.
        token = preferences.getString("token", "").toString();
        tel = preferences.getString("tel", "").toString();
        initView();
        onClick();
        initPresenter();
        ActivityController.addActivity(TuiKuanActivity.this);
    }

    /**
     * 请求
     */
    private void initPresenter() {
        // Only one presenter is created. The submit handler tests state the same way, so it always
        // calls the one that exists.
        if (state == 1) {
            sqTkPresenter = new SqTkPresenter(this);
        } else {
            ycSqTkPresenter = new YcSqTkPresenter(this);
        }
    }

    private void initView() {
        dianHu = findViewById(R.id.dianHu);
        back_iv = findViewById(R.id.back_iv);
        edit = findViewById(R.id.edit);
        jianTing = findViewById(R.id.jianTing);
        dinaHua = findViewById(R.id.dinaHua);
        because = findViewById(R.id.because);
        yuanYinText = findViewById(R.id.yuanYinText);
        shenQingTuiKuanText = findViewById(R.id.shenQingTuiKuanText);
        // Shows the number read from preferences, which is empty if none was stored.
        dianHu.setText("联系电话:   "+tel);
    }


    private void onClick() {
        shenQingTuiKuanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored reason index is wiped before the checks below, even if a check then
                // fails. The tag field still keeps its value, so the popup's in-memory selection
                // is not lost.
                getSharedPreferences("TAG",Context.MODE_PRIVATE).edit().clear().commit();
                String reason = yuanYinText.getText().toString();
                String otherReason = edit.getText().toString().trim();
                // The sure button in the popup replaces this label, so if it still shows the
                // prompt text, no reason was ever confirmed.
                if (reason.equals("点击选择退款原因")) {
                    Toast.makeText(TuiKuanActivity.this, "请选择退款原因", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(otherReason)) {
                    Toast.makeText(TuiKuanActivity.this, "请填写退款说明", Toast.LENGTH_SHORT).show();

                } else {
                    if (state == 1) {
                        // Only this path sends aid. Both paths send the same fixed type string.
                        sqTkPresenter.getSqTk(oid, reason, otherReason, "退票/退款", token, aid);

                    } else {

                        ycSqTkPresenter.getYcSqTk(oid, reason, otherReason, "退票/退款", token);
                        Log.e("ssspppxx", oid);
                    }
                }


            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getSharedPreferences("TAG",Context.MODE_PRIVATE).edit().clear().commit();
                finish();
            }
        });


        dinaHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaLog();
            }
        });

        because.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindio();

            }
        });
        // Caps the explanation at 120 characters by truncating after each change. MAX_LENGTH is
        // not consulted, so the literal 120 here is the actual limit.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = edit.getText();
                int len = editable.length();
                // Shows how many characters are already used out of 120, not how many remain.
                jianTing.setText("您还可以输入" + len + "/" + 120 + "字");
                // For example, pasting text that brings the length to 130 keeps the first 120
                // characters. setText calls this watcher again, but the new length of 120 does not
                // exceed the limit, so it does not recurse further.
                if (len > 120) {
                    Toast.makeText(TuiKuanActivity.this, "超出字数限制", Toast.LENGTH_SHORT).show();
                    // The cursor position is read before setText, because replacing the text
                    // resets the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,120);
                    edit.setText(newStr);
                    editable = edit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // A cursor that sat beyond character 120 is clamped to the new end, which
                        // avoids an out-of-range selection.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void diaLog(){
        // The phone request starts before the dialog is built. successPhone needs rv_Layout, which
        // is assigned only after builder.show() below in this same call.
        PhoneKfPresenter phoneKfPresenter = new PhoneKfPresenter(this);
        phoneKfPresenter.getPhone();


        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_kf);
        builder.setText(R.id.tvTexit_t, Html.fromHtml("拨打电话<font color= \"#9D9C9D\"><small>(8:30-11:00 14:00-18:00)</small></font>"));
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Uses the dialog field, which is set at the show() call below, so it is non-null
                // by the time a button can be pressed.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DuanXinActivity and closes the dialog. It does not dial a number itself.
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        rv_Layout = dialog.findViewById(R.id.rv_Layout);
        rv_Layout.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the dialog width to three quarters of the display width. For example, 1080 px wide
        // gives 810 px.
        params.width  = (int) (d.getWidth() * 0.75);

        dialog.getWindow().setAttributes(params);

    }

    private void popWindio() {
        //填充popViewWindow布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // A new popup and view are inflated on every open, so the listeners below bind to that
        // instance's images.
        View view = inflater.inflate(R.layout.tui_kuan_because, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Focusable lets the popup take touches and the back key so it can be dismissed.
        popupWindow.setFocusable(true);
        //添加pop窗口关闭的事件，主要是实现关闭时改变背景的透明度
        addBackground();
        String tag1 = getSharedPreferences("TAG",Context.MODE_PRIVATE).getString("tag","").toString();
        // An empty stored value leaves tag unchanged. Only the strings "1" to "5" are ever written
        // below, so parseInt receives digits.
        if (!TextUtils.isEmpty(tag1)){
            tag = Integer.parseInt(tag1);
        }
        RelativeLayout sureBtn = (RelativeLayout) view.findViewById(R.id.sureBtn);
        RelativeLayout yi = (RelativeLayout) view.findViewById(R.id.yi);
        RelativeLayout er = (RelativeLayout) view.findViewById(R.id.er);
        RelativeLayout san = (RelativeLayout) view.findViewById(R.id.san);
        RelativeLayout si = (RelativeLayout) view.findViewById(R.id.si);
        RelativeLayout wu = (RelativeLayout) view.findViewById(R.id.wu);
        ImageView image1 = (ImageView) view.findViewById(R.id.image1);
        ImageView image2 = (ImageView) view.findViewById(R.id.image2);
        ImageView image3 = (ImageView) view.findViewById(R.id.image3);
        ImageView image4 = (ImageView) view.findViewById(R.id.image4);
        ImageView image5 = (ImageView) view.findViewById(R.id.image5);
        // Exactly one image gets the selected drawable when tag is 1 to 5, and none does when tag
        // is 0.
        if (tag==1){
            image1.setBackgroundResource(R.drawable.ty133);
        }else {
            image1.setBackgroundResource(R.drawable.icon_weixuanzhong);
        }
        if (tag==2){
            image2.setBackgroundResource(R.drawable.ty133);
        }else {
            image2.setBackgroundResource(R.drawable.icon_weixuanzhong);
        }
        if (tag==3){
            image3.setBackgroundResource(R.drawable.ty133);
        }else {
            image3.setBackgroundResource(R.drawable.icon_weixuanzhong);
        }
        if (tag==4){
            image4.setBackgroundResource(R.drawable.ty133);
        }else {
            image4.setBackgroundResource(R.drawable.icon_weixuanzhong);
        }
        if (tag==5){
            image5.setBackgroundResource(R.drawable.ty133);
        }else {
            image5.setBackgroundResource(R.drawable.icon_weixuanzhong);
        }
        // Row clicks only change tag and the icons. Nothing is stored or shown on the activity
        // until sureBtn is pressed.
        yi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 1;
                image1.setBackgroundResource(R.drawable.ty133);
                image2.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image3.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image4.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image5.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        });
        er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 2;
                image1.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image2.setBackgroundResource(R.drawable.ty133);
                image3.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image4.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image5.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        });
        san.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 3;
                image1.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image2.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image3.setBackgroundResource(R.drawable.ty133);
                image4.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image5.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        });
        si.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 4;
                image1.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image2.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image3.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image4.setBackgroundResource(R.drawable.ty133);
                image5.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        });
        wu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = 5;
                image1.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image2.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image3.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image4.setBackgroundResource(R.drawable.icon_weixuanzhong);
                image5.setBackgroundResource(R.drawable.ty133);
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label turns black even when tag is 0. In that case its text stays the
                // prompt, and submit still rejects it.
                yuanYinText.setTextColor(Color.parseColor("#000000"));
                if (tag == 1) {
                    // commit writes synchronously, so the next popWindio call reads this value.
                    getSharedPreferences("TAG", Context.MODE_PRIVATE).edit().putString("tag","1").commit();
                    yuanYinText.setText("项目延期/取消/闭园");
                } else if (tag == 2) {
                    getSharedPreferences("TAG", Context.MODE_PRIVATE).edit().putString("tag","2").commit();
                    yuanYinText.setText("个人原因");
                } else if (tag == 3) {
                    getSharedPreferences("TAG", Context.MODE_PRIVATE).edit().putString("tag","3").commit();
                    yuanYinText.setText("未收到取票短信或取票码");
                } else if (tag == 4) {
                    getSharedPreferences("TAG", Context.MODE_PRIVATE).edit().putString("tag","4").commit();
                    yuanYinText.setText("出票失败");
                } else if (tag == 5) {
                    getSharedPreferences("TAG", Context.MODE_PRIVATE).edit().putString("tag","5").commit();
                    yuanYinText.setText("联系不上客服");
                }

                // Dismissing fires the listener from addBackground, which restores window alpha to
                // 1.
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // The anchor view is only used for its window token. Gravity.BOTTOM with zero offsets
        // places the popup at the screen bottom.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    private void addBackground() {
        //此段代码是实现背景变暗的效果
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Halving the activity window's alpha dims the screen behind the popup. The dismiss
        // listener below undoes it, so any path that dismisses the popup restores the screen.
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //pop窗口关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //此段代码是实现背景恢复成原来的样子的效果
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the saved reason index the same way the back arrow does, so the next visit starts
        // with no reason marked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getSharedPreferences("TAG",Context.MODE_PRIVATE).edit().clear().commit();
            finish();
        }
        // The default handling still runs after finish().
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void successSqTkView(SqTkBean bean) {
        // The detail screen opens only on code 200. The server message is shown as a toast in
        // every case.
        if (bean.getCode() == 200) {
            Intent intent = new Intent(TuiKuanActivity.this, TkXiangQingActivity.class);
            // This path passes state1 but not state.
            intent.putExtra("state1", 1);
            intent.putExtra("oid", oid);
            startActivity(intent);
        }
        Toast.makeText(TuiKuanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

    }
    @Override
    public void successYcSqTkView(SqTkBean bean) {

        if (bean.getCode() == 200) {
            Intent intent = new Intent(TuiKuanActivity.this, TkXiangQingActivity.class);
            intent.putExtra("state1", 1);
            // Marks the detail screen as coming from the YcSqTk path, unlike successSqTkView.
            intent.putExtra("state", 2);
            intent.putExtra("oid", oid);
            startActivity(intent);
        }
        Toast.makeText(TuiKuanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(Throwable e) {
        // Every error delivered to this view shows the same fixed text, whichever request failed.
        Toast.makeText(TuiKuanActivity.this, "申请失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /*
    设置字体大小不会因为手机里设置的字体变化而变化
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Forces a font scale of 1.0 so the system font size setting cannot change text size. For
        // example, a scale of 1.3 is reset to 1.0 before the resources are returned.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void successPhone(JsonArray jsonArray) {
        // Turns the array's JSON text into a flat list by removing quotes and brackets and then
        // splitting on commas. For example, ["A，B","C"] becomes A，B,C, the full-width comma
        // becomes a plain one, and the split yields A, B and C.
        String phont = jsonArray.toString();
        String replace = phont.replace("\"", "");
        String replace1 = replace.replace("[", "");
        String replace2 = replace1.replace("]", "");
        String replace3 = replace2.replace("，", ",");
        // An empty array leaves an empty string, and splitting that gives one empty entry, so the
        // list shows a single blank row.
        String[] split = replace3.split(",");
        ArrayList<PhoneKfBean> list = new ArrayList<>();
        for (String  object:split) {
            PhoneKfBean phoneKfBean = new PhoneKfBean();
            phoneKfBean.setPhone(object);
            list.add(phoneKfBean);
        }

        PhoneKfAdapter phoneKfAdapter = new PhoneKfAdapter(this,list);
        // A new adapter replaces any earlier one each time numbers arrive.
        rv_Layout.setAdapter(phoneKfAdapter);
    }

}
