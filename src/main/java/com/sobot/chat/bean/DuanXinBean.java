package com.sobot.chat.bean;

/**
 * Reply to getloginVerificationCode: msg is shown to the user.
 */
public class DuanXinBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
