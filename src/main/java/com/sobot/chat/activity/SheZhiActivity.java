/*
 * Shows the signed-in user's profile and lets the user edit it. Each onResume copies the name,
 * sex, birthday and token from "inFor" into fields and views. The nickname screen receives the
 * first three, and the token goes with the signature update. A signature change runs in order: the
 * signature screen returns through onActivityResult, the request goes to TXPresenter with the
 * loading dialog up, and successTX stores and shows the value only when the reply's code is 200.
 * getResources pins the font scale so text sizes ignore the system setting.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sobot.chat.R;
import com.sobot.chat.mvp.presenter.TXPresenter;
import com.sobot.chat.mvp.view.TXView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.GlideCircleTransform;
import com.sobot.chat.utilsTool.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: the profile stored in "inFor" at login (re-read on every resume, as the edit screens write
 * it), the screens that change it, and sign-out. The new signature from GeXingQianMingActivity is
 * saved through change_user_info and then stored under "personal_signature".
 */
public class SheZhiActivity extends AppCompatActivity implements TXView {

    /**
     * Request code for the signature screen; onActivityResult acts only when that screen returns
     * with this code and result code 111.
     */
    private static final int QIAN_MING = 110;
    private RelativeLayout back_iv, niChengRelative, qianMingRelative, anQuan, xiuGaiMiMa;
    private ImageView touXiang;
    private TextView niCheng, xingBie, shengRi, qianMing, mPhone, tuiChu;
    /**
     * newQianMing holds the signature from the moment it is sent until successTX, so the stored
     * and displayed value is the one that was submitted, not one read back from the reply.
     */
    private String uname, sex, birthday, token, newQianMing;
    private TXPresenter txPresenter;
    /**
     * Shown before the signature request and dismissed as the first step of successTX.
     */
    private DialogUtils loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Registered so a finished password change can close this screen by class.
        ActivityController.addActivity(this);
        loading = new DialogUtils(this, R.style.CustomDialog);
        txPresenter = new TXPresenter(this);
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        touXiang = findViewById(R.id.touXiang);
        niChengRelative = findViewById(R.id.niChengRelative);
        niCheng = findViewById(R.id.niCheng);
        xingBie = findViewById(R.id.xingBie);
        shengRi = findViewById(R.id.shengRi);
        qianMingRelative = findViewById(R.id.qianMingRelative);
        qianMing = findViewById(R.id.qianMing);
        mPhone = findViewById(R.id.mPhone);
        anQuan = findViewById(R.id.anQuan);
        xiuGaiMiMa = findViewById(R.id.xiuGaiMiMa);
        tuiChu = findViewById(R.id.tuiChu);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The nickname screen sends sex and birthday back unchanged with the new nickname.
        niChengRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheZhiActivity.this, UpDateNiChengActivity.class);
                intent.putExtra("uname111", uname);
                intent.putExtra("birthDay111", birthday);
                intent.putExtra("sexXing111", sex);
                startActivity(intent);
            }
        });
        qianMingRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(SheZhiActivity.this, GeXingQianMingActivity.class), QIAN_MING);
            }
        });
        anQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SheZhiActivity.this, AnQuanActivity.class));
            }
        });
        xiuGaiMiMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SheZhiActivity.this, DuanXinYZActivity.class));
            }
        });
        // Sign-out drops everything login stored in "inFor" (token and isLogin included), as a
        // password change does.
        tuiChu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() writes synchronously, so the cleared preferences are on disk before the
                // toast appears and the screen closes.
                getSharedPreferences("inFor", MODE_PRIVATE).edit().clear().commit();
                Toast.makeText(SheZhiActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                // Closes through ActivityController, with which this screen registered in
                // onCreate.
                ActivityController.finishSingleActivity(SheZhiActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences inFor = getSharedPreferences("inFor", MODE_PRIVATE);
        // Each key defaults to an empty string, so a missing or cleared profile shows blank
        // fields; toString() on a String returns it unchanged.
        String appimage = inFor.getString("appimage", "").toString();
        uname = inFor.getString("uname", "").toString();
        sex = inFor.getString("sex", "").toString();
        birthday = inFor.getString("birthday", "").toString();
        token = inFor.getString("token", "").toString();
        // Without a stored avatar URL the bundled logo is drawn. With one, the URL loads with the
        // logo as placeholder and its source data cached on disk. Both are centre-cropped and
        // passed through GlideCircleTransform.
        if (TextUtils.isEmpty(appimage)) {
            Glide.with(this).load(R.drawable.logo).centerCrop().transform(new GlideCircleTransform(this)).into(touXiang);
        } else {
            Glide.with(this).load(appimage).centerCrop().placeholder(R.drawable.logo).transform(new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(touXiang);
        }
        niCheng.setText(uname);
        xingBie.setText(sex);
        shengRi.setText(birthday);
        qianMing.setText(inFor.getString("personal_signature", "").toString());
        // The stored phone number is passed through AnQuanActivity.settingphone before it is
        // displayed; with no number stored, an empty string is passed.
        mPhone.setText(AnQuanActivity.settingphone(inFor.getString("tel", "").toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold, so leaving the signature screen any other way, such as with
        // the back key, sends nothing.
        if (requestCode == QIAN_MING && resultCode == 111 && data != null) {
            newQianMing = data.getStringExtra("data3");
            Map<String, String> map = new HashMap<>();
            // The token is the one read in the latest onResume, an empty string if "inFor" holds
            // none.
            map.put("token", token);
            map.put("personal_signature", newQianMing);
            loading.show();
            txPresenter.getTX(map);
        }
    }

    @Override
    public void successTX(String bindPhoneuBean) {
        loading.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(bindPhoneuBean);
            // optInt yields 0 when "code" is absent, so only an explicit 200 saves and shows the
            // signature; the server's msg is shown either way.
            if (jsonObject.optInt("code") == 200) {
                getSharedPreferences("inFor", MODE_PRIVATE).edit().putString("personal_signature", newQianMing).commit();
                qianMing.setText(newQianMing);
            }
            Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces a font scale of 1.0 on this activity's Resources, so the system font-size setting
     * does not enlarge its text; for example, a scale of 1.3 is reset to 1.0, while 1.0 is
     * returned untouched.
     */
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
}
