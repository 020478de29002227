/*
 * Holds one ticket price entry with pass-through accessors: the prices are text, the three counts
 * are ints, and selete is a boolean that starts false.
 */
package com.sobot.chat.bean;

/**
 * One ticket price of a show session (element of the getYcPiaoMian list); selete is a local flag.
 */
public class PiaoMianBean {
    private int id;
    private String title;
    /**
     * price and sprice are strings, so totals need parsing; for example, two of "80.00" gives 2 *
     * Double.parseDouble("80.00") = 160.0.
     */
    private String price;
    private String sprice;
    /**
     * The setters store any int, including negatives; num, limit and count are not checked against
     * one another here.
     */
    private int num;
    private int limit;
    private int count;
    private boolean selete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
