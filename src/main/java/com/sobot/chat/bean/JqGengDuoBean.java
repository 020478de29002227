/*
 * A mutable holder for one list item's titles, pictures, prices, venue, type and counts, where
 * every accessor only sets or returns one field. It has the same fields as LogisticsJsonBean,
 * except that it carries recommend and sale_num where that type carries mpcoordinate. For the
 * shared names the types also match, so values map between them field by field without conversion.
 */
package com.sobot.chat.bean;

public class JqGengDuoBean {
    private String zhuti;
    private String recommend;
    /**
     * sale_num is a String while click is an int, so a count arriving as text stays text here.
     */
    private String sale_num;

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    private int click;

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    private String shorttitle;

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    private String litpic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getSypic() {
        return sypic;
    }

    public void setSypic(String sypic) {
        this.sypic = sypic;
    }

    private String sypic;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    /**
     * typeid is an int here but a String in QueHuoAllBean.MsgBean.
     */
    private int typeid;

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    private String shortvenue;

    public String getYhprices() {
        return yhprices;
    }

    public void setYhprices(String yhprices) {
        this.yhprices = yhprices;
    }

    /**
     * yhprices and mprices are both text, so comparing them as amounts needs parsing by the
     * caller, and a null from an unset field must be handled first.
     */
    private String yhprices;

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
    }

    private String mprices;

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    private String venue;

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    /**
     * senddate is a String here but an int in JingXuanBean.
     */
    private String senddate;

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getJqtype() {
        return jqtype;
    }

    public void setJqtype(String jqtype) {
        this.jqtype = jqtype;
    }

    private String jqtype;
}
