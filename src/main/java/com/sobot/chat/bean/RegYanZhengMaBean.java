package com.sobot.chat.bean;

/**
 * Reply to VerificationCode (registration code).
 */
public class RegYanZhengMaBean {
}
