/*
 * A mutable detail record with consignee, tel, price, quantity, state, refund, delivery and
 * timestamp fields, plus a list of per-person entries. Accessors only move values in and out, and
 * no field is computed from another, so priceCount is not derived from price and num. The
 * idcard_info list uses DdXiangQingBean.IdcardInfoBean elements. This class also nests its own
 * IdcardInfoBean, and the two types are not assignable to each other.
 */
package com.sobot.chat.bean;

import java.util.List;

public class JqDdXiangQingBean {
    private String disstate;
    private String litpic;
    /**
     * price is a double while priceCount is a String; with price 12.5 and num 2, priceCount keeps
     * whatever was set, since nothing here multiplies them into 25.0.
     */
    private double price;
    /**
     * Defaults to 0 when never set, which callers cannot distinguish from an explicit 0.
     */
    private int num;
    private String consignee;
    private String tel;
    private String shorttitle;
    private String kttime;
    private String venue;
    private String shortvenue;
    private String oid;
    private int aid;
    /**
     * state, disstate, is_refund and refund_state are separate Strings with no rule tying them
     * together here.
     */
    private String state;
    private String number;

    public String getFapiaos() {
        return fapiaos;
    }

    public void setFapiaos(String fapiaos) {
        this.fapiaos = fapiaos;
    }

    /**
     * fapiaos and smscrad are plain Strings with no format enforced.
     */
    private String fapiaos;
    private String is_refund;
    private String deliverid;
    private String xtitle;
    private String delivername;
    private String refund_state;
    /**
     * Accessed through getsDataTime and setsDataTime, with a lowercase s after get and set; it is
     * an int, unlike the String uptime below.
     */
    private int sDataTime;
    private String smscrad;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String address;

    public String getSms_note() {
        return sms_note;
    }

    public void setSms_note(String sms_note) {
        this.sms_note = sms_note;
    }

    private String sms_note;

    /**
     * Returns the stored list reference itself, or null if it was never set, so changes a caller
     * makes to that list show up through later calls.
     */
    public List<DdXiangQingBean.IdcardInfoBean> getIdcard_info() {
        return idcard_info;
    }

    public void setIdcard_info(List<DdXiangQingBean.IdcardInfoBean> idcard_info) {
        this.idcard_info = idcard_info;
    }

    /**
     * Element type is DdXiangQingBean.IdcardInfoBean, not the IdcardInfoBean nested at the end of
     * this class.
     */
    private List<DdXiangQingBean.IdcardInfoBean> idcard_info;

    public String getDelivername() {
        return delivername;
    }

    public void setDelivername(String delivername) {
        this.delivername = delivername;
    }

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }

    public String getXtitle() {
        return xtitle;
    }

    public void setXtitle(String xtitle) {
        this.xtitle = xtitle;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getsDataTime() {
        return sDataTime;
    }

    public void setsDataTime(int sDataTime) {
        this.sDataTime = sDataTime;
    }

    public String getSmscrad() {
        return smscrad;
    }

    public void setSmscrad(String smscrad) {
        this.smscrad = smscrad;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDisstate() {
        return disstate;
    }

    public void setDisstate(String disstate) {
        this.disstate = disstate;
    }

    /**
     * stime and sDataTime are ints while uptime is a String, so the three time-like fields are not
     * stored in one format.
     */
    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public String getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(String priceCount) {
        this.priceCount = priceCount;
    }

    private int stime;
    private String priceCount;
    private String uptime;

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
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

    public String getKttime() {
        return kttime;
    }

    public void setKttime(String kttime) {
        this.kttime = kttime;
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

    /**
     * Static nested type, usable without an outer instance; its aid is a String while the outer
     * aid is an int, so copying between them needs conversion.
     */
    public static class IdcardInfoBean {

        /**
         * Primitive id defaults to 0 until setId runs.
         */
        private int id;
        private String aid;
        private String oid;
        private String xingming;
        private String shenfenzheng;
        private String shouji;
        /**
         * Untyped; it is stored and returned as given, so callers must cast it to whatever they
         * put in.
         */
        private Object source;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getShenfenzheng() {
            return shenfenzheng;
        }

        public void setShenfenzheng(String shenfenzheng) {
            this.shenfenzheng = shenfenzheng;
        }

        public String getShouji() {
            return shouji;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }
    }
}
