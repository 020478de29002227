/*
 * Stand-in for U-Share's ShareAction (com.umeng.socialize.ShareAction). Not the maker's code:
 * written from the app's calls and from what the app's ShareUtils needs. There is no share
 * service here: share() sends nothing; with a callback set it reports onStart and then onCancel
 * for the platform, at once. Stand-in only: each share() is kept in {@link #SHARED} (the platform
 * and the media object), so that a test can see what the app handed over.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    /** Stand-in only: every share so far, oldest first, as {platform, media}. */
    public static final List<Object[]> SHARED = new ArrayList<>();

    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        if (activity != null) {
            ContextUtil.setContext(activity.getApplicationContext());
        }
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARED.add(new Object[]{platform, media});
        if (callback != null) {
            callback.onStart(platform);
            callback.onCancel(platform);
        }
    }
}
