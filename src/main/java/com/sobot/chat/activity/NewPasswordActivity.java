/*
 * Lets a signed-in user set a new password. Two fields are checked on the device, and when they
 * agree the entry is sent to a presenter along with the token saved under "inFor". The presenter
 * reports back through successUpDatePassWordView. onCreate reads the token before initView creates
 * the presenter and wires the buttons, so the token is already set when a submit can happen. On
 * code 200 the saved password and the whole "inFor" store are wiped, and this screen,
 * SheZhiActivity, UpDatePassWordActivity and DuanXinYZActivity are closed through
 * ActivityController. The server message is toasted whatever the code.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.UpDatePassWordBean;
import com.sobot.chat.mvp.presenter.UpDatePassWordPresenter;
import com.sobot.chat.mvp.view.UpDatePassWordView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.regex.Pattern;

public class NewPasswordActivity extends AppCompatActivity implements UpDatePassWordView{

    private EditText passWord,orderPass;
    private Button buttonLogin;
    private RelativeLayout back_iv,yess;
    private ImageView imageYey;
    /**
     * Tracks the eye toggle. False means the next tap masks passWord and shows eye_1; true means
     * the next tap unmasks it and shows eye.
     */
    private boolean isCheckss=false;
    private UpDatePassWordPresenter upDatePassWordPresenter;
    /**
     * Read once in onCreate. If nothing is stored, this is the empty default, and that value is
     * still passed to the presenter.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        StatusBarUtil.setColor(NewPasswordActivity.this, Color.parseColor("#ffffff"));
        SharedPreferences userInfoLogin = getSharedPreferences("inFor", MODE_PRIVATE);
        token = userInfoLogin.getString("token", "").toString();
        initView();
    }

    private void initView() {
        passWord=findViewById(R.id.passWord);
        orderPass=findViewById(R.id.orderPass);
        buttonLogin=findViewById(R.id.buttonLogin);
        back_iv=findViewById(R.id.back_iv);
        yess=findViewById(R.id.yess);
        imageYey=findViewById(R.id.imageYey);
        upDatePassWordPresenter = new UpDatePassWordPresenter(this);
        onClick();
    }
    private void onClick() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only passWord is toggled; orderPass keeps whatever input type its layout gives
                // it.
                if (isCheckss == false) {
                    imageYey.setImageResource(R.drawable.eye_1);
                    passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CharSequence charSequence = passWord.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        // Puts the cursor after the last character, so typing carries on at the
                        // end after the display switch.
                        Selection.setSelection(spanText, charSequence.length());
                    }
                    isCheckss = true;
                } else {
                    imageYey.setImageResource(R.drawable.eye);
                    passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence charSequence = passWord.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                    isCheckss = false;
                }
            }
        });
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderPass holds the password that is validated and passWord holds the
                // confirmation. Both are trimmed, so leading or trailing spaces are neither
                // checked nor sent.
                String oNtxt = orderPass.getText().toString().trim();
                String txt = passWord.getText().toString().trim();
                if (TextUtils.isEmpty(oNtxt)) {
                    Toast.makeText(NewPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (oNtxt.length() > 16 || oNtxt.length() < 6) {
                    Toast.makeText(NewPasswordActivity.this, "最少设置六位密码", Toast.LENGTH_SHORT).show();
                } else if (Pattern.compile("(?=.*[a-zA-Z])(?=.*[0-9]).*").matcher(oNtxt).matches()) {
                    if (TextUtils.isEmpty(txt)) {
                        Toast.makeText(NewPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (txt.equals(oNtxt)) {
                        // Reached only when both trimmed entries are non-empty, equal and valid.
                        // The result arrives later in successUpDatePassWordView.
                        upDatePassWordPresenter.getUpDatePassWord(txt,token);
                    } else {
                        Toast.makeText(NewPasswordActivity.this, "两次新密码不一样，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewPasswordActivity.this, "密码中必须包含数字以及字母", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void successUpDatePassWordView(UpDatePassWordBean upDatePassWordBean) {
        // Any other code leaves the stores and open screens as they are and only shows the message
        // below.
        if (upDatePassWordBean.getCode() ==200){
            SharedPreferences loginPrefs=getSharedPreferences("userInfoLogin",MODE_PRIVATE);
            SharedPreferences.Editor edit = loginPrefs.edit();
            // Blanks the stored password in "userInfoLogin" instead of removing the key.
            edit.putString("PASSWORD", "");
            edit.commit();
            SharedPreferences inForPrefs = getSharedPreferences("inFor", MODE_PRIVATE);
            // Clears every key in "inFor", including the token read in onCreate.
            inForPrefs.edit().clear().commit();
            ActivityController.finishSingleActivityByClass(SheZhiActivity.class);
            ActivityController.finishSingleActivityByClass(UpDatePassWordActivity.class);
            ActivityController.finishSingleActivityByClass(DuanXinYZActivity.class);
            // This screen is closed last, after the three screens named above.
            ActivityController.finishSingleActivity(NewPasswordActivity.this);
        }
        // Runs for every code, so the server's message is shown on success and on failure alike.
        Toast.makeText(NewPasswordActivity.this,upDatePassWordBean.getMsg(),Toast.LENGTH_SHORT).show();
    }
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
