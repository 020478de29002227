/*
 * A plain mutable data holder for one record, grouping identity, item, date, price and display
 * fields plus a nested CtripFormInfoBean. Every method only reads or writes one field, and nothing
 * validates, converts or links fields, so an unset reference stays null and an unset int stays 0.
 * Form info is held in two separate fields: an untyped Object behind getShow1/setShow1 and a typed
 * CtripFormInfoBean behind getCtrip_form_info/setCtrip_form_info. Setting one leaves the other
 * unchanged.
 */
package com.sobot.chat.bean;

public class JQDingDanBean {
    private String idcards;
    private String item_name;
    private String ywdate;
    /**
     * Held as an int, unlike the String uptime in JingXuanBean and JqDdXiangQingBean, so values
     * from those types cannot be copied across without conversion.
     */
    private int uptime;
    private int time_limit;
    /**
     * Untyped holder reached only through getShow1 and setShow1; whatever object is stored is
     * returned as is, and callers must cast it themselves.
     */
    private Object ctrip_form_info;
    private String shorttitle;
    private String xlongName;
    private String xyhprice;
    private String item_id;
    private String week;
    private int xadvance;
    private String kttime;
    private String idaddress;
    private String spzt;
    private String xvalidity_time;
    private String app_show;

    /**
     * Returns the Object-typed ctrip_form_info field, not ctripFormInfoBean, so a value set
     * through setCtrip_form_info does not appear here.
     */
    public Object getShow1() {
        return ctrip_form_info;
    }

    public void setShow1(Object ctrip_form_info) {
        this.ctrip_form_info = ctrip_form_info;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getAppprice() {
        return appprice;
    }

    public void setAppprice(String appprice) {
        this.appprice = appprice;
    }

    /**
     * Declared after its accessors; Java field order does not affect them, and it stays null until
     * setAppprice runs.
     */
    private String appprice;
    /**
     * Static nested type, so it can be created without an enclosing JQDingDanBean instance; email
     * defaults to false and unit_quantity to 0 when never set.
     */
    public static class CtripFormInfoBean{
        private boolean email;

        public boolean isEmail() {
            return email;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public int getUnit_quantity() {
            return unit_quantity;
        }

        public void setUnit_quantity(int unit_quantity) {
            this.unit_quantity = unit_quantity;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        private int unit_quantity;
        private String limit;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public String getYwdate() {
        return ywdate;
    }

    public void setYwdate(String ywdate) {
        this.ywdate = ywdate;
    }

    public String getKttime() {
        return kttime;
    }

    public void setKttime(String kttime) {
        this.kttime = kttime;
    }

    public int getXadvance() {
        return xadvance;
    }

    public void setXadvance(int xadvance) {
        this.xadvance = xadvance;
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

    public String getXtitle() {
        return xtitle;
    }

    public void setXtitle(String xtitle) {
        this.xtitle = xtitle;
    }

    public String getXlongName() {
        return xlongName;
    }

    public void setXlongName(String xlongName) {
        this.xlongName = xlongName;
    }

    public String getXyhprice() {
        return xyhprice;
    }

    public void setXyhprice(String xyhprice) {
        this.xyhprice = xyhprice;
    }

    public String getIdcards() {
        return idcards;
    }

    public void setIdcards(String idcards) {
        this.idcards = idcards;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    public String getXstartime() {
        return xstartime;
    }

    public void setXstartime(String xstartime) {
        this.xstartime = xstartime;
    }

    public String getXendtime() {
        return xendtime;
    }

    public void setXendtime(String xendtime) {
        this.xendtime = xendtime;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getXvalidity_time() {
        return xvalidity_time;
    }

    public void setXvalidity_time(String xvalidity_time) {
        this.xvalidity_time = xvalidity_time;
    }

    /**
     * These four Strings back getTitle, getXtitle, getXstartime and getXendtime; start and end
     * values are stored apart, with no ordering check between them.
     */
    private String title;
    private String xtitle;
    private String xstartime;
    private String xendtime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getIdaddress() {
        return idaddress;
    }

    public void setIdaddress(String idaddress) {
        this.idaddress = idaddress;
    }

    /**
     * Despite the getter name, returns the typed ctripFormInfoBean field rather than the Object
     * field named ctrip_form_info.
     */
    public CtripFormInfoBean getCtrip_form_info() {
        return ctripFormInfoBean;
    }

    public void setCtrip_form_info(CtripFormInfoBean ctrip_form_info) {
        this.ctripFormInfoBean = ctrip_form_info;
    }

    private CtripFormInfoBean ctripFormInfoBean;
}
