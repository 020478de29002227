package com.sobot.chat.bean;

/**
 * Reply to Project: the special topic name and its picture.
 */
public class JiuGongBean {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
