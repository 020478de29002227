package com.sobot.chat.bean;

/**
 * Reply passed to XieChengView.
 */
public class XieChengBean {
}
