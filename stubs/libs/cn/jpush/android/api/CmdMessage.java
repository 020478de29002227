/*
 * Stand-in for JPush's CmdMessage (cn.jpush.android.api.CmdMessage). Not the maker's code: the app only
 * passes it on, so it has no members.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
