/*
 * Stores one visitor as four strings with pass-through accessors; any unset field reads as null.
 */
package com.sobot.chat.bean;

/**
 * A visitor kept in the local JQData table.
 */
public class JqPreseonBean {
    private String name;
    private String id_card;
    /**
     * aid is a String here but an int in the search and order beans, so matching them needs
     * Integer.parseInt or String.valueOf.
     */
    private String aid;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
