/*
 * Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp.rest.RequestQueue). Not the maker's
 * code: the app only stores one and stops it, so it does nothing.
 */
package com.yanzhenjie.nohttp.rest;

public class RequestQueue {

    public void stop() {
    }
}
