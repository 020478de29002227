/*
 * Carries one list item's values as private fields with plain getter and setter pairs; nothing is
 * validated, converted or derived. Its field set matches GuessLikeBean and HotJingDianBean one for
 * one, plus mpcoordinate, whose accessors sit first.
 */
package com.sobot.chat.bean;

public class ForYouBean {

    /**
     * id, click and typeid are ints that read 0 until set, so 0 cannot be told apart from a value
     * never supplied.
     */
    private int id;
    private int click;
    private String shorttitle;
    private String litpic;
    private String title;
    private String sypic;
    private int typeid;
    private String shortvenue;
    /**
     * yhprices and mprices are Strings, so any comparison or arithmetic on them needs parsing
     * first, and text that is not a number would fail at that step rather than here.
     */
    private String yhprices;
    private String mprices;
    private String venue;
    private String senddate;
    private String zhuti;
    /**
     * mpcoordinate is one String; the bean does not split or check it, so its format is up to the
     * code that sets and reads it.
     */
    private String mpcoordinate;
    private String jqtype;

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

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSypic() {
        return sypic;
    }

    public void setSypic(String sypic) {
        this.sypic = sypic;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public String getYhprices() {
        return yhprices;
    }

    public void setYhprices(String yhprices) {
        this.yhprices = yhprices;
    }

    public String getMprices() {
        return mprices;
    }

    public void setMprices(String mprices) {
        this.mprices = mprices;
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
}
