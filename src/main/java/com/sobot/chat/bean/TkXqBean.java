/*
 * Carries one record of String, int and double values through setters and getters, with no logic;
 * fields that are never set stay null, 0 or 0.0. Text and numeric types are mixed: stime is a
 * String while etime is an int, and service_fee is a double while poundage is a String, so callers
 * must read each field with its own type.
 */
package com.sobot.chat.bean;

public class TkXqBean {

    private String oid;
    private String state;
    private String stime;
    private double service_fee;
    private int etime;
    /**
     * These three fields start with a capital A. That is why their setters below can assign
     * without this: in Java the lower-case parameter is a different name.
     */
    private String Arefundinstructions;
    private String Arefundreason;
    private String Arefundtype;
    /**
     * priceCount is a double, so a value computed as 0.1 + 0.2 before being set reads back as
     * 0.30000000000000004.
     */
    private double priceCount;
    private int cartcount;
    private String refuse_remark;
    private String refund_time;
    private String poundage;



    private String litpic;
    private String title;
    private int aid;

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefuse_remark() {
        return refuse_remark;
    }

    public void setRefuse_remark(String refuse_remark) {
        this.refuse_remark = refuse_remark;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getArefundinstructions() {
        return Arefundinstructions;
    }

    /**
     * Assigns the field directly. If the parameter were renamed to Arefundinstructions, this line
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setArefundinstructions(String arefundinstructions) {
        Arefundinstructions = arefundinstructions;
    }

    public String getArefundreason() {
        return Arefundreason;
    }

    public void setArefundreason(String arefundreason) {
        Arefundreason = arefundreason;
    }

    public String getArefundtype() {
        return Arefundtype;
    }

    public void setArefundtype(String arefundtype) {
        Arefundtype = arefundtype;
    }

    public double getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(double priceCount) {
        this.priceCount = priceCount;
    }

    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
    }

    public double getService_fee() {
        return service_fee;
    }

    public void setService_fee(double service_fee) {
        this.service_fee = service_fee;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getEtime() {
        return etime;
    }

    public void setEtime(int etime) {
        this.etime = etime;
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



}
