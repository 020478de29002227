/*
 * Plain data holder for one search result: each field has a getter and setter that only store or
 * return it, with no checks or conversion. An unset field keeps its Java default, so a missing aid
 * or click reads as 0 and every text field reads as null.
 */
package com.sobot.chat.bean;

/**
 * One scenic spot in the getSearch reply.
 */
public class JQSearchBean {
    /**
     * aid is an int here, while JqPreseonBean keeps aid as a String, so matching the two needs a
     * conversion such as Integer.parseInt or String.valueOf.
     */
    private int aid;
    private String title;
    private String shorttitle;
    private String litpic;
    private String shouyeprice;
    private String spzt;
    private String zhuti;
    private String venue;
    private String shortvenue;
    private String mpcoordinate;
    private int click;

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

    /**
     * shouyeprice is held as text, so sums or comparisons need parsing first; for example "58.00"
     * goes through Double.parseDouble to 58.0.
     */
    public String getShouyeprice() {
        return shouyeprice;
    }

    public void setShouyeprice(String shouyeprice) {
        this.shouyeprice = shouyeprice;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getZhuti() {
        return zhuti;
    }

    public void setZhuti(String zhuti) {
        this.zhuti = zhuti;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getShortvenue() {
        return shortvenue;
    }

    public void setShortvenue(String shortvenue) {
        this.shortvenue = shortvenue;
    }

    public String getMpcoordinate() {
        return mpcoordinate;
    }

    public void setMpcoordinate(String mpcoordinate) {
        this.mpcoordinate = mpcoordinate;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
