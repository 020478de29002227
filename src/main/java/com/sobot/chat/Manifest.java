/*
 * Holds one permission name string as a nested constant.
 */
package com.sobot.chat;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.sobot.chat.permission.JPUSH_MESSAGE";
  }
}
