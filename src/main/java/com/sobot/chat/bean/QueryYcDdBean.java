/*
 * Mutable record combining an item, its prices, counts, state strings, contact details and
 * delivery values, kept in private fields behind plain getters and setters that neither validate
 * nor transform anything. The numeric fields priceCount, price, cartcount, aid, stime,
 * qr_code_type and userid read 0 until set. The String and Object fields read null until a setter
 * runs.
 */
package com.sobot.chat.bean;

public class QueryYcDdBean {
    private String oid;
    private String state;
    private String disstate;
    /**
     * priceCount and price are doubles, whereas the other beans in this package keep prices as
     * Strings, so values copied across must be parsed or formatted on the way.
     */
    private double priceCount;
    private int cartcount;
    private int aid;
    private String title;
    private double price;
    private String litpic;
    private String shorttitle;
    private String spzt;
    /**
     * datetime is a String and stime an int; they are separate fields, and setting one never
     * updates the other.
     */
    private String datetime;
    private int stime;
    /**
     * rstate and payurl are typed Object, so any value may be stored; readers must check the
     * runtime type before casting, or a wrong cast throws ClassCastException.
     */
    private Object rstate;
    private Object payurl;
    private String owntk;
    private String venue;//场馆。

    /**
     * Reads is_refund, which is declared further down; a method body may use a field declared
     * later in the class, so this order has no effect.
     */
    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    /**
     * qr_code_type is an int, so an unset value reads 0 and looks the same as an explicit 0.
     */
    public int getQr_code_type() {
        return qr_code_type;
    }

    public void setQr_code_type(int qr_code_type) {
        this.qr_code_type = qr_code_type;
    }

    private String exchange_code;
    ;//兑换码。
    private String consignee;//收件人/
    private String tel;//手机号。
    private String smscrad;//验证码。

    private String fasong_type;
    private String is_refund;
    private int qr_code_type;
    /**
     * kydate is a String here, but SeacherJYBean.ShowBean declares an int kydate, so the two
     * cannot be assigned to each other without conversion.
     */
    private String kydate;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Declared after its accessors, like is_refund and qr_code_type; it reads 0 when never set.
     */
    private int userid;

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSmscrad() {
        return smscrad;
    }

    public void setSmscrad(String smscrad) {
        this.smscrad = smscrad;
    }


    public String getOwntk() {
        return owntk;
    }

    public void setOwntk(String owntk) {
        this.owntk = owntk;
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

    public String getDisstate() {
        return disstate;
    }

    public void setDisstate(String disstate) {
        this.disstate = disstate;
    }

    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public Object getPayurl() {
        return payurl;
    }

    public void setPayurl(Object payurl) {
        this.payurl = payurl;
    }

    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
    }

    public String getFasong_type() {
        return fasong_type;
    }

    public void setFasong_type(String fasong_type) {
        this.fasong_type = fasong_type;
    }

    public double getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(double priceCount) {
        this.priceCount = priceCount;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Object getDelivername() {
        return delivername;
    }

    public void setDelivername(Object delivername) {
        this.delivername = delivername;
    }

    public Object getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(Object deliverid) {
        this.deliverid = deliverid;
    }

    /**
     * delivername and deliverid are plain Object fields too, with the same
     * check-the-type-before-casting rule as rstate and payurl.
     */
    private Object delivername;
    private Object deliverid;

    public String getPricetitle() {
        return pricetitle;
    }

    public void setPricetitle(String pricetitle) {
        this.pricetitle = pricetitle;
    }

    /**
     * pricetitle is a String held apart from the double price; neither setter touches the other
     * field.
     */
    private String pricetitle;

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

    public String getKydate() {
        return kydate;
    }

    public void setKydate(String kydate) {
        this.kydate = kydate;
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

    public Object getRstate() {
        return rstate;
    }

    public void setRstate(Object rstate) {
        this.rstate = rstate;
    }
}
