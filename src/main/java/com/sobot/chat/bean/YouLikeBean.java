/*
 * Holds one scenic spot of a recommendation list: two int fields, id and click, and nine text
 * fields, each with a plain getter and setter and no checks.
 */
package com.sobot.chat.bean;

/**
 * One scenic spot of getJQListArr ("you may like").
 */
public class YouLikeBean {
    /**
     * Reads 0 when never set, so a spot with id 0 cannot be told from one that lacked an id.
     */
    private int id;
    private String litpic;
    private String title;
    private String shorttitle;
    private String zhuti;
    private String shortvenue;
    private int click;
    /**
     * yhprices and mprices are both text; comparing or adding them needs both parsed first, and a
     * null or non-numeric value makes the parse throw.
     */
    private String yhprices;
    private String mprices;
    /**
     * Text kept as given; any parsing of it happens outside this class.
     */
    private String mpcoordinate;
    private String venue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getYhprices() {
        return yhprices;
    }

    public void setYhprices(String yhprices) {
        this.yhprices = yhprices;
    }

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
