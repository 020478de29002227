package com.sobot.chat.bean;

/**
 * Reply to getfankui: code 200 means the feedback was taken; msg is shown to the user.
 */
public class FanKuiBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
