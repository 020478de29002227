/*
 * Holds three values with pass-through accessors; id and listpic match HomeBannerBean's fields,
 * and title takes the place of jqyc. An unset id reads as 0, and the text fields read as null.
 */
package com.sobot.chat.bean;

/**
 * One scenic banner slide (getRotary).
 */
public class JingQuBean {
    private int id;
    private String listpic;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListpic() {
        return listpic;
    }

    public void setListpic(String listpic) {
        this.listpic = listpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
