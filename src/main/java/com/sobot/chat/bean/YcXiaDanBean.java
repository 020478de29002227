/*
 * Plain holder for the show-order reply; its getters and setters read and write each field as is,
 * with no checks or defaults.
 */
package com.sobot.chat.bean;

/**
 * Reply to a show order: code 200 means placed, with order_no and create_time (unix seconds).
 */
public class YcXiaDanBean {
    private int code;
    private String msg;
    /**
     * The scenic order reply names this number oid instead.
     */
    private String order_no;
    /**
     * Seconds in an int; widen to long before multiplying by 1000 for milliseconds.
     */
    private int create_time;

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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
