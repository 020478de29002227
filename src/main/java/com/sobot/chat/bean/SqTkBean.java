package com.sobot.chat.bean;

/**
 * Reply to a refund application or its cancellation: code 200 means done.
 */
public class SqTkBean {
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
