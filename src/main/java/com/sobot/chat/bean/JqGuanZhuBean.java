package com.sobot.chat.bean;

/**
 * Reply to adding a favourite: code 200 means added.
 */
public class JqGuanZhuBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
