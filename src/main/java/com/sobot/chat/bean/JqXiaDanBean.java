package com.sobot.chat.bean;

/**
 * Reply to a scenic ticket order (jqOrder): code 200 means placed, with the order number oid and
 * create_time (unix seconds). msg explains a refusal.
 */
public class JqXiaDanBean {
    private int code;
    private String msg;
    private String oid;
    private int create_time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOid() {
        return oid;
    }

    public int getCreate_time() {
        return create_time;
    }
}
