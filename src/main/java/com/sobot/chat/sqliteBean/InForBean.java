package com.sobot.chat.sqliteBean;

/**
 * One row of the local InFor table: a name and a card number.
 */
public class InForBean {
    private String name;
    private String card;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
