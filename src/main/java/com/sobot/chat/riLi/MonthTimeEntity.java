package com.sobot.chat.riLi;

/**
 * One month row of the calendar list; month runs from 1 (January) to 12.
 */
public class MonthTimeEntity {
    private int year;
    private int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
