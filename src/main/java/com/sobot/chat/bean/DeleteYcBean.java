package com.sobot.chat.bean;

/**
 * Reply to removing one show or scenic favourite: code 200 means removed.
 */
public class DeleteYcBean {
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
