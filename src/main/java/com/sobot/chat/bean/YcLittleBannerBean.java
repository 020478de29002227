/*
 * Holds the picture of one small banner slide as a single String field.
 */
package com.sobot.chat.bean;

/**
 * One slide of getycSmallBanner.
 */
public class YcLittleBannerBean {
    private String listpic;

    public String getListpic() {
        return listpic;
    }

    public void setListpic(String listpic) {
        this.listpic = listpic;
    }
}
