/*
 * Receives an untyped Gson JsonObject, so implementers must read fields by name themselves.
 */
package com.sobot.chat.mvp.view;

import com.google.gson.JsonObject;

public interface GgView {
    void successGg(JsonObject jsonObject);
}
