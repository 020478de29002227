package com.sobot.chat.bean;

/**
 * Has no fields or methods: nobody reads the reply to this call.
 */
public class CancleKiaShowBean {
}
