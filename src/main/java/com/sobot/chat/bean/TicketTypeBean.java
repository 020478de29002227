/*
 * Holds a three-level tree of plain values with no logic of its own. The outer object carries an
 * int code, a String msg and a list of DataBean groups. Each group carries a title and a list of
 * ListBean entries, and each entry carries the per-item fields. Data goes in only through setters
 * and comes out only through getters, with nothing computed or checked on the way. Fields that are
 * never set keep Java defaults, so a fresh instance reports code 0, msg null and data null, and
 * every ListBean boolean starts false.
 */
package com.sobot.chat.bean;

import java.util.List;

public class TicketTypeBean {

    /**
     * A plain int with no range check. An instance whose setter was never called reports 0, so
     * this class alone cannot tell a 0 apart from an absent value.
     */
    private int code;
    private String msg;
    /**
     * Stored by reference: setData keeps the caller's List object and getData hands that same
     * object back. Adding or removing groups through either side is therefore seen by both. The
     * field is null until it is set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No copy or null check is made, so passing null clears the groups and later getData calls
     * return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A nested static class, so a group can be built without any TicketTypeBean instance. It pairs
     * one title with the entries listed under it.
     */
    public static class DataBean {

        private String title;
        /**
         * Follows the same reference rules as the outer data list: the List set here is the one
         * returned, and it is null until setList runs.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry inside a group, holding its fields exactly as set. It is also static, so it is
         * created directly as TicketTypeBean.DataBean.ListBean without any enclosing objects.
         */
        public static class ListBean {

            private int id;
            private int aid;
            /**
             * Declared as Object, as are isemail, isvehicle and time_limit, so any value type can
             * be stored and the getter returns it untyped. Callers need an instanceof check before
             * casting, and a cast to the wrong type throws ClassCastException.
             */
            private Object mid;
            private String item_name;
            private String item_id;
            /**
             * Fields whose names contain price are split across types: item_price, xmsprice and
             * xyhprice are Strings, while appprice and xyhprice123 are doubles. Arithmetic on the
             * String ones needs parsing first, and a null or non-numeric value makes
             * Double.parseDouble throw.
             */
            private String item_price;
            private String week;
            private String pricestyle;
            private String pricecontent;
            private int pricesLess;
            /**
             * paixu is held as a String, so comparing two values as Strings orders them by
             * character: "10" comes before "9". Convert to a number first to get numeric order.
             */
            private String paixu;
            private int jingjiu;
            private String xheight;
            private int item_type;
            private int fenlei;
            private double appprice;
            private String idcards;
            private String idaddress;
            private Object isemail;
            private Object isvehicle;
            private Object time_limit;
            private int commission;
            private String advance_time;
            /**
             * yisho is a String in this class but an int in YYYcBean, so values cannot pass
             * between the two without conversion.
             */
            private String yisho;
            /**
             * restriction is a double, so whole-number values read back with a fractional part;
             * for example, 2 reads back as 2.0.
             */
            private double restriction;
            private String xtitle;
            private int xadvance;
            private String xvalidity_time;
            private String xmsprice;
            private String xyhprice;
            private String xstartime;
            private String xendtime;
            /**
             * xamount and xamount_day are separate ints. Nothing here ties one to the other or
             * keeps either non-negative.
             */
            private int xamount;
            private int xamount_day;
            private String xlongName;
            private int sales;
            private int xhide;
            private double xyhprice123;
            private String idadrss;
            /**
             * toggle and ticketToggle are changed only by their own setters and start false. They
             * hold state per entry, so flipping one entry leaves its neighbours untouched.
             */
            private boolean toggle;//指定地点的展开和不展开
            private boolean ticketToggle;//指定票型的选择状态

            /**
             * Held as a String rather than a boolean, so a check on it must compare text, and a
             * null value means it was never set.
             */
            private String item_is_refund;//是否允许退款
            public String getItem_is_refund() {
                return item_is_refund;
            }
            public void setItem_is_refund(String item_is_refund) {
                this.item_is_refund = item_is_refund;
            }

            public String getIdadrss() {
                return idadrss;
            }

            /**
             * idadrss and idaddress are two distinct String fields with separate accessors, so
             * setting one leaves the other unchanged.
             */
            public void setIdadrss(String idadrss) {
                this.idadrss = idadrss;
            }



            public String getAdvance_time() {
                return advance_time;
            }

            public void setAdvance_time(String advance_time) {
                this.advance_time = advance_time;
            }

            public String getYisho() {
                return yisho;
            }

