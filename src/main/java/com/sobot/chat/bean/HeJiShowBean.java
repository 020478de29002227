/*
 * Plain holder for one collection reply: picture, city name and int id at the top level, plus a
 * list of entries. Getters return fields as stored, so an unset list reads as null.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to collection: the city collection, its picture and id, and its entries.
 */
public class HeJiShowBean {
    private String pic;
    private String city_name;
    private int juheid;
    /**
     * Each entry keeps only its juhename. It is null until setData is called.
     */
    private List<DataBean> data;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getJuheid() {
        return juheid;
    }

    public void setJuheid(int juheid) {
        this.juheid = juheid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String juhename;

        public String getJuhename() {
            return juhename;
        }

        public void setJuhename(String juhename) {
            this.juhename = juhename;
        }
    }
}
