/*
 * A mutable holder for one item's titles, pictures, prices, venue, coordinate string and type
 * fields; each getter returns exactly the value its setter last stored. Ids and counts are ints.
 * Prices, dates and the coordinate are Strings that nothing here parses or checks.
 */
package com.sobot.chat.bean;

public class LogisticsJsonBean {
    private String zhuti;
    /**
     * The coordinate is a single String, not split into latitude and longitude as in
     * JingQuListBean, so callers must parse it themselves.
     */
    private String mpcoordinate;

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * id, click and typeid are ints that default to 0 when never set.
     */
    private int id;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    private int click;

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    private String shorttitle;

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    private String litpic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getSypic() {
        return sypic;
    }

    public void setSypic(String sypic) {
        this.sypic = sypic;
    }

    private String sypic;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    private int typeid;

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    private String shortvenue;

    public String getYhprices() {
        return yhprices;
    }

    public void setYhprices(String yhprices) {
        this.yhprices = yhprices;
    }

    /**
     * Prices are kept as text; nothing here compares yhprices with mprices or checks their format.
     */
    private String yhprices;

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    private String mprices;

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    private String venue;

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    /**
     * senddate is a String here, matching JqGengDuoBean but not the int senddate of JingXuanBean.
     */
    private String senddate;

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getJqtype() {
        return jqtype;
    }

    public void setJqtype(String jqtype) {
        this.jqtype = jqtype;
    }

    private String jqtype;
}
