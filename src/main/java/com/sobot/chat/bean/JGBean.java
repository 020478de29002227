package com.sobot.chat.bean;

/**
 * Has no fields or methods: the reply to BindingAuroraPush is not read.
 */
public class JGBean {
}
