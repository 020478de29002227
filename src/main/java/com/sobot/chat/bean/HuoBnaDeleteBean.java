package com.sobot.chat.bean;

/**
 * Reply to delete_tourist_all: msg "删除成功" means the visitors were removed.
 */
public class HuoBnaDeleteBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
