/*
 * Holds one refund record as plain fields: identifiers, state and times as text, money figures as
 * two doubles plus one text field, a count, reasons, and the picture and title of the item.
 * Nothing is computed here.
 */
package com.sobot.chat.bean;

/**
 * Reply to DetailsRefund: the refund of a show order.
 */
public class YcTkXqBean {
    private String oid;
    /**
     * Text; compare it with equals on a literal so that a null state does not throw.
     */
    private String state;
    private String stime;
    /**
     * Doubles hold binary fractions, so 0.1 + 0.2 gives 0.30000000000000004; any text shown from
     * service_fee or priceCount needs rounding to the wanted decimals.
     */
    private double service_fee;
    /**
     * Unlike service_fee this is text, so it reads null when never set and must be parsed before
     * it can join any sum.
     */
    private String poundage;
    private double priceCount;
    /**
     * Reads 0 when never set.
     */
    private int cartcount;
    private String Arefundreason;
    private String refuse_remark;
    private String litpic;
    private String title;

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

    public double getService_fee() {
        return service_fee;
    }

    public void setService_fee(double service_fee) {
        this.service_fee = service_fee;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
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

    public String getArefundreason() {
        return Arefundreason;
    }

    public void setArefundreason(String Arefundreason) {
        this.Arefundreason = Arefundreason;
    }

    public String getRefuse_remark() {
        return refuse_remark;
    }

    public void setRefuse_remark(String refuse_remark) {
        this.refuse_remark = refuse_remark;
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
