/*
 * Holds one order with pass-through accessors; there is no logic, and unset fields read as 0 or
 * null.
 */
package com.sobot.chat.bean;

/**
 * One scenic-spot order from getJqOrders.
 */
public class QueryJqDdBean {
    private String oid;
    private int aid;
    /**
     * state and is_refund are strings, so tests on them need equals rather than ==, and a null
     * value must be handled before equals is called on it.
     */
    private String state;
    private String is_refund;
    private String title;
    private String shorttitle;
    private String pricestyle;
    private String litpic;
    private String venue;
    /**
     * priceCount is text, while num and stime are ints; arithmetic on priceCount needs
     * Double.parseDouble first, so "30.00" becomes 30.0.
     */
    private String priceCount;
    private int num;
    /**
     * stime is a 32-bit int, so it holds at most 2147483647; a larger number from a source cannot
     * be stored in it.
     */
    private int stime;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getPricestyle() {
        return pricestyle;
    }

    public void setPricestyle(String pricestyle) {
        this.pricestyle = pricestyle;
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

    public String getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(String priceCount) {
        this.priceCount = priceCount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }
}
