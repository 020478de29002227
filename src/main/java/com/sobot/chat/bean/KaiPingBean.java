package com.sobot.chat.bean;

/**
 * One slide of the start-page ad when getStartPagePicture answers with an object keyed by entry;
 * GgActivity fills it by hand.
 */
public class KaiPingBean {
    private String img;
    private String type;
    private String id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
