package com.sobot.chat.bean;

/**
 * Reply to getToken for the seat picker page: code 200 means token and request_id are set.
 */
public class DmTokenBean {
    private int code;
    private String token;
    private String request_id;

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

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
