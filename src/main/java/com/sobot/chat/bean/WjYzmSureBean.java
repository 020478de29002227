package com.sobot.chat.bean;

/**
 * Reply to ForgetThePasswordyzm (code checked): code 200 means the code is right; msg is shown.
 */
public class WjYzmSureBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
