package com.sobot.chat.bean;

/**
 * Reply to quehuo / quehuojq (sold-out registration): code 200 means registered.
 */
public class QueHuoDjBean {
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
