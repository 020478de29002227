/*
 * Stand-in for JPush's JPushMessage (cn.jpush.android.api.JPushMessage). Not the maker's code: the app only
 * passes it on, so it has no members.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
