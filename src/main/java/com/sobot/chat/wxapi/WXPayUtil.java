package com.sobot.chat.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Helpers around the WeChat OpenSDK for WeChat Pay.
 */
public class WXPayUtil {

    /**
     * Whether the WeChat app is installed on this device, as the OpenSDK sees it.
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ConstantKeys.WxPay.APP_ID);
        return api.isWXAppInstalled();
    }
}
