/*
 * Adds a companion by name, ID number and phone, after the user ticks the agreement box. onCreate
 * reads the stored "tel" value from the "inFor" preferences, and the save handler sends it to the
 * presenter together with the form fields. PopupWindowPiao builds a bottom wheel popup for
 * choosing the ID type; it dims the window while open and restores it on dismiss. The presenter
 * reports back through successAddYouKe.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.AddJqDdBean;
import com.sobot.chat.mvp.presenter.AddYouKePresenter;
import com.sobot.chat.mvp.view.AddYouKeView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.WheelView;

import java.util.Arrays;

public class AddHuoBanActivity extends AppCompatActivity implements AddYouKeView {
    private RelativeLayout back_iv,saveRelative;
    private EditText lianXiRen,idCard,mPhone;
    private LinearLayout yuedu;
    /**
     * tel comes from preferences once in onCreate; the other three are refilled from the fields on
     * every save tap.
     */
    private String tel,shenFen,phone,name;
    private TextView idCardLeiXing,shimingxuzhi;
    // 是否被选中
    private boolean agreeChecked = false;
    private PopupWindow popupWindow;
    private WheelView wheelView;
    /**
     * Holds the last item the wheel stopped on; it is cleared after each confirm so the next popup
     * starts without a stale choice.
     */
    private String cardItem;
    private ImageView xuanImage;
    private AddYouKePresenter addYouKePresenter;
    /**
     * The ID-type wheel entries; the first one is also the fallback label when the wheel was never
     * scrolled.
     */
    private static final String[] PLANETS = new String[]{"身份证", "港澳台居民居住证", "港澳居民内地通行证"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_huo_ban);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sharetel = getSharedPreferences("inFor", 0);
        // A missing value gives the empty-string default.
        tel = sharetel.getString("tel", "").toString();
        initView();
        initPresenter();
    }

    private void initPresenter() {
        addYouKePresenter=new AddYouKePresenter(this);
    }

    private void initView() {
        shimingxuzhi=findViewById(R.id.shimingxuzhi);
        yuedu=findViewById(R.id.yuedu);
        xuanImage=findViewById(R.id.xuanImage);
        // The initial unchecked image matches agreeChecked starting as false.
        xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and its image are switched together so the icon always shows the
                // current state.
                if(agreeChecked == false){
                    agreeChecked = true;
                    xuanImage.setBackgroundResource(R.drawable.icon_xuanzhong);
                }else{
                    agreeChecked = false;
                    xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
                }
            }
        });
        back_iv=findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        idCardLeiXing=findViewById(R.id.idCardLeiXing);

        saveRelative=findViewById(R.id.saveRelative);
        lianXiRen=findViewById(R.id.lianXiRen);
        idCard=findViewById(R.id.idCard);
        mPhone=findViewById(R.id.mPhone);
        shimingxuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddHuoBanActivity.this,WebViewActivity.class);
                intent.putExtra("state",6);
                startActivity(intent);
            }
        });
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name=lianXiRen.getText().toString().trim();
                phone=mPhone.getText().toString().trim();
                shenFen=idCard.getText().toString().trim();

                // The agreement is checked first and returns early, so no field is validated until
                // it is ticked.
                if(!agreeChecked){
                    Toast.makeText(AddHuoBanActivity.this, "请阅读并勾选实名须知", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks run in order: name, ID present, ID format, phone present, then phone
                // format. The first failure shows its toast; the ID-type label is neither checked
                // nor sent.
                if(TextUtils.isEmpty(name)){
                    Toast.makeText(AddHuoBanActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(shenFen)){
                    Toast.makeText(AddHuoBanActivity.this, "请填写证件号码", Toast.LENGTH_SHORT).show();
                }else if(PhoneYzUtils.isIdNO(shenFen)==false){
                    Toast.makeText(AddHuoBanActivity.this, "身份证号码不正确, 或检查最后一位X是否大写", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(phone)){
                    Toast.makeText(AddHuoBanActivity.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                }else if(PhoneYzUtils.isMobileNO(phone)){
                    // The fourth argument is the stored tel from preferences, not the phone typed
                    // into this form.
                    addYouKePresenter.getAddYouKe(name,phone,shenFen,tel);
                }else {
                    Toast.makeText(AddHuoBanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void PopupWindowPiao() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.card_type, null, false);
        // The popup is created focusable, so it takes key input and the back key closes it.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // This must run after popupWindow is assigned, because it registers the dismiss listener
        // on that instance.
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        LayoutInflater.from(this).inflate(R.layout.activity_yc_xq, null);
        wheelView = contentView.findViewById(R.id.wheelView);
        TextView save=contentView.findViewById(R.id.save);
        TextView cancle=contentView.findViewById(R.id.cancle);
        wheelView = contentView.findViewById(R.id.wheelView);
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(PLANETS));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The selection is updated each time the wheel settles on an item.
                cardItem=item;
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the wheel was never moved, cardItem is empty and the label falls back to the
                // first entry.
                if(TextUtils.isEmpty(cardItem)){
                    idCardLeiXing.setText("身份证");
                }else {
                    idCardLeiXing.setText(cardItem);
                }
                cardItem="";
                idCardLeiXing.setTextColor(Color.parseColor("#000000"));
                popupWindow.dismiss();
            }
        });
        // The popup is anchored to the bottom of the screen with no offset.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to half opacity while the popup is open.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Opacity is restored to 1 on every dismiss path: save, cancel or back.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void successAddYouKe(AddJqDdBean addJqDdBean) {
        // The screen closes only when the code is "1"; otherwise the message is shown and the form stays.
        String code = addJqDdBean.getCode();
        if (!code.equals("1")) {
            Toast.makeText(this, addJqDdBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
