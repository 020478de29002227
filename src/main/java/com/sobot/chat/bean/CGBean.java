package com.sobot.chat.bean;

/**
 * Has no fields or methods: the venue screens only declare a field of this type.
 */
public class CGBean {
}
