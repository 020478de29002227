package com.sobot.chat.bean;

/**
 * One small scenic banner slide (getShuffling); jqyc "jq" opens a scenic spot.
 */
public class JingQuLittleBannerBean {
    private int id;
    private String url;
    private String jqyc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJqyc() {
        return jqyc;
    }

    public void setJqyc(String jqyc) {
        this.jqyc = jqyc;
    }
}
