package com.sobot.chat.bean;

/**
 * Holds the id of one ticked visitor.
 */
public class IDBean {
    private int ids;

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }
}
