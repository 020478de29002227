/*
 * The outer class declares no fields of its own, only the static nested MsgBean, so a TkDanBean
 * instance carries no data and a list of entries has to be typed with TkDanBean.MsgBean.
 */
package com.sobot.chat.bean;

/**
 * Refund order list; TkDanAdapter shows its MsgBean entries.
 */
public class TkDanBean {
    /**
     * MsgBean is static, so it is created without an outer instance; its accessors pass values
     * through unchanged.
     */
    public static class MsgBean {
        private String litpic;
        private String title;
        private String price;
        private String state;
        /**
         * cartcount is the only int and defaults to 0. price and state are text, so arithmetic on
         * them needs parsing and tests on them need equals.
         */
        private int cartcount;
        private String mpcoordinate;

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getCartcount() {
            return cartcount;
        }

        public void setCartcount(int cartcount) {
            this.cartcount = cartcount;
        }

        public String getMpcoordinate() {
            return mpcoordinate;
        }

        public void setMpcoordinate(String mpcoordinate) {
            this.mpcoordinate = mpcoordinate;
        }
    }
}
