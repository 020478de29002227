package com.sobot.chat.bean;

/**
 * Reply to wechat_login: an empty token means the WeChat account is not bound yet.
 */
public class WxYanZhengBean {
    private String token;

    public String getToken() {
        return token;
    }
}
