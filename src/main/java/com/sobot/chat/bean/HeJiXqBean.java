/*
 * Plain holder for one show in a collection. aid is an int; the other six fields are text with no
 * parsing or checks.
 */
package com.sobot.chat.bean;

/**
 * One show in a collection (collection_list_detail).
 */
public class HeJiXqBean {
    /**
     * An int here but a String in CgXqBean.MsgBean, so moving ids between the two needs a
     * conversion.
     */
    private int aid;
    private String litpic;
    private String shorttitle;
    private String uptime;
    private String venue;
    private String spzt;
    /**
     * Kept as text, so any price arithmetic must parse it first.
     */
    private String shouyeprice;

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

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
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
}
