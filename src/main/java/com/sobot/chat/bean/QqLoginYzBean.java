package com.sobot.chat.bean;

/**
 * Reply to QQ_login: an empty token means the QQ account is not bound yet.
 */
public class QqLoginYzBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
