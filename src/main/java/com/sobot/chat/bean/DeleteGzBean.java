package com.sobot.chat.bean;

/**
 * Reply to the "delete all" calls (favourites, shortage and sale lists): code 200 means done.
 */
public class DeleteGzBean {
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
