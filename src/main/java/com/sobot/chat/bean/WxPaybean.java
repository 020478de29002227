package com.sobot.chat.bean;

/**
 * Reply to APPPay: describe is the order string handed to the pay SDK.
 */
public class WxPaybean {
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
