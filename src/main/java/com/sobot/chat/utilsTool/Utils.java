package com.sobot.chat.utilsTool;

/**
 * Text helpers.
 */
public class Utils {

    /**
     * Turns HTML that arrives entity-escaped (such as "&lt;p&gt;") back into markup. "&amp;" is
     * undone last, so each entity is decoded only once. Null gives "".
     */
    public static String translation(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
