/*
 * Receives an untyped Gson JsonArray, leaving the parsing of each element to the implementer.
 */
package com.sobot.chat.mvp.view;

import com.google.gson.JsonArray;

public interface PhoneKfView {
    void successPhone(JsonArray jsonArray);
}
