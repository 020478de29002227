package com.sobot.chat.bean;

/**
 * The extras of an opened push notification: type ("yc", "jq", "jq_oid", "yc_oid"), aid, oid.
 */
public class JgBean1 {
    private String type;
    private String aid;
    private String oid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
