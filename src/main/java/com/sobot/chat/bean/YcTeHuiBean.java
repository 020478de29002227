/*
 * Holds one item's ids, texts and an int senddate plus a boolean selection flag, all read and
 * written through accessors with no checks. The flag is the only field given an explicit starting
 * value; every other field keeps its Java default until set.
 */
package com.sobot.chat.bean;

public class YcTeHuiBean {

    private int id;
    private String shorttitle;
    private int typeid;
    private String litpic;
    private String spzt;
    private String uptime;
    private String shouyeprice;
    private String venue;
    private int senddate;

    /**
     * The explicit false equals the default a boolean field gets anyway. The field and its getter
     * share the name isCheck, which Java allows because fields and methods live in separate
     * namespaces.
     */
    private boolean isCheck = false;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public int getSenddate() {
        return senddate;
    }

    public void setSenddate(int senddate) {
        this.senddate = senddate;
    }
}
