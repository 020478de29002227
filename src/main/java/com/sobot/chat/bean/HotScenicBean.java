/*
 * Carries one item's values in private fields, each with a plain getter and setter, and computes
 * nothing from them. It mixes the id key and yhprices of the list beans with shouyeprice,
 * discount, uptime and xcx, holding shouyeprice, mprices, yhprices and discount as separate
 * Strings without relating them.
 */
package com.sobot.chat.bean;

public class HotScenicBean {

    private int id;
    private String zhuti;
    private String mpcoordinate;
    private String title;
    private String litpic;
    private String venue;
    private String shortvenue;
    /**
     * discount is a String and is not combined with mprices, yhprices or shouyeprice; any such
     * calculation falls to the caller, after parsing.
     */
    private String discount;
    /**
     * uptime and senddate are separate Strings; the bean imposes no format on either and does not
     * order them.
     */
    private String uptime;
    private String shouyeprice;
    private String senddate;
    private String jqtype;
    private String mprices;
    private String yhprices;
    /**
     * yisho and xcx are ints that read 0 until their setters run, so a 0 may mean unset.
     */
    private int yisho;
    private int xcx;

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

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    public String getYhprices() {
        return yhprices;
    }

    public void setYhprices(String yhprices) {
        this.yhprices = yhprices;
    }

    /**
     * getId returns 0 for a bean whose id was never set; that is a valid int and raises no error.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public int getYisho() {
        return yisho;
    }

    public void setYisho(int yisho) {
        this.yisho = yisho;
    }

    public int getXcx() {
        return xcx;
    }

    public void setXcx(int xcx) {
        this.xcx = xcx;
    }
}
