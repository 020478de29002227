/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.sobot.chat.mvp.view;

public interface WxBDView {
}
