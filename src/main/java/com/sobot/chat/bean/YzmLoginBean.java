package com.sobot.chat.bean;

/**
 * Reply to getVerificationCodelogin: code 404 means refused, otherwise token is set.
 */
public class YzmLoginBean {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
