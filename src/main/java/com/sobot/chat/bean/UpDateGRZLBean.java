/*
 * Holds three text fields of the saved profile with plain getters and setters; it has no status
 * code, so success cannot be read from this object.
 */
package com.sobot.chat.bean;

/**
 * Reply to getsex: the personal data as saved.
 */
public class UpDateGRZLBean {
    private String uname;
    private String sex;
    private String birthday;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
