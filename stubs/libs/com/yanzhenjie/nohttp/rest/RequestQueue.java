/*
 * Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp.rest.RequestQueue). Not the maker's
 * code: the app only stores one, so it has no members and does nothing.
 */
package com.yanzhenjie.nohttp.rest;

public class RequestQueue {
}
