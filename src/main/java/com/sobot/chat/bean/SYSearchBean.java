/*
 * Holds one search hit with pass-through accessors and no logic. It has every field of
 * JQSearchBean except zhuti, plus ycjq and uptime, so one entry can be copied into the other field
 * by field, leaving zhuti null.
 */
package com.sobot.chat.bean;

/**
 * One hit of getSearchFor: ycjq is "演出" for a show, otherwise a scenic spot.
 */
public class SYSearchBean {
    private int aid;
    /**
     * ycjq is a String, so testing it takes equals. Written as "演出".equals(ycjq), a null value
     * simply counts as not a show instead of throwing NullPointerException.
     */
    private String ycjq;
    private String title;
    private String shorttitle;
    private String litpic;
    private String mpcoordinate;
    private String venue;
    private String shortvenue;
    /**
     * shouyeprice and uptime are text, so numeric or date comparisons on them need parsing first.
     */
    private String shouyeprice;
    private String spzt;
    private String uptime;
    /**
     * click is an int that defaults to 0, so an entry without it cannot be told apart from one
     * whose click is 0.
     */
    private int click;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getYcjq() {
        return ycjq;
    }

    public void setYcjq(String ycjq) {
        this.ycjq = ycjq;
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

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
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

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
