package com.sobot.chat.share;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * Shares a web link to platform through U-Share: the link with its title and description, and
     * as thumbnail the picture at img, or the icon iconRes when img is empty.
     */
    public static void shareWeb(AppCompatActivity activity, String url, String title, String content, String img, int iconRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(TextUtils.isEmpty(img) ? new UMImage(activity, iconRes) : new UMImage(activity, img));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
