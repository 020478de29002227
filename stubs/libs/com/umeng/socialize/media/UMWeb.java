/*
 * Stand-in for U-Share's UMWeb (com.umeng.socialize.media.UMWeb), a web page share. Not the
 * maker's code: the members the app's ShareUtils needs; it keeps what it is given.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
