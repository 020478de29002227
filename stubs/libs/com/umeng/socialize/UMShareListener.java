/*
 * Stand-in for U-Share's UMShareListener (com.umeng.socialize.UMShareListener). Not the maker's
 * code: the callbacks a share reports to (the stand-in ShareAction reports onStart, then
 * onCancel).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable error);

    void onCancel(SHARE_MEDIA platform);
}
