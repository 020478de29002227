package com.sobot.chat.bean;

/**
 * Reply to oid_state: code 200 means the order is paid.
 */
public class HuiDiaoBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
