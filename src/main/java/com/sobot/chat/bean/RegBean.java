package com.sobot.chat.bean;

/**
 * Reply to getregister.
 */
public class RegBean {
}
