package com.sobot.chat.bean;

/**
 * Reply to add_tourist: code is text here, "1" meaning the visitor was added; msg is shown otherwise.
 */
public class AddJqDdBean {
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
