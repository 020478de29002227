/*
 * Holds one response that carries an int status code and two order lists, show and scenic, each
 * made of its own nested bean type. All three classes are plain holders: each getter returns the
 * field as last set, nothing is validated, and fields that were never set stay null or 0. The two
 * nested types share many field names but not all field types, so code that moves values between
 * them must convert.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Top-level holder. getShow and getScenic return null, not an empty list, until the matching
 * setter is called.
 */
public class AllDdBean {

    /**
     * Stays 0 if never set, so a stored 0 cannot be told apart from a missing code.
     */
    private int code;
    /**
     * The setter keeps the list by reference, so changes made through the list returned by getShow
     * are seen by every holder of that list.
     */
    private List<ShowBean> show;
    /**
     * Same reference rule as show; the two lists are independent and may differ in length.
     */
    private List<ScenicBean> scenic;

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

    public List<ScenicBean> getScenic() {
        return scenic;
    }

    public void setScenic(List<ScenicBean> scenic) {
        this.scenic = scenic;
    }

    /**
     * Flat record for one entry of the scenic list. Each accessor pair is a direct read or write
     * of one field, and the accessors are not in field order.
     */
    public static class ScenicBean {

        private String consignee;
        private String litpic;
        private int num;
        private String oid;
        /**
         * Named price_id here, while ShowBean uses priceID. Both are int and default to 0.
         */
        private int price_id;
        private String project_type;
        /**
         * Typed Object, so any value may be stored. Readers must check its runtime type before
         * casting, because a cast to the wrong type throws ClassCastException.
         */
        private Object rstate;
        private String smscrad;
        /**
         * An int, so it holds only signed 32-bit values, and it is 0 when unset.
         */
        private int stime;
        private String title;
        private String uptime;
        private String venue;
        private int aid;
        /**
         * A String here and in the other beans, so any test of it is a string comparison, not a
         * boolean check.
         */
        private String is_refund;
        /**
         * A String here, unlike ShowBean's double priceCount. A value such as "12.50" must be
         * parsed before arithmetic, and Double.parseDouble throws NumberFormatException on text
         * such as "abc".
         */
        private String priceCount;
        private String pricestyle;
        private String shorttitle;
        private String state;
        private String tel;
        /**
         * Stored beside state as a separate String, and no relation between the two is enforced.
         */
        private String disstate;

        public String getPricestyle() {
            return pricestyle;
        }

        public void setPricestyle(String pricestyle) {
            this.pricestyle = pricestyle;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDisstate() {
            return disstate;
        }

        public void setDisstate(String disstate) {
            this.disstate = disstate;
        }

        public String getSmscrad() {
            return smscrad;
        }

        public void setSmscrad(String smscrad) {
            this.smscrad = smscrad;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPriceCount() {
            return priceCount;
        }

        public void setPriceCount(String priceCount) {
            this.priceCount = priceCount;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice_id() {
            return price_id;
        }

        public void setPrice_id(int price_id) {
            this.price_id = price_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        public int getStime() {
            return stime;
        }

        public void setStime(int stime) {
            this.stime = stime;
        }

        /**
         * Returns the stored Object unchanged, so callers get whatever runtime type was set, or
         * null.
         */
        public Object getRstate() {
            return rstate;
        }

        public void setRstate(Object rstate) {
            this.rstate = rstate;
        }

        public String getProject_type() {
            return project_type;
        }

        public void setProject_type(String project_type) {
            this.project_type = project_type;
        }
    }

    /**
     * Flat record for one entry of the show list. It has the core order fields of ScenicBean plus
     * delivery, price and code fields, and it holds price and priceCount as double.
     */
    public static class ShowBean {

        private int aid;
        private String consignee;
        private String datetime;
        /**
         * deliverid and delivername are Object here, while DdXiangQingBean holds the same names as
         * String.
         */
        private Object deliverid;
        private Object delivername;
        private String disstate;

        /**
         * Declared above the field it reads. Java resolves fields across the whole class body, so
         * this order has no effect on behaviour.
         */
        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        private String exchange_code;
        private String fasong_type;
        private String is_refund;
        private String kydate;
        private String litpic;
        private int num;
        private String oid;
        private String owntk;
        /**
         * An Object with no conversion, so a caller that wants text must check for null and for
         * the type first.
         */
        private Object payurl;
        /**
         * A double, so values carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Round before display or comparison.
         */
        private double price;
        private double priceCount;
        /**
         * Named priceID here but price_id in ScenicBean, so code that handles both beans must call
         * getPriceID or getPrice_id as appropriate.
         */
        private int priceID;
        private String pricetitle;
        private String project_type;
        /**
         * An int that defaults to 0 when unset, the same as every other int field here.
         */
        private int qr_code_type;
        private Object rstate;
        private String shorttitle;
        private String smscrad;
        private String spzt;
        private String state;
        private int stime;
        private String title;
        /**
         * Present only in ShowBean among the two nested list types.
         */
        private int userid;
        private String venue;
        private String tel;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getOwntk() {
            return owntk;
        }

        public void setOwntk(String owntk) {
            this.owntk = owntk;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDisstate() {
            return disstate;
        }

        public void setDisstate(String disstate) {
            this.disstate = disstate;
        }

        public int getStime() {
            return stime;
        }

        public void setStime(int stime) {
            this.stime = stime;
        }

        public Object getPayurl() {
            return payurl;
        }

        public void setPayurl(Object payurl) {
            this.payurl = payurl;
        }

        public String getSmscrad() {
            return smscrad;
        }

        public void setSmscrad(String smscrad) {
            this.smscrad = smscrad;
        }

        public int getQr_code_type() {
            return qr_code_type;
        }

        public void setQr_code_type(int qr_code_type) {
            this.qr_code_type = qr_code_type;
        }

        public String getExchange_code() {
            return exchange_code;
        }

        public void setExchange_code(String exchange_code) {
            this.exchange_code = exchange_code;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getFasong_type() {
            return fasong_type;
        }

        public void setFasong_type(String fasong_type) {
            this.fasong_type = fasong_type;
        }

        /**
         * Returns a double, while the same-named getter in ScenicBean returns a String.
         */
        public double getPriceCount() {
            return priceCount;
        }

        public void setPriceCount(double priceCount) {
            this.priceCount = priceCount;
        }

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPricetitle() {
            return pricetitle;
        }

        public void setPricetitle(String pricetitle) {
            this.pricetitle = pricetitle;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public Object getDelivername() {
            return delivername;
        }

        public void setDelivername(Object delivername) {
            this.delivername = delivername;
        }

        public Object getDeliverid() {
            return deliverid;
        }

        public void setDeliverid(Object deliverid) {
            this.deliverid = deliverid;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getPriceID() {
            return priceID;
        }

        public void setPriceID(int priceID) {
            this.priceID = priceID;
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

        public String getKydate() {
            return kydate;
        }

        public void setKydate(String kydate) {
            this.kydate = kydate;
        }

        public String getSpzt() {
            return spzt;
        }

        public void setSpzt(String spzt) {
            this.spzt = spzt;
        }

        public String getVenue() {
            return venue;
        }

        public void setVenue(String venue) {
            this.venue = venue;
        }

        public Object getRstate() {
            return rstate;
        }

        public void setRstate(Object rstate) {
            this.rstate = rstate;
        }

        public String getProject_type() {
            return project_type;
        }

        public void setProject_type(String project_type) {
            this.project_type = project_type;
        }
    }
}
