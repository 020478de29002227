/*
 * Holds a status code and a list of notices, each a time and a text, as plain fields; the getter
 * returns the same list reference that was set.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to sms_info: the user's notices (addtime in unix seconds).
 */
public class XiaoXiBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Seconds as text: Long.parseLong gives the number, and times 1000L gives milliseconds;
         * null or empty text makes the parse throw NumberFormatException.
         */
        private String addtime;
        private String notes;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }
}
