/*
 * Holds one slide with pass-through accessors. Its id, url and jqyc match JingQuLittleBannerBean's
 * fields, and title is the one extra field; an unset id reads as 0 and the text fields read as
 * null.
 */
package com.sobot.chat.bean;

/**
 * One slide of getShuffling for the home page scenic banner.
 */
public class ScenicBean {
    private int id;
    private String url;
    /**
     * jqyc is text, so tests on it need equals rather than ==.
     */
    private String jqyc;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJqyc() {
        return jqyc;
    }

    public void setJqyc(String jqyc) {
        this.jqyc = jqyc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
