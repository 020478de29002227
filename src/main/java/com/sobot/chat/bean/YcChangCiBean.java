/*
 * Holds the three integer ids of one session, its time as text and a local selection flag, with
 * plain getters and setters.
 */
package com.sobot.chat.bean;

/**
 * One session of a show (element of the getYcChangCi list); cheack is a local flag.
 */
public class YcChangCiBean {
    private int id;
    private int item_id;
    private int dm_perform_id;
    private String datetime;
    /**
     * Defaults to false; each instance holds its own flag, so keeping a single session marked
     * means clearing the others whenever one is set.
     */
    private boolean cheack;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getDm_perform_id() {
        return dm_perform_id;
    }

    public void setDm_perform_id(int dm_perform_id) {
        this.dm_perform_id = dm_perform_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public boolean isCheack() {
        return cheack;
    }

    public void setCheack(boolean cheack) {
        this.cheack = cheack;
    }
}
