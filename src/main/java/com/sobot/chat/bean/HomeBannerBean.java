package com.sobot.chat.bean;

/**
 * One home banner slide; jqyc tells whether it opens a scenic spot ("jq") or a show.
 */
public class HomeBannerBean {
    private int id;
    private String listpic;
    private String jqyc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListpic() {
        return listpic;
    }

    public void setListpic(String listpic) {
        this.listpic = listpic;
    }

    public String getJqyc() {
        return jqyc;
    }

    public void setJqyc(String jqyc) {
        this.jqyc = jqyc;
    }
}
