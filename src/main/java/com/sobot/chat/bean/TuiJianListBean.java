/*
 * Holds one list entry as plain fields with a getter and setter each; nothing is checked or
 * derived here, so unset Strings read as null and aid as 0.
 */
package com.sobot.chat.bean;

/**
 * One entry of notification_list; type "jq" is a scenic spot, otherwise a show.
 */
public class TuiJianListBean {
    private String pic;
    private String title;
    private String content;
    private String create_time;
    /**
     * Compare as "jq".equals(type), which gives false for null instead of throwing, so an entry
     * without a type falls to the show case.
     */
    private String type;
    /**
     * Stays 0 when never set, so 0 cannot be told apart from a real id of zero.
     */
    private int aid;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }
}
