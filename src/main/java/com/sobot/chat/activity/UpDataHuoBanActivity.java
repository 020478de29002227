/*
 * Edits an existing companion's details. The screen is prefilled from intent extras: name, ID
 * number, phone and the record id mID. The user edits them, and the save button checks agreement
 * and each field in turn before handing the values, plus the logged-in phone from the "inFor"
 * preferences, to ChangeYouKePresenter. The presenter reports back through successChangeYouKe,
 * which closes the screen on code "1" and otherwise shows the server message. A bottom PopupWindow
 * with a WheelView offers three document types and writes the choice into idCardLeiXing, dimming
 * the window while it is open. onCreate must read the extras before calling initView, because
 * initView copies them into the input fields.
 */
package com.sobot.chat.activity;

import android.content.Context;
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
import com.sobot.chat.bean.DeleteYouKeBean;
import com.sobot.chat.mvp.presenter.ChangeYouKePresenter;
import com.sobot.chat.mvp.view.ChangeYouKeView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.WheelView;

import java.util.Arrays;

//修改有客信息
public class UpDataHuoBanActivity extends AppCompatActivity implements ChangeYouKeView {

    /**
     * Starts true to match the checked icon set in initView. The yuedu toggle flips this flag and
     * the icon together, and save refuses to proceed while the flag is false.
     */
    private boolean isAgreed = true;
    private ImageView xuanImage;
    private LinearLayout yuedu;
    private RelativeLayout saveRelative;
    private TextView shimingxuzhi,idCardLeiXing;
    private String telLogin;
    private RelativeLayout back_iv;
    private ChangeYouKePresenter changeYouKePresenter;
    private EditText lianXiRen,idCard,mPhone;
    /**
     * name, phone and shenFen are read fresh from the inputs on each save tap. The m-prefixed
     * values are the originals passed in the intent and only prefill the inputs.
     */
    private String name, phone, shenFen, mName, mIdCard, mTel;
    private int mID;

    private PopupWindow popupWindow;
    /**
     * Document types shown in the wheel, in order. The first one also becomes the label when save
     * is tapped with no selection reported.
     */
    private static final String[] PLANETS = new String[]{"身份证", "港澳台居民居住证", "港澳居民内地通行证"};
    private WheelView wheelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_data_huo_ban);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sharedPreferences = getSharedPreferences("inFor", MODE_PRIVATE);
        // Phone number of the logged-in account, sent with each update. It is an empty string if
        // nothing is stored under "tel". UpDataPhoneYzActivity rewrites this key after a phone
        // change.
        telLogin = sharedPreferences.getString("tel", "").toString();
        mName = getIntent().getStringExtra("mName");
        mIdCard = getIntent().getStringExtra("mIdCard");
        // Id of the record to update; it is 0 when the extra is absent.
        mID = getIntent().getIntExtra("mID", 0);
        mTel = getIntent().getStringExtra("mTel");
        initView();
        initPresenter();
    }

    private void initPresenter() {
        changeYouKePresenter = new ChangeYouKePresenter(this);
    }

    private void initView() {
        shimingxuzhi = (TextView) findViewById(R.id.shimingxuzhi);
        yuedu = (LinearLayout) findViewById(R.id.yuedu);
        xuanImage = (ImageView) findViewById(R.id.xuanImage);
        xuanImage.setBackgroundResource(R.drawable.icon_xuanzhong);
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAgreed) {
                    isAgreed = false;
                    xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
                } else {
                    isAgreed = true;
                    xuanImage.setBackgroundResource(R.drawable.icon_xuanzhong);
                }

            }
        });
        shimingxuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpDataHuoBanActivity.this, WebViewActivity.class);
                intent.putExtra("state", 6);
                startActivity(intent);
            }
        });
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        saveRelative = (RelativeLayout) findViewById(R.id.saveRelative);
        lianXiRen = (EditText) findViewById(R.id.lianXiRen);
        idCardLeiXing = (TextView) findViewById(R.id.idCardLeiXing);
        idCard = (EditText) findViewById(R.id.idCard);
        mPhone = (EditText) findViewById(R.id.mPhone);
        lianXiRen.setText(mName);
        idCard.setText(mIdCard);
        mPhone.setText(mTel);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                name = lianXiRen.getText().toString().trim();
                phone = mPhone.getText().toString().trim();
                shenFen = idCard.getText().toString().trim();
                // Checks run in a fixed order: agreement, name, ID empty, ID format, phone empty,
                // phone format. The first failure shows its toast and stops, so each tap shows at
                // most one message and the request is sent only when every check passes.
                if (!isAgreed) {
                    Toast.makeText(UpDataHuoBanActivity.this, "请阅读并勾选实名须知", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(UpDataHuoBanActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(shenFen)) {
                            Toast.makeText(UpDataHuoBanActivity.this, "请填写证件号码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!PhoneYzUtils.isIdNO(shenFen)) {
                                Toast.makeText(UpDataHuoBanActivity.this, "身份证号码不正确, 或检查最后一位X是否大写", Toast.LENGTH_SHORT).show();
                            } else {

                                if (TextUtils.isEmpty(phone)) {
                                    Toast.makeText(UpDataHuoBanActivity.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (!PhoneYzUtils.isMobileNO(phone)) {
                                        Toast.makeText(UpDataHuoBanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Sends the record id, the edited values and the logged-in
                                        // phone. The result comes back through successChangeYouKe.
                                        changeYouKePresenter.getSelectYouKe(mID, name, phone, shenFen, telLogin);
                                    }

                                }
                            }

                        }
                    }
                }

            }
        });

    }

    /**
     * Last item reported by the wheel. It is cleared after each save, so a later opening with no
     * new selection falls back to the default label.
     */
    private String cardItem;

    //    证件类型选择弹窗
    private void PopupWindowPiao() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mPopupWindowView = mLayoutInflater.inflate(R.layout.card_type, null, false);//xml就是布局文件
        popupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Must come after the PopupWindow is constructed, because addBackground registers its
        // dismiss listener on popupWindow.
        addBackground();//加载背景
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);//加载动画
        LayoutInflater.from(UpDataHuoBanActivity.this).inflate(R.layout.activity_yc_xq, null);
        wheelView = (WheelView) mPopupWindowView.findViewById(R.id.wheelView);
        TextView save = (TextView) mPopupWindowView.findViewById(R.id.save);
        TextView cancle = (TextView) mPopupWindowView.findViewById(R.id.cancle);
        wheelView = (WheelView) mPopupWindowView.findViewById(R.id.wheelView);
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(PLANETS));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                cardItem = item;
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty when the wheel has reported nothing since the last save. For example, if
                // the user opens the popup and taps save straight away, the label becomes the
                // first type, "身份证".
                if (TextUtils.isEmpty(cardItem)) {
                    idCardLeiXing.setText("身份证");
                } else {
                    idCardLeiXing.setText(cardItem);
                }
                cardItem = "";
                // Black text marks that a type has been chosen.
                idCardLeiXing.setTextColor(Color.parseColor("#000000"));
                popupWindow.dismiss();
            }
        });


        // Gravity.BOTTOM with zero offsets places the popup along the bottom edge.
        popupWindow.showAtLocation(mPopupWindowView, Gravity.BOTTOM, 0, 0);
    }

    private void addBackground() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //     弹窗显示期间把窗口调为半透明
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Save and cancel both call dismiss, so either path brings the window back to alpha 1
        // through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void successChangeYouKe(DeleteYouKeBean bean) {
        // Code "1" means the update succeeded, and the screen closes. Any other code keeps the
        // form open and shows the server's msg so the user can correct the input.
        if (!bean.getCode().equals("1")) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
