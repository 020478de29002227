package com.sobot.chat.utilsTool;

/**
 * A real-name attendee picked for a show order: name and ID card number.
 */
public class SmBean {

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
