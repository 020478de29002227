/*
 * Flat mutable record of one listed item: nine private fields exposed through matching getters and
 * setters that store and return values unchanged. id, typeid and senddate are int primitives and
 * read 0 until set. The six String fields read null.
 */
package com.sobot.chat.bean;

public class SeeZoneBean {
    private int id;
    private String shorttitle;//商品名称，
    private int typeid;//商品类型
    private String litpic;//商品封面。
    private String spzt;
    /**
     * uptime is kept as a String here, while QueryScJqBean stores an int uptime, so moving the
     * value between them needs parsing or formatting.
     */
    private String uptime;
    /**
     * shouyeprice is text, so a caller comparing or adding prices must parse it first.
     */
    private String shouyeprice;
    private String venue;//剧场
    private int senddate;//活动时间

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
}
