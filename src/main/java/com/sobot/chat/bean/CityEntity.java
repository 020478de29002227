package com.sobot.chat.bean;

/**
 * One city of the shenghui list: name is the city name the picker shows and returns.
 */
public class CityEntity {
    private String name;

    public String getName() {
        return name;
    }
}
