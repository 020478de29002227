/*
 * Holds the full record for one order. It has scalar order fields, three lists of nested beans
 * (IdcardInfoBean, DamaiPriceBean, SeatBean), and several fields declared among the accessors.
 * Every accessor is a direct read or write of one field, with no checks or copies. sDataTime has
 * two getter/setter pairs, getsDataTime/setsDataTime and getSDataTime/setSDataTime, and all four
 * act on the same field.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Unset object fields read as null and unset numbers as 0, so the int and double getters never
 * signal that a value is absent.
 */
public class DdXiangQingBean {

    private String address;
    private int aid;
    /**
     * Typed Object, so readers must check the runtime type before casting it.
     */
    private Object ar_state;
    private int cartcount;
    private String consignee;
    private String datetime;
    /**
     * deliverid and delivername are String here, while ShowBean holds the same names as Object, so
     * copying between the two beans needs a conversion.
     */
    private String deliverid;
    private String delivername;
    private String disstate;
    private String exchange_code;
    private String fasong_type;
    private String is_refund;
    private String kydate;
    private String litpic;
    /**
     * Named number here, while the other beans use num for an int count.
     */
    private int number;
    private String oid;
    /**
     * Object, like payurl in ShowBean, and stored without any conversion.
     */
    private Object payurl;
    /**
     * price is a double while priceCount below is text. Deriving one from the other needs an
     * explicit parse or format; for example, Double.parseDouble("30.00") gives 30.0.
     */
    private double price;
    private String priceCount;
    private String pricetitle;
    private int qr_code_type;
    private String shorttitle;
    private String smscrad;
    private String spzt;
    private String state;
    private String state2;
    private int stime;
    private String title;
    private int userid;
    private String venue;
    /**
     * Kept as text, like priceCount, so it must be parsed before arithmetic.
     */
    private String yunfei;

    /**
     * All three lists are null until their setters run, and each setter keeps the caller's list by
     * reference.
     */
    private List<IdcardInfoBean> idcard_info;
    private List<DamaiPriceBean> damai_price;
    private List<SeatBean> seat;

    public String getState2() {
        return state2;
    }

    public void setState2(String state2) {
        this.state2 = state2;
    }

    /**
     * Declared among the accessors. A field's position in the body does not change its default of
     * 0.
     */
    private int sDataTime;

    public int getsDataTime() {
        return sDataTime;
    }

    public void setsDataTime(int sDataTime) {
        this.sDataTime = sDataTime;
    }

    /**
     * Reads oid_info, which is declared just below. Java allows this forward reference inside a
     * method.
     */
    public String getOid_info() {
        return oid_info;
    }

    public void setOid_info(String oid_info) {
        this.oid_info = oid_info;
    }

