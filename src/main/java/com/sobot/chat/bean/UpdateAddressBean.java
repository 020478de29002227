package com.sobot.chat.bean;

/**
 * Reply to getUpdateadd: code 200 means the address was saved.
 */
public class UpdateAddressBean {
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
