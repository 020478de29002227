package com.sobot.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's answer to the app's AMap location requests: no fix. The location SDK runs under
 * Robolectric with its own threads and answers after an uneven time or not at all, so the tests
 * give each startLocation the answer the SDK gives here without the location permission, error
 * 12, on the main looper.
 */
@Implements(AMapLocationClient.class)
public class NoFix {
    private final List<AMapLocationListener> listeners = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        listeners.add(listener);
    }

    @Implementation
    protected void startLocation() {
        final List<AMapLocationListener> to = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener listener : to) {
                    AMapLocation none = new AMapLocation("");
                    none.setErrorCode(12);
                    none.setErrorInfo("缺少定位权限");
                    listener.onLocationChanged(none);
                }
            }
        });
    }
}
