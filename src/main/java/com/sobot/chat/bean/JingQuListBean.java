/*
 * A mutable holder for one list entry, carrying display text, prices, type ids and location data;
 * each accessor reads or writes a single field with no checks. Location is kept as latitude and
 * longitude Strings plus a separate mpcoordinate String. Distance is kept both as a String and as
 * an int. Nothing here keeps these values in step with each other.
 */
package com.sobot.chat.bean;

public class JingQuListBean {
    /**
     * Stored as a String, so any numeric use needs parsing by the caller; a null or non-numeric
     * value passes through unchanged.
     */
    private String longitude;

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    private String litpic;
    /**
     * Set independently of the String distance field; setting distance to "1.5" leaves distance_um
     * at whatever it held, or 0 if it was never set.
     */
    private int distance_um;
    private String latitude;
    private String distance;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    private int click;

    public String getJqtype() {
        return jqtype;
    }

    public void setJqtype(String jqtype) {
        this.jqtype = jqtype;
    }

    private String jqtype;

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    private String shorttitle;

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
    }

    /**
     * Prices here, special_price, shouyeprice and mprices, are Strings with no parsing or format
     * rule applied.
     */
    private String special_price;

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    private String zhuti;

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

    private String shortvenue;
    private String venue;

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    private String shouyeprice;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    /**
     * aid and typeid are ints and default to 0, so 0 cannot be told apart from a value that was
     * never set.
     */
    private int aid;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    private int typeid;

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    private String mprices;

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    private String mpcoordinate;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getDistance_um() {
        return distance_um;
    }

    public void setDistance_um(int distance_um) {
        this.distance_um = distance_um;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
