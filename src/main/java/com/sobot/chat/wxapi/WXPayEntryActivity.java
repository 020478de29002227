package com.sobot.chat.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.activity.DfkActivity;
import com.sobot.chat.activity.JQDingDanActivity;
import com.sobot.chat.activity.YcDingDanActivity;
import com.sobot.chat.activity.ZhiFuActivity;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay hands its result here. PayResp.extData carries the order as the paying screen wrote
 * it, split by "==": 4 parts from YcDingDanActivity (order_no, state, zongJia, xqId) or 9 parts
 * from ZhiFuActivity/JQDingDanActivity (orderIdJq, aidJq, orderIdYc, aidYc, state, shuLiang,
 * zongJia, dataBeans, seat). The result page DfkActivity then opens with the extras the Alipay
 * handlers of those screens give it, and the paying screen is closed as they close it.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        api = WXAPIFactory.createWXAPI(this, ConstantKeys.WxPay.APP_ID);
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
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && ((PayResp) resp).extData != null) {
            // 1 paid, -1 cancelled, -2 failed: the values the Alipay handlers use.
            int ddState;
            String toast;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ddState = 1;
                toast = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ddState = -1;
                toast = "取消支付";
            } else {
                ddState = -2;
                toast = "支付失败";
            }
            String[] p = ((PayResp) resp).extData.split("==", -1);
            Intent intent = new Intent(this, DfkActivity.class);
            intent.putExtra("ddState", ddState);
            if (p.length == 4) {
                intent.putExtra("orderIdYc", part(p, 0));
                intent.putExtra("xqYcId", part(p, 3));
                intent.putExtra("state", part(p, 1));
                if (ddState == 1) {
                    intent.putExtra("zongJia", part(p, 2));
                }
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
            } else if (p.length == 9) {
                intent.putExtra("orderIdYc", part(p, 2));
                intent.putExtra("orderIdJq", part(p, 0));
                intent.putExtra("state", part(p, 4));
                intent.putExtra("aidJq", part(p, 1));
                if (ddState == 1) {
                    intent.putExtra("shuLiang", part(p, 5));
                    intent.putExtra("zongJia", part(p, 6));
                }
                ActivityController.finishSingleActivityByClass(ZhiFuActivity.class);
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
            } else {
                finish();
                return;
            }
            startActivity(intent);
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * The part at i; "null" (what a null value became when extData was built) gives null back.
     */
    private static String part(String[] p, int i) {
        return "null".equals(p[i]) ? null : p[i];
    }
}
