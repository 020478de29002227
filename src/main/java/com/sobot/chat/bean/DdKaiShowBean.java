package com.sobot.chat.bean;

/**
 * Reply to sale_registration: msg is shown to the user.
 */
public class DdKaiShowBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
