/*
 * Plain holder for one collection: an int id, a name, a city name and a picture. Each field has a
 * getter and setter with no checks.
 */
package com.sobot.chat.bean;

/**
 * One collection in the collection_list reply.
 */
public class GengDuoHJBean {
    /**
     * An int here, the same type as HeJiShowBean.juheid, so the two can be compared directly.
     */
    private int juheid;
    private String juhename;
    private String city_name;
    private String pic;

    public int getJuheid() {
        return juheid;
    }

    public void setJuheid(int juheid) {
        this.juheid = juheid;
    }

    public String getJuhename() {
        return juhename;
    }

    public void setJuhename(String juhename) {
        this.juhename = juhename;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
