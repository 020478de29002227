package com.sobot.chat.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.activity.DuanXinActivity;
import com.sobot.chat.activity.FaSongYzmActivity;
import com.sobot.chat.activity.LoginActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.activity.WangJiActivity;
import com.sobot.chat.activity.WxBDPhoneActivity;
import com.sobot.chat.activity.ZhuCeActivity;
import com.sobot.chat.bean.WxYanZhengBean;
import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.mvp.presenter.WxYanZhengPresenter;
import com.sobot.chat.mvp.presenter.ZhangHaoInForPresenter;
import com.sobot.chat.mvp.view.WxYanZhengView;
import com.sobot.chat.mvp.view.ZhangHaoInForView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * WeChat sign-in hands its answer here (the SendAuth.Req of DuanXinActivity and LoginActivity).
 * The authorisation code goes to wechat_login in the openid slot; the server turns it into the
 * WeChat account. No bound account (empty token) opens WxBDPhoneActivity in its WeChat state 1
 * with the same value as "openid"; otherwise the profile is fetched and stored as the other
 * sign-ins store it, and the sign-in screens are closed.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, WxYanZhengView, ZhangHaoInForView {

    private IWXAPI api;
    private String code, token, biaoshi;
    private int fukuanzhuangtai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sp = getSharedPreferences("Loginbiaoshi", MODE_PRIVATE);
        biaoshi = sp.getString("biaoshi", "").toString();
        fukuanzhuangtai = sp.getInt("fukuanzhuangtai", 0);
        api = WXAPIFactory.createWXAPI(this, ConstantKeys.WxPay.APP_ID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                code = ((SendAuth.Resp) resp).code;
                // Same time text as the QQ sign-in sends.
                String createDate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                new WxYanZhengPresenter(this).getWxYanZheng(code, "", "", createDate);
                return;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "登录取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    @Override
    public void successWxYanZheng(WxYanZhengBean wxYanZhengBean) {
        token = wxYanZhengBean.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, WxBDPhoneActivity.class);
            intent.putExtra("openid", code);
            intent.putExtra("state", 1);
            startActivity(intent);
            finish();
        } else {
            new ZhangHaoInForPresenter(this).getZhangHaoInFor(token);
        }
    }

    @Override
    public void successInFor(List<ZhangHaoInforBean> zhangHaoInforBeans) {
        for (ZhangHaoInforBean bean : zhangHaoInforBeans) {
            getSharedPreferences("inFor", MODE_PRIVATE).edit()
                    .putString("appimage", bean.getAppimage())
                    .putString("birthday", bean.getBirthday())
                    .putString("openid", bean.getOpenid())
                    .putString("sex", bean.getSex())
                    .putString("tel", bean.getTel())
                    .putString("token", token)
                    .putString("uname", bean.getUname())
                    .putString("personal_signature", bean.getPersonal_signature())
                    .putBoolean("isLogin", true)
                    .commit();
            if (biaoshi.equals("dd")) {
                getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).edit().clear().commit();
                ActivityController.finishSingleActivityByClass(QueryDdActivity.class);
                Intent intent = new Intent(this, QueryDdActivity.class);
                intent.putExtra("stateDd", 3);
                intent.putExtra("fukuanzhuangtai", fukuanzhuangtai);
                startActivity(intent);
            }
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            ActivityController.finishSingleActivityByClass(LoginActivity.class);
            ActivityController.finishSingleActivityByClass(DuanXinActivity.class);
            ActivityController.finishSingleActivityByClass(FaSongYzmActivity.class);
            ActivityController.finishSingleActivityByClass(WangJiActivity.class);
            ActivityController.finishSingleActivityByClass(ZhuCeActivity.class);
        }
        finish();
    }
}
