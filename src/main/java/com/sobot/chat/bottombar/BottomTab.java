package com.sobot.chat.bottombar;

/**
 * A plain bottom tab: a title and a tag.
 */
public class BottomTab implements TabItem {
    private final String title;
    private final String tag;

    public BottomTab(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
