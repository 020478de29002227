/*
 * Holds one entry as five fields with pass-through accessors and no checks; aid reads as 0 and
 * each string reads as null until set.
 */
package com.sobot.chat.bean;

/**
 * One sold-out registration from getYuDingYi.
 */
public class QueryQhBean {
    private int aid;
    private String title;
    private String litpic;
    /**
     * price is a string, so comparing two entries by price needs parsing first; as text, "9.5"
     * sorts after "10".
     */
    private String price;
    private String spzt;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }
}
