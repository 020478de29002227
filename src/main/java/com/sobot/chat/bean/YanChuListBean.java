/*
 * Holds one list item's id, type id, texts and an int kydate, passed in and out through plain
 * setters and getters with no checks. Unset Strings are null and unset ints are 0.
 */
package com.sobot.chat.bean;

public class YanChuListBean {
    private int id;
    private String shorttitle;
    private int typeid;
    private String litpic;
    private String spzt;
    private String uptime;
    private String shouyeprice;
    private String venue;
    /**
     * kydate is an int here but a String in YcForYouBean. A value copied between the two needs
     * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on non-digit
     * text.
     */
    private int kydate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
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

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public int getKydate() {
        return kydate;
    }

    public void setKydate(int kydate) {
        this.kydate = kydate;
    }
}
