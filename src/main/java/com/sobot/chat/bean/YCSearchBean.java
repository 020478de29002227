/*
 * Holds the fields of one search hit, two as int and the rest as text, each with a plain getter
 * and setter; nothing is validated or derived.
 */
package com.sobot.chat.bean;

/**
 * One hit of getSearchFor1 (shows only).
 */
public class YCSearchBean {
    /**
     * Both ints read 0 when never set, so a hit with id 0 cannot be told from one that lacked an
     * id.
     */
    private int id;
    private int click;
    private String litpic;
    private String shorttitle;
    /**
     * Kept as text; a caller that needs a number must parse it and handle null or non-numeric
     * text.
     */
    private String shouyeprice;
    private String spzt;
    private String uptime;
    private String venue;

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

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
