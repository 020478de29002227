package com.sobot.chat.bean;

/**
 * Reply to wechat_login.
 */
public class WxYanZhengBean {
}
