package com.sobot.chat.bean;

/**
 * Reply to change_tourist and delete_tourist: code is text here, "1" meaning done; msg is shown
 * otherwise.
 */
public class DeleteYouKeBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
