/*
 * Holds one item's values in private fields with plain getter and setter pairs, and has no logic
 * beyond storing and returning them.
 */
package com.sobot.chat.bean;

public class HotShowBean {

    /**
     * id and typeid read 0 until their setters run.
     */
    private int id;
    private String shorttitle;
    private int typeid;
    private String litpic;
    private String spzt;
    /**
     * marvellous and spzt are plain Strings that the bean neither checks nor interprets.
     */
    private String marvellous;
    private String uptime;
    /**
     * shouyeprice is text, so any numeric use needs parsing.
     */
    private String shouyeprice;
    private String venue;
    /**
     * senddate is an int here, while ForYouBean, GuessLikeBean, HotJingDianBean, HotRecommendBean
     * and HotScenicBean keep it as a String, so copying between them needs a conversion such as
     * Integer.parseInt on the String side.
     */
    private int senddate;

    public String getMarvellous() {
        return marvellous;
    }

    public void setMarvellous(String marvellous) {
        this.marvellous = marvellous;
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
