/*
 * Wraps an int code, an int errorCode and a list of MsgBean entries, each entry holding display,
 * price, type and time fields. Accessors only store and return values. code and errorCode default
 * to 0 and msg to null, so callers must check msg before iterating. No logic here decides which of
 * code or errorCode marks success.
 */
package com.sobot.chat.bean;

import java.util.List;

public class QueHuoAllBean {
    /**
     * errorCode and code are separate ints that this class never compares or combines.
     */
    private int errorCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, or null when no list was set; an empty list and a missing
     * one are different cases for callers.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    private int code;
    private List<MsgBean> msg;

    /**
     * Static nested type, so entries can be built without an outer QueHuoAllBean.
     */
    public static class MsgBean {
        private String litpic;
        private int click;
        private String shorttitle;
        private String spzt;
        /**
         * Price stays text; nothing here parses shouyeprice into a number.
         */
        private String shouyeprice;
        private int aid;
        /**
         * TKType keeps its capitalised name in both the field and the getTKType and setTKType
         * accessors.
         */
        private String TKType;
        /**
         * type and jqtype are separate Strings; neither is derived from the other or from typeid.
         */
        private String jqtype;
        private String shortvenue;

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

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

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

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTKType() {
            return TKType;
        }

        public void setTKType(String TKType) {
            this.TKType = TKType;
        }

        public String getJqtype() {
            return jqtype;
        }

        public void setJqtype(String jqtype) {
            this.jqtype = jqtype;
        }

        public String getShortvenue() {
            return shortvenue;
        }

        public void setShortvenue(String shortvenue) {
            this.shortvenue = shortvenue;
        }

        public int getSenddate() {
            return senddate;
        }

        public void setSenddate(int senddate) {
            this.senddate = senddate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * senddate is an int here while uptime, endtime and kydate are Strings, so time values in
         * one entry come in two forms.
         */
        private int senddate;
        private String type;

        public int getQuehuo_id() {
            return quehuo_id;
        }

        public void setQuehuo_id(int quehuo_id) {
            this.quehuo_id = quehuo_id;
        }

        public int getProductnoticetime() {
            return productnoticetime;
        }

        public void setProductnoticetime(int productnoticetime) {
            this.productnoticetime = productnoticetime;
        }

        public String getMarvellous() {
            return marvellous;
        }

        public void setMarvellous(String marvellous) {
            this.marvellous = marvellous;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getKydate() {
            return kydate;
        }

        public void setKydate(String kydate) {
            this.kydate = kydate;
        }

        public String getQupiaolei() {
            return qupiaolei;
        }

        public void setQupiaolei(String qupiaolei) {
            this.qupiaolei = qupiaolei;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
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

        /**
         * quehuo_id and productnoticetime are ints that default to 0, which cannot be told apart
         * from a stored 0.
         */
        private int quehuo_id;
        private int productnoticetime;
        private String marvellous;
        /**
         * typeid is a String in this type but an int in JqGengDuoBean, LogisticsJsonBean,
         * JingQuListBean and JingXuanBean.
         */
        private String typeid;
        private String kydate;
        private String qupiaolei;
        private String endtime;
        private String uptime;
        private String venue;
    }
}
