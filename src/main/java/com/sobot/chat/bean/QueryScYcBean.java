/*
 * Holds one collected entry with pass-through accessors. aid is the only number, and every other
 * field is text that reads as null until set.
 */
package com.sobot.chat.bean;

/**
 * One collected show from getShouCangrow.
 */
public class QueryScYcBean {
    private int aid;
    private String litpic;
    private String shorttitle;
    /**
     * uptime is text, so any ordering by it is lexical unless the value is parsed; values of
     * differing length or format will not sort numerically.
     */
    private String uptime;
    /**
     * The other fields share names with SYSearchBean's (aid, litpic, shorttitle, uptime, spzt,
     * shouyeprice, mpcoordinate, venue), so values copy across with one setter per field;
     * type_name has no counterpart there.
     */
    private String type_name;
    private String spzt;
    private String shouyeprice;
    private String mpcoordinate;
    private String venue;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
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
