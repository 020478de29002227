/*
 * Holds a flat record of ids, texts and dates for one item, read and written only through paired
 * getters and setters with no checks. Fields that are never set stay null or 0. Its fields overlap
 * those of YanChuListBean and the Yc beans, but it adds mpcoordinate, jqyc and senddate as a
 * String. Values therefore cannot be moved between them field for field without conversion.
 */
package com.sobot.chat.bean;

public class YYYcBean {

    /**
     * yisho is an int here, declared apart from the rest, and it reads 0 until setYisho runs. The
     * ListBean in TicketTypeBean holds a field of the same name as a String.
     */
    private int yisho;

    private int id;
    private String shorttitle;
    private int typeid;
    private String mpcoordinate;
    private String litpic;
    private String spzt;
    private String uptime;
    private String shouyeprice;
    private String venue;
    private String senddate;
    private String jqyc;

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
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

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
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
