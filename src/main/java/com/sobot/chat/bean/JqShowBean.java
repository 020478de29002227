/*
 * Pairs a title String with a boolean isSelete flag that defaults to false, read through isSelete
 * and written through setSelete.
 */
package com.sobot.chat.bean;

public class JqShowBean {
    private String title;

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    private boolean isSelete;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
