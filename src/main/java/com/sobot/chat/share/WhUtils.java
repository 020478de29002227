/*
 * Shares a web link by turning any null or empty title, text, image or link into an empty string,
 * mapping an integer target to a SHARE_MEDIA value, and passing all of it to ShareUtils.shareWeb
 * along with the app launcher icon resource.
 */
package com.sobot.chat.share;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.sobot.chat.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WhUtils {
    public static void shared(AppCompatActivity context, int type, String title, String content, String img, String url) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // QQ is the default, so any type outside 0 to 4, such as 7, still shares to QQ.
        SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;
        if (type == 0) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (type == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            shareMedia = SHARE_MEDIA.SINA;
        } else if (type == 3) {
            shareMedia = SHARE_MEDIA.QZONE;
        } else if (type == 4) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        ShareUtils.shareWeb(context, url, title, content, img, R.mipmap.ic_launcher, shareMedia);
    }
}
