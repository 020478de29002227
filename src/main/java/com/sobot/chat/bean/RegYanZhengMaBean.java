package com.sobot.chat.bean;

/**
 * Reply to VerificationCode (registration code): code 200 means sent; msg is shown to the user.
 */
public class RegYanZhengMaBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
