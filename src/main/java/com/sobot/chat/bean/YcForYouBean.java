/*
 * Holds one item's display texts, ids and a boolean selection flag, set and read through accessors
 * with no logic. The flag starts false and only setCheack changes it. Unlike the other Yc beans,
 * it carries title, sypic and a String kydate, and it has no uptime field.
 */
package com.sobot.chat.bean;

public class YcForYouBean {

    private int id;
    private String shorttitle;
    private String litpic;
    private String title;
    private String kydate;
    private String sypic;
    private int typeid;
    /**
     * mpcoordinate is a single String, so any split into parts is left to the caller.
     */
    private String mpcoordinate;
    private String spzt;

    private String shouyeprice;
    private String venue;
    /**
     * The field name is capitalised, and its accessors are isCheack and setCheack. The setter's
     * lower-case parameter cheack is a separate name, which is why the assignment needs no this.
     */
    private boolean IsCheack;

    public boolean isCheack() {
        return IsCheack;
    }

    public void setCheack(boolean cheack) {
        IsCheack = cheack;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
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

    public String getKydate() {
        return kydate;
    }

    public void setKydate(String kydate) {
        this.kydate = kydate;
    }

    public String getSypic() {
        return sypic;
    }

    public void setSypic(String sypic) {
        this.sypic = sypic;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }
}
