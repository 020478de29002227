/*
 * Wraps one nested MsgBean holding the version answer; callers reach the flag through
 * getMsg().getMsg(), which throws NullPointerException if the outer msg was never set.
 */
package com.sobot.chat.bean;

/**
 * Reply to Android_APP_Update: msg.msg "yes" means a newer version exists.
 */
public class VisionBean {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
        private String version_new;
        private String forced_to_update;
        /**
         * Test with "yes".equals(msg) so that a null flag reads as no newer version instead of
         * throwing.
         */
        private String msg;

        public String getVersion_new() {
            return version_new;
        }

        public void setVersion_new(String version_new) {
            this.version_new = version_new;
        }

        public String getForced_to_update() {
            return forced_to_update;
        }

        public void setForced_to_update(String forced_to_update) {
            this.forced_to_update = forced_to_update;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
