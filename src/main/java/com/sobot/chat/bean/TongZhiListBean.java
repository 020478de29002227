/*
 * Holds a status code, a count and two lists, where each list element is a static nested bean with
 * two text fields. The accessors store and return references unchanged, and unset lists stay null.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to notification_num: pushed recommendations, SMS notices and the unread count.
 */
public class TongZhiListBean {
    private int code;
    /**
     * sms_num is kept apart from sms_data; nothing here ties it to sms_data.size(), so the two can
     * differ.
     */
    private int sms_num;
    private List<PushDataBean> push_data;
    private List<SmsDataBean> sms_data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSms_num() {
        return sms_num;
    }

    public void setSms_num(int sms_num) {
        this.sms_num = sms_num;
    }

    public List<PushDataBean> getPush_data() {
        return push_data;
    }

    public void setPush_data(List<PushDataBean> push_data) {
        this.push_data = push_data;
    }

    public List<SmsDataBean> getSms_data() {
        return sms_data;
    }

    public void setSms_data(List<SmsDataBean> sms_data) {
        this.sms_data = sms_data;
    }

    public static class PushDataBean {
        private String content;
        /**
         * created_at is text, and SmsDataBean's addtime is text as well, so merging both lists in
         * order needs parsing first, since string order is lexical.
         */
        private String created_at;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    public static class SmsDataBean {
        private String notes;
        private String addtime;

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