    private String oid_info;

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }

    public String getDelivername() {
        return delivername;
    }

    public void setDelivername(String delivername) {
        this.delivername = delivername;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    /**
     * Separate from is_refund. Both are Strings, and nothing here keeps them consistent with each
     * other.
     */
    private String refund_state;

    public String getRefund_state() {
        return refund_state;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }


    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }


    public String getSmscrad() {
        return smscrad;
    }

    public void setSmscrad(String smscrad) {
        this.smscrad = smscrad;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStime() {
        return stime;
    }

    public void setStime(int stime) {
        this.stime = stime;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getDisstate() {
        return disstate;
    }

    public void setDisstate(String disstate) {
        this.disstate = disstate;
    }

    public Object getPayurl() {
        return payurl;
    }

    public void setPayurl(Object payurl) {
        this.payurl = payurl;
    }


    public String getFasong_type() {
        return fasong_type;
    }

    public void setFasong_type(String fasong_type) {
        this.fasong_type = fasong_type;
    }


    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPricetitle() {
        return pricetitle;
    }

    public void setPricetitle(String pricetitle) {
        this.pricetitle = pricetitle;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public Object getAr_state() {
        return ar_state;
    }

    public void setAr_state(Object ar_state) {
        this.ar_state = ar_state;
    }

    public String getExchange_code() {
        return exchange_code;
    }

    public void setExchange_code(String exchange_code) {
        this.exchange_code = exchange_code;
    }

    public int getQr_code_type() {
        return qr_code_type;
    }

    public void setQr_code_type(int qr_code_type) {
        this.qr_code_type = qr_code_type;
    }

    public List<IdcardInfoBean> getIdcard_info() {
        return idcard_info;
    }

    public void setIdcard_info(List<IdcardInfoBean> idcard_info) {
        this.idcard_info = idcard_info;
    }

    public List<DamaiPriceBean> getDamai_price() {
        return damai_price;
    }

    public void setDamai_price(List<DamaiPriceBean> damai_price) {
        this.damai_price = damai_price;
    }

    public List<SeatBean> getSeat() {
        return seat;
    }

    public void setSeat(List<SeatBean> seat) {
        this.seat = seat;
    }

    /**
     * city_id and user_comments are declared late in the body, but they belong to the same
     * instance as every other field.
     */
    private String city_id;
    private String user_comments;

    public String getUser_comments() {
        return user_comments;
    }

    public void setUser_comments(String user_comments) {
        this.user_comments = user_comments;
    }

    /**
     * Held apart from oid, and no link between the two ids is enforced.
     */
    private String damai_order_id;

    public String getDamai_order_id() {
        return damai_order_id;
    }

    public void setDamai_order_id(String damai_order_id) {
        this.damai_order_id = damai_order_id;
    }

    /**
     * Acts on the same field as getsDataTime; for example, after setsDataTime(5), getSDataTime()
     * returns 5.
     */
    public int getSDataTime() {
        return sDataTime;
    }

    public void setSDataTime(int sDataTime) {
        this.sDataTime = sDataTime;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * One entry of the idcard_info list. aid and oid are Strings here, while the outer bean holds
     * aid as an int, so matching an entry to its order needs a conversion such as
     * String.valueOf(getAid()).
     */
    public static class IdcardInfoBean {
        private int id;
        private String aid;
        private String oid;
        private String xingming;
        private String shenfenzheng;
        private String shouji;
        /**
         * Typed Object, so callers must check its type before use.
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

    /**
     * One entry of the damai_price list. It mixes int ids, text prices and several Object fields
     * whose type depends on what was stored.
     */
    public static class DamaiPriceBean {

        private int id;
        private int aid;
        private int ycid;
        private String yanchu;
        private String quyu;
        private String ycdate;
        private String title;
        /**
         * price and Sprice are both text, so any numeric comparison between them needs parsing
         * first.
         */
        private String price;
        private int num;
        /**
         * The name starts with a capital letter. The setter's parameter has the same name, so
         * this.Sprice is what makes the assignment reach the field.
         */
        private String Sprice;
        private int state;
        private String dm_price_id;
        /**
         * These three flags are Object, so a caller must check whether a stored value is a
         * Boolean, a number or something else before casting.
         */
        private Object is_one_order_one_card;
        private Object is_one_ticket_one_card;
        private Object issue_ticket_modes_list;
        private int price_type;
        private String open_combine_prices;
        private String item_id;
        /**
         * Object, so a deletion marker of any type, or null, may be stored.
         */
        private Object deleted_at;
        private Object net_price;
        /**
         * A separate int from num, and no relation between the two counts is enforced.
         */
        private int damai_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getYcid() {
            return ycid;
        }

        public void setYcid(int ycid) {
            this.ycid = ycid;
        }

        public String getYanchu() {
            return yanchu;
        }

        public void setYanchu(String yanchu) {
            this.yanchu = yanchu;
        }

        public String getQuyu() {
            return quyu;
        }

        public void setQuyu(String quyu) {
            this.quyu = quyu;
        }

        public String getYcdate() {
            return ycdate;
        }

        public void setYcdate(String ycdate) {
            this.ycdate = ycdate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSprice() {
            return Sprice;
        }

        public void setSprice(String Sprice) {
            this.Sprice = Sprice;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDm_price_id() {
            return dm_price_id;
        }

        public void setDm_price_id(String dm_price_id) {
            this.dm_price_id = dm_price_id;
        }

        public Object getIs_one_order_one_card() {
            return is_one_order_one_card;
        }

        public void setIs_one_order_one_card(Object is_one_order_one_card) {
            this.is_one_order_one_card = is_one_order_one_card;
        }

        public Object getIs_one_ticket_one_card() {
            return is_one_ticket_one_card;
        }

        public void setIs_one_ticket_one_card(Object is_one_ticket_one_card) {
            this.is_one_ticket_one_card = is_one_ticket_one_card;
        }

        public Object getIssue_ticket_modes_list() {
            return issue_ticket_modes_list;
        }

        public void setIssue_ticket_modes_list(Object issue_ticket_modes_list) {
            this.issue_ticket_modes_list = issue_ticket_modes_list;
        }

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public String getOpen_combine_prices() {
            return open_combine_prices;
        }

        public void setOpen_combine_prices(String open_combine_prices) {
            this.open_combine_prices = open_combine_prices;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public Object getNet_price() {
            return net_price;
        }

        public void setNet_price(Object net_price) {
            this.net_price = net_price;
        }

        public int getDamai_num() {
            return damai_num;
        }

        public void setDamai_num(int damai_num) {
            this.damai_num = damai_num;
        }
    }

    /**
     * One entry of the seat list. voucher_id is declared further down but is part of the same
     * instance.
     */
    public static class SeatBean {

        private String dm_order;
        private String oid;
        private String user;
        private String full_seat_name;
        private String qr_code;

        public String getDm_order() {
            return dm_order;
        }

        public void setDm_order(String dm_order) {
            this.dm_order = dm_order;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getFull_seat_name() {
            return full_seat_name;
        }

        public void setFull_seat_name(String full_seat_name) {
            this.full_seat_name = full_seat_name;
        }

        private String voucher_id;

        public String getQr_code() {
            return qr_code;
        }

        /**
         * The parameter is named qrCode, but the value is stored in qr_code and read back by
         * getQr_code.
         */
        public void setQr_code(String qrCode) {
            this.qr_code = qrCode;
        }

        public String getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_id(String voucher_id) {
            this.voucher_id = voucher_id;
        }
    }


}
