/*
 * Empty class that declares no fields or methods and does not configure OkHttp.
 */
package com.sobot.chat.mvp.utils;

public class OkhttpUtils {
}
