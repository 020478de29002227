/*
 * Two-level data holder: the outer msg list holds one MsgBean per venue, and each MsgBean holds
 * its own showBeanList of ShowBean entries. The accessors only store and return the list
 * references they are given, so a caller that changes a returned list changes the model. Nothing
 * here fills the lists, and an unset list stays null, so callers check for null before iterating.
 */
package com.sobot.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Venue list parsed from the raw getChangGuanList reply: one MsgBean per venue.
 */
public class MsgModel {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * MsgBean is static, so its instances exist without an outer MsgModel. Neither it nor MsgModel
     * implements Serializable, so writing either with ObjectOutputStream throws
     * NotSerializableException.
     */
    public static class MsgBean {
        private int aid;
        private String title;
        private String litpic;
        private String address;
        private int scene;
        /**
         * show is typed Object, so whatever it holds must be checked and cast before use. This
         * class never converts it into showBeanList; the two are set independently through their
         * own setters.
         */
        private Object show;
        private List<ShowBean> showBeanList;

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

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public Object getShow() {
            return show;
        }

        public void setShow(Object show) {
            this.show = show;
        }

        public List<ShowBean> getShowBeanList() {
            return showBeanList;
        }

        public void setShowBeanList(List<ShowBean> showBeanList) {
            this.showBeanList = showBeanList;
        }

        /**
         * ShowBean implements Serializable with no declared serialVersionUID, so Java derives one
         * from the class shape. Adding or removing a field changes it, and reading back a stream
         * written before the change then fails with InvalidClassException.
         */
        public static class ShowBean implements Serializable {
            private int id;
            private int aid;
            private String title;
            private String litpic;
            private String venue;
            /**
             * uptime is held as text, not a date type, so any date arithmetic needs parsing first.
             */
            private String uptime;
            private String shouyeprice;
            private String spzt;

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

            public String getVenue() {
                return venue;
            }

            public void setVenue(String venue) {
                this.venue = venue;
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

            public String getSpzt() {
                return spzt;
            }

            public void setSpzt(String spzt) {
                this.spzt = spzt;
            }
        }
    }
}
