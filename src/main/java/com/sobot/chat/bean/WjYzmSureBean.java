package com.sobot.chat.bean;

/**
 * Reply to ForgetThePasswordyzm (code checked).
 */
public class WjYzmSureBean {
}
