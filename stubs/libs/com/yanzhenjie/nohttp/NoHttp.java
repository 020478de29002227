/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.NoHttp). Not the maker's code: written from the
 * app's calls only. The app creates a request queue in a field initializer and never uses it;
 * this returns an idle queue and needs no initialization.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;

public final class NoHttp {

    private NoHttp() {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
