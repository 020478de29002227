package com.sobot.chat.bean;

/**
 * Reply to getDiZhiAdd: code 200 means the address was saved; msg is shown to the user.
 */
public class AddAddressBean {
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
