package com.sobot.chat.bean;

/**
 * Reply to the favourite checks: code 200 means the item is already a favourite.
 */
public class IsCheckJqGuanZhuBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
