/*
 * Holds one fee answer as a status code, the fee as text and three integer region ids, all as
 * plain fields.
 */
package com.sobot.chat.bean;

/**
 * Reply to express_fee: code 200 means express_fee and the region ids are set.
 */
public class YunFeiBean {
    private int code;
    private String express_fee;
    /**
     * The ids read 0 when never set, so check that code is 200 before trusting them; otherwise a 0
     * cannot be told from a real id.
     */
    private int province_id;
    private int city_id;
    private int area_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExpress_fee() {
        return express_fee;
    }

    public void setExpress_fee(String express_fee) {
        this.express_fee = express_fee;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }
}
