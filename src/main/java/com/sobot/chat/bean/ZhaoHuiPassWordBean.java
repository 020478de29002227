package com.sobot.chat.bean;

/**
 * Reply to Retrieve_Password.
 */
public class ZhaoHuiPassWordBean {
}
