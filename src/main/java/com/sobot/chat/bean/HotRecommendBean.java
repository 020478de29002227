/*
 * Holds one item's values in private fields with plain getter and setter pairs; nothing is checked
 * or computed. Unlike the id-keyed beans beside it, its key field is aid, and among its fields are
 * limit, jqyc, special_price, province and city. Accessors are listed in a different order from
 * the fields, which has no effect on behaviour.
 */
package com.sobot.chat.bean;

public class HotRecommendBean {

    /**
     * aid, typeid and yisho are ints that read 0 until set.
     */
    private int aid;
    private int typeid;
    private String shorttitle;
    private String senddate;
    /**
     * mprices, shouyeprice and special_price are all Strings, so choosing between or comparing
     * them needs parsing; as text, "9.9" sorts after "10".
     */
    private String mprices;
    private String shouyeprice;
    private String venue;
    private String shortvenue;
    private String zhuti;
    private String jqyc;
    private String jqtype;
    private int yisho;
    private String litpic;
    /**
     * limit is a String, so any numeric use of it needs parsing, and the bean places no bound on
     * its content.
     */
    private String limit;
    private String mpcoordinate;
    /**
     * province and city are plain Strings with no link between them; setting one leaves the other
     * as it was.
     */
    private String province;
    private String city;
    private String special_price;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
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

    /**
     * getAid returns the int key field, the name by which this class differs from the beans that
     * use id.
     */
    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getJqtype() {
        return jqtype;
    }

    public void setJqtype(String jqtype) {
        this.jqtype = jqtype;
    }

    public String getJqyc() {
        return jqyc;
    }

    public void setJqyc(String jqyc) {
        this.jqyc = jqyc;
    }

    public int getYisho() {
        return yisho;
    }

    public void setYisho(int yisho) {
        this.yisho = yisho;
    }
}
