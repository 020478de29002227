/*
 * Holds the values for one detail record in private fields, each with a plain getter and setter,
 * with no checks, conversions or derived values. It is the only bean here that implements
 * Serializable, so instances can pass through Java object serialization. Every field is a String
 * or an int, and both serialize, so the whole object writes out without extra work.
 */
package com.sobot.chat.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it, and data serialized under the old shape then fails to
 * deserialize with InvalidClassException.
 */
public class JQDetailsBean implements Serializable {

    private int aid;
    private String litpic;
    private String shorttitle;
    private String kttime;
    private String shouyeprice;
    private String venue;
    private String tebieshuoming;
    private String beizhu;
    private String traffic_route;
    private String body;
    private int typeid;
    private int click;
    /**
     * filepaths is a single String; the bean does not split it, so the reader must separate any
     * list held inside it.
     */
    private String filepaths;
    /**
     * is_refund is a String rather than a boolean, so callers compare its text, and the bean does
     * not restrict it to any set of values.
     */
    private String is_refund;
    private String description;
    /**
     * city and province sit alongside city_name and province_name as four independent Strings;
     * setting one does not update its pair.
     */
    private String city;
    private String province;
    private String mpcoordinate;
    private String zhuti;
    /**
     * productnoticetime, aid, typeid and click are ints that default to 0 until set.
     */
    private int productnoticetime;
    private String city_name;
    private String province_name;

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public int getProductnoticetime() {
        return productnoticetime;
    }

    public void setProductnoticetime(int productnoticetime) {
        this.productnoticetime = productnoticetime;
    }

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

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

    public String getKttime() {
        return kttime;
    }

    public void setKttime(String kttime) {
        this.kttime = kttime;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getTebieshuoming() {
        return tebieshuoming;
    }

    public void setTebieshuoming(String tebieshuoming) {
        this.tebieshuoming = tebieshuoming;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getTraffic_route() {
        return traffic_route;
    }

    public void setTraffic_route(String traffic_route) {
        this.traffic_route = traffic_route;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    /**
     * getClick returns the stored count as it is; the bean never increments it itself.
     */
    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public String getFilepaths() {
        return filepaths;
    }

    public void setFilepaths(String filepaths) {
        this.filepaths = filepaths;
    }

}
