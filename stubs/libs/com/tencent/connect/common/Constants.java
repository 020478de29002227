/*
 * Stand-in for the QQ open SDK's Constants (com.tencent.connect.common.Constants). Not the
 * maker's code: only the constant the app reads, with the value the app also uses literally.
 */
package com.tencent.connect.common;

public final class Constants {

    /** Request code of the QQ sign-in activity result. */
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
