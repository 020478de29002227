package com.sobot.chat.wxapi;

/**
 * Keys of the outside services the app talks to. Fill in the real values before a release.
 */
public class ConstantKeys {

    /**
     * WeChat (OpenSDK) keys, used for WeChat login and WeChat Pay.
     */
    public static class WxPay {
        /**
         * The WeChat AppID of this app.
         */
        public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    }
}
