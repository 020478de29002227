/*
 * A mutable holder of one item's id, type id, title, picture, price and venue, where each getter
 * returns exactly what its setter last stored and unset fields keep Java defaults.
 */
package com.sobot.chat.bean;

public class JingXuanBean {

    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String shorttitle;
    private int typeid;
    private String litpic;
    private String spzt;
    /**
     * uptime is a String here while senddate is an int, so the two time-like fields need different
     * handling by callers.
     */
    private String uptime;
    /**
     * Price is kept as text; nothing here parses or checks its format.
     */
    private String shouyeprice;
    private String venue;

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

    public int getSenddate() {
        return senddate;
    }

    public void setSenddate(int senddate) {
        this.senddate = senddate;
    }

    private int senddate;
}
