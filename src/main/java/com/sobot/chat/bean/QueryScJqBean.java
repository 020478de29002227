/*
 * Plain mutable holder for one item record: ten private fields, each read and written only through
 * its own getter and setter, with no checks, defaults or derived values. Setters store the
 * argument unchanged, so null or empty strings pass straight through to every reader, and the
 * eight String fields read null until set.
 */
package com.sobot.chat.bean;

public class QueryScJqBean {
    /**
     * aid is a primitive int, so a record where it was never set cannot be told apart from one set
     * to 0.
     */
    private int aid;
    private String shorttitle;
    private String litpic;
    private String shouyeprice;
    private String jqtype;
    /**
     * uptime is also a primitive int and reads 0 until setUptime runs.
     */
    private int uptime;
    private String venue;
    private String mpcoordinate;
    private String click;
    private String shortvenue;

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getJqtype() {
        return jqtype;
    }

    public void setJqtype(String jqtype) {
        this.jqtype = jqtype;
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

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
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

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }
}
