/*
 * Holds the venue detail reply as nested lists: msg holds venue entries, and each entry carries
 * its own list of show entries. Every class is a plain holder with a getter and setter per field
 * and no logic. Lists are returned exactly as stored, so a list that was never set reads as null
 * and callers must check before iterating.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to getChangGuanDetail: the venue entries, each with the shows held there.
 */
public class CgXqBean {
    /**
     * One entry per venue record in the reply; it is null until setMsg is called.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        /**
         * aid is kept as a String here, while ShowBean.id and HeJiXqBean.aid are ints, so code
         * that passes ids between them must convert.
         */
        private String aid;
        private String title;
        private String litpic;
        private String address;
        /**
         * The shows held at this venue. It can be null or empty independently of the venue fields.
         */
        private List<ShowBean> show;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLitpic() {
            return litpic;
        }

        public void setLitpic(String litpic) {
            this.litpic = litpic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        public void setShow(List<ShowBean> show) {
            this.show = show;
        }

        /**
         * One show at the venue: an int id plus text fields. No field is parsed or checked.
         */
        public static class ShowBean {
            private int id;
            private String litpic;
            private String uptime;
            private String shouyeprice;
            /**
             * shouyeprice is kept as text, so any arithmetic on it needs parsing first.
             */
            private String title;
            private String spzt;
            private String venue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLitpic() {
                return litpic;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
        }
    }
}
