/*
 * Stand-in for JPush's CustomMessage (cn.jpush.android.api.CustomMessage). Not the maker's code: the app only
 * passes it on, so it has no members.
 */
package cn.jpush.android.api;

public class CustomMessage {
}
