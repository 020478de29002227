/*
 * Holds the status and message of one reply in plain fields.
 */
package com.sobot.chat.bean;

/**
 * Reply to Change_The_Password: code 200 means changed.
 */
public class UpDateNewOlderPassWordBean {
    /**
     * Reads 0 when never set, which counts as not changed.
     */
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
