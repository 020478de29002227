package com.sobot.chat.bean;

/**
 * Reply to ForgetThePassword (code sent).
 */
public class WjYzmBean {
}
