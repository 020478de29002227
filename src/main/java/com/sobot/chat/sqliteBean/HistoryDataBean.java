/*
 * Plain data holder for one history entry, with a getter and a setter for each of its ten String
 * fields and no logic between them.
 */
package com.sobot.chat.sqliteBean;

/**
 * One viewed item in the local history table HistoryShowData (all values are text).
 */
public class HistoryDataBean {
    /**
     * Every field starts null, and the setters accept any value, null included; nothing is checked
     * or converted.
     */
    private String image;
    private String title;
    private String address;
    /**
     * Prices are kept as text, so comparing them as Strings would put "10" before "9"; parse them
     * before any arithmetic or sorting.
     */
    private String xianPrice;
    private String yuanPrice;
    /**
     * time is text as well, so its order as a String matches time order only if the format is
     * fixed-width.
     */
    private String time;
    private String diZhi;
    private String phone;
    private String type;
    private String aid;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXianPrice() {
        return xianPrice;
    }

    public void setXianPrice(String xianPrice) {
        this.xianPrice = xianPrice;
    }

    public String getYuanPrice() {
        return yuanPrice;
    }

    public void setYuanPrice(String yuanPrice) {
        this.yuanPrice = yuanPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDiZhi() {
        return diZhi;
    }

    public void setDiZhi(String diZhi) {
        this.diZhi = diZhi;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
