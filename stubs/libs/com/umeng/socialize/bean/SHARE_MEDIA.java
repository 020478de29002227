/*
 * Stand-in for U-Share's SHARE_MEDIA (com.umeng.socialize.bean.SHARE_MEDIA). Not the maker's
 * code: only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA, QZONE, WEIXIN_CIRCLE
}
