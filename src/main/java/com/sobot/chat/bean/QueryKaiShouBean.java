/*
 * Wraps a list of MsgBean entries. The accessors store and return the same list reference, and an
 * unset list stays null.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to sale_list: the shows the user asked to be told about when sales open.
 */
public class QueryKaiShouBean {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * This MsgBean is a separate type from MsgModel.MsgBean and TkDanBean.MsgBean, so a file using
     * more than one of them must qualify each by its outer class, for example
     * QueryKaiShouBean.MsgBean.
     */
    public static class MsgBean {
        private int aid;
        /**
         * dengji_id is a separate int from aid. Both default to 0 when not set, so a 0 cannot tell
         * an unset id from a real one.
         */
        private int dengji_id;
        private String litpic;
        private String shorttitle;
        /**
         * kydate is held as text, so ordering by it compares strings character by character.
         */
        private String kydate;
        private String shouyeprice;
        private String spzt;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getDengji_id() {
            return dengji_id;
        }

        public void setDengji_id(int dengji_id) {
            this.dengji_id = dengji_id;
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
    }
}
