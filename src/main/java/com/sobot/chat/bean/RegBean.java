package com.sobot.chat.bean;

/**
 * Reply to getregister: code 200 means registered; msg says why not otherwise.
 */
public class RegBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
