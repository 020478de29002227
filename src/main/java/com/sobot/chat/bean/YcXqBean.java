/*
 * Holds every field of a show's detail page: four ints, a long run of text fields, the raw
 * touring-city value as Object and a typed list of cities that is filled separately. Getters and
 * setters are plain, so the bean never converts xunyan_city by itself; xunyan_cityBean stays null
 * until setXunyan_cityBean is called, and the two fields never update each other. Unset ints read
 * 0 and unset Strings null.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Show details. xunyan_city (touring cities) arrives untyped; YcXqActivity converts it into
 * xunyan_cityBean when it is a list.
 */
public class YcXqBean {
    /**
     * The ints id, typeid, click and seat read 0 when never set, which cannot be told apart from a
     * real zero.
     */
    private int id;
    private int typeid;
    private int click;
    private int seat;
    private String title;
    private String shorttitle;
    /**
     * Picture text kept as given; nothing here checks that it is non-empty.
     */
    private String litpic;
    private String uptime;
    private String spzt;
    /**
     * Kept as text, as is tplprice; any arithmetic needs a parse that handles null and non-numeric
     * text.
     */
    private String shouyeprice;
    private String venue;
    private String venue_address;
    /**
     * This id is text here, unlike the int ids above, so compare it with equals rather than
     * against a number.
     */
    private String venue_id;
    private String venue_num;
    private String city_name;
    private String type_name;
    /**
     * Text, not boolean: test it with equals on the expected literal so that null reads as a plain
     * mismatch.
     */
    private String is_refund;
    private String mpcoordinate;
    private String description;
    private String waittime;
    private String tebieshuoming;
    private String qupiaolei;
    private String idcards;
    private String gpxz;
    private String body;
    private String tplprice;
    /**
     * Declared as Object because the reply value need not be a list; check its type with
     * instanceof before casting, since a blind cast to List throws ClassCastException when it
     * holds some other value.
     */
    private Object xunyan_city;
    /**
     * Filled only through setXunyan_cityBean and null until then, so callers check for null before
     * iterating.
     */
    private List<XunyanCityBean> xunyan_cityBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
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

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenue_address() {
        return venue_address;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    public String getVenue_id() {
        return venue_id;
    }

    public void setVenue_id(String venue_id) {
        this.venue_id = venue_id;
    }

    public String getVenue_num() {
        return venue_num;
    }

    public void setVenue_num(String venue_num) {
        this.venue_num = venue_num;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWaittime() {
        return waittime;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

    public String getTebieshuoming() {
        return tebieshuoming;
    }

    public void setTebieshuoming(String tebieshuoming) {
        this.tebieshuoming = tebieshuoming;
    }

    public String getQupiaolei() {
        return qupiaolei;
    }

    public void setQupiaolei(String qupiaolei) {
        this.qupiaolei = qupiaolei;
    }

    public String getIdcards() {
        return idcards;
    }

    public void setIdcards(String idcards) {
        this.idcards = idcards;
    }

    public String getGpxz() {
        return gpxz;
    }

    public void setGpxz(String gpxz) {
        this.gpxz = gpxz;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTplprice() {
        return tplprice;
    }

    public void setTplprice(String tplprice) {
        this.tplprice = tplprice;
    }

    public Object getXunyan_city() {
        return xunyan_city;
    }

    public void setXunyan_city(Object xunyan_city) {
        this.xunyan_city = xunyan_city;
    }

    /**
     * Returns the same list object that was set, so a caller that modifies it changes the bean.
     */
    public List<XunyanCityBean> getXunyan_cityBean() {
        return xunyan_cityBean;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getXunyan_cityBean.
     */
    public void setXunyan_cityBean(List<XunyanCityBean> xunyan_cityBean) {
        this.xunyan_cityBean = xunyan_cityBean;
    }

    /**
     * One touring city: an int aid, which is 0 when never set, and the city's name as text.
     */
    public static class XunyanCityBean {
        private int aid;
        private String city_name;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
