package com.sobot.chat.bean;

/**
 * Shared reply of the single delete and cancel calls (address, order, notice read state, sale and
 * shortage entries): code 200 means done; msg is shown to the user.
 */
public class DeleteAddressBean {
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
