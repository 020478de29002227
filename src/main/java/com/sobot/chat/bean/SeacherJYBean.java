/*
 * Holds an int code with two independent lists of nested records, show of ShowBean and secnic of
 * SecnicBean, each behind its own getter and setter. The getters hand back the stored list
 * reference itself, so a caller that adds to or removes from the returned list changes this bean.
 * Both lists stay null until their setters run, so callers need a null check before iterating. The
 * nested classes are static, so their instances exist without an enclosing SeacherJYBean.
 */
package com.sobot.chat.bean;

import java.util.List;

public class SeacherJYBean {


    /**
     * code defaults to 0 and is never interpreted inside this class.
     */
    private int code;
    private List<ShowBean> show;
    private List<SecnicBean> secnic;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ShowBean> getShow() {
        return show;
    }

    public void setShow(List<ShowBean> show) {
        this.show = show;
    }

    public List<SecnicBean> getSecnic() {
        return secnic;
    }

    public void setSecnic(List<SecnicBean> secnic) {
        this.secnic = secnic;
    }

    /**
     * Item entry whose shouyeprice is held as text, so any numeric use needs parsing by the
     * caller.
     */
    public static class ShowBean {
        private int id;
        /**
         * kydate is a primitive int here and reads 0 when never set.
         */
        private int kydate;
        private String shorttitle;
        private String title;
        private String shouyeprice;
        private String spzt;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getKydate() {
            return kydate;
        }

        public void setKydate(int kydate) {
            this.kydate = kydate;
        }
    }

    /**
     * Entry carrying two price Strings, yhprices and mprices, stored independently; nothing here
     * relates one to the other or checks their format.
     */
    public static class SecnicBean {
        private int id;
        private String title;
        private String shorttitle;
        private String yhprices;
        private String mprices;
        private String venue;
        /**
         * senddate is an int, matching the int senddate in SeeZoneBean, so the value copies across
         * without conversion.
         */
        private int senddate;
        private String zhuti;
        private String jqtype;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getSenddate() {
            return senddate;
        }

        public void setSenddate(int senddate) {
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
}
