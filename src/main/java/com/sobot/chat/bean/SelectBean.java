/*
 * Holds a single name string; it stays null until setName is called.
 */
package com.sobot.chat.bean;

/**
 * One row of SelectAdapter.
 */
public class SelectBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
