package com.sobot.chat.bottombar;

/**
 * One entry of the bottom navigation: the title its tab shows and the tag the tab carries, which
 * the listeners read back with {@code getTag()}.
 */
public interface TabItem {
    String getTitle();

    String getTag();
}
