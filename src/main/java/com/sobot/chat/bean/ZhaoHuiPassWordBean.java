package com.sobot.chat.bean;

/**
 * Reply to Retrieve_Password: code 200 means the new password is set; msg is shown to the user.
 */
public class ZhaoHuiPassWordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
