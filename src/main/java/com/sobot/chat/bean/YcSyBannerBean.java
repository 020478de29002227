package com.sobot.chat.bean;

/**
 * One slide of getycBanner for the show page; jqyc "jq" is a scenic spot, otherwise a show.
 */
public class YcSyBannerBean {
    private int id;
    private String listpic;
    private String title;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJqyc() {
        return jqyc;
    }

    public void setJqyc(String jqyc) {
        this.jqyc = jqyc;
    }
}
