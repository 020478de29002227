package com.sobot.chat.bean;

/**
 * Reply to ForgetThePassword (code sent): code 200 means sent; msg is shown to the user.
 */
public class WjYzmBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
