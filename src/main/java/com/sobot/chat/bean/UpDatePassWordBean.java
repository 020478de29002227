package com.sobot.chat.bean;

/**
 * Reply to password (set a new password): code 200 means set.
 */
public class UpDatePassWordBean {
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
