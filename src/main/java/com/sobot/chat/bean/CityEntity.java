package com.sobot.chat.bean;

/**
 * Has no fields or methods: no caller reads an entry of the city list yet.
 */
public class CityEntity {
}