            public void setYisho(String yisho) {
                this.yisho = yisho;
            }

            public double getRestriction() {
                return restriction;
            }

            public void setRestriction(double restriction) {
                this.restriction = restriction;
            }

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

            public Object getMid() {
                return mid;
            }

            public void setMid(Object mid) {
                this.mid = mid;
            }

            public String getXtitle() {
                return xtitle;
            }

            public void setXtitle(String xtitle) {
                this.xtitle = xtitle;
            }

            public int getXadvance() {
                return xadvance;
            }

            public void setXadvance(int xadvance) {
                this.xadvance = xadvance;
            }

            public String getXvalidity_time() {
                return xvalidity_time;
            }

            public void setXvalidity_time(String xvalidity_time) {
                this.xvalidity_time = xvalidity_time;
            }

            public String getXmsprice() {
                return xmsprice;
            }

            public void setXmsprice(String xmsprice) {
                this.xmsprice = xmsprice;
            }

            public String getXyhprice() {
                return xyhprice;
            }

            public void setXyhprice(String xyhprice) {
                this.xyhprice = xyhprice;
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

            public int getXamount() {
                return xamount;
            }

            public void setXamount(int xamount) {
                this.xamount = xamount;
            }

            public int getXamount_day() {
                return xamount_day;
            }

            public void setXamount_day(int xamount_day) {
                this.xamount_day = xamount_day;
            }

            public String getXlongName() {
                return xlongName;
            }

            public void setXlongName(String xlongName) {
                this.xlongName = xlongName;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getXhide() {
                return xhide;
            }

            public void setXhide(int xhide) {
                this.xhide = xhide;
            }


            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_price() {
                return item_price;
            }

            public void setItem_price(String item_price) {
                this.item_price = item_price;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getPricestyle() {
                return pricestyle;
            }

            public void setPricestyle(String pricestyle) {
                this.pricestyle = pricestyle;
            }

            public String getPricecontent() {
                return pricecontent;
            }

            public void setPricecontent(String pricecontent) {
                this.pricecontent = pricecontent;
            }

            public int getPricesLess() {
                return pricesLess;
            }

            public void setPricesLess(int pricesLess) {
                this.pricesLess = pricesLess;
            }

            public String getPaixu() {
                return paixu;
            }

            public void setPaixu(String paixu) {
                this.paixu = paixu;
            }

            public int getJingjiu() {
                return jingjiu;
            }

            public void setJingjiu(int jingjiu) {
                this.jingjiu = jingjiu;
            }

            public String getXheight() {
                return xheight;
            }

            public void setXheight(String xheight) {
                this.xheight = xheight;
            }

            public int getItem_type() {
                return item_type;
            }

            public void setItem_type(int item_type) {
                this.item_type = item_type;
            }

            public int getFenlei() {
                return fenlei;
            }

            public void setFenlei(int fenlei) {
                this.fenlei = fenlei;
            }

            public double getAppprice() {
                return appprice;
            }

            public void setAppprice(double appprice) {
                this.appprice = appprice;
            }

            public String getIdcards() {
                return idcards;
            }

            public void setIdcards(String idcards) {
                this.idcards = idcards;
            }

            public String getIdaddress() {
                return idaddress;
            }

            public void setIdaddress(String idaddress) {
                this.idaddress = idaddress;
            }

            public Object getIsemail() {
                return isemail;
            }

            public void setIsemail(Object isemail) {
                this.isemail = isemail;
            }

            public Object getIsvehicle() {
                return isvehicle;
            }

            public void setIsvehicle(Object isvehicle) {
                this.isvehicle = isvehicle;
            }

            public Object getTime_limit() {
                return time_limit;
            }

            public void setTime_limit(Object time_limit) {
                this.time_limit = time_limit;
            }

            public int getCommission() {
                return commission;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            public double getXyhprice123() {
                return xyhprice123;
            }

            public void setXyhprice123(double xyhprice123) {
                this.xyhprice123 = xyhprice123;
            }

            /**
             * Boolean getters use the is prefix, so the accessor for toggle is isToggle and the
             * one for ticketToggle is isTicketToggle, not getToggle.
             */
            public boolean isToggle() {
                return toggle;
            }

            public void setToggle(boolean toggle) {
                this.toggle = toggle;
            }

            public boolean isTicketToggle() {
                return ticketToggle;
            }

            public void setTicketToggle(boolean ticketToggle) {
                this.ticketToggle = ticketToggle;
            }

        }
    }
}
