/*
 * Holds one item's ids, texts, an int senddate and a marvellous String, moved only through setters
 * and getters with nothing computed. Fields that are never set read null or 0. Its fields and
 * accessors match YcWeiNiBean one for one, so an instance of either can be filled from the other
 * by passing each getter's result to the matching setter.
 */
package com.sobot.chat.bean;

public class YcHotBean {

    private int id;
    private String shorttitle;
    private int typeid;
    private String litpic;
    private String spzt;
    private String uptime;
    private String shouyeprice;
    private String venue;
    /**
     * senddate is an int here, while YYYcBean stores a field of the same name as a String.
     */
    private int senddate;

    private String marvellous;

    public String getMarvellous() {
        return marvellous;
    }

    public void setMarvellous(String marvellous) {
        this.marvellous = marvellous;
    }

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
