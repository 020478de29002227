/*
 * Stand-in for U-Share's PlatformConfig (com.umeng.socialize.PlatformConfig). Not the maker's
 * code: written from the app's calls only. It keeps the keys it is given, per platform, and
 * sends them nowhere.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    /** The keys kept for a platform, in the order given (stand-in only), or null. */
    public static String[] getKeys(SHARE_MEDIA platform) {
        String[] keys = KEYS.get(platform);
        return keys == null ? null : keys.clone();
    }
}
