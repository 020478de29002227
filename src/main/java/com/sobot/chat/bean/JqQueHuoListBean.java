package com.sobot.chat.bean;

/**
 * Has no fields or methods: no caller reads this reply.
 */
public class JqQueHuoListBean {
}
