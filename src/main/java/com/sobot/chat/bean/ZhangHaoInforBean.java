/*
 * Holds one account's profile as seven text fields with plain getters and setters; it carries no
 * status code or numeric id, and nothing is checked or derived here.
 */
package com.sobot.chat.bean;

/**
 * The account data of getmy (element of its list).
 */
public class ZhangHaoInforBean {
    private String appimage;
    /**
     * birthday and sex are text like the rest, so any date or choice handling must parse them
     * first and cope with null.
     */
    private String birthday;
    private String openid;
    private String sex;
    /**
     * Unset fields read null, so display code checks each one, for example tel, before use.
     */
    private String tel;
    private String uname;
    private String personal_signature;

    public String getAppimage() {
        return appimage;
    }

    public void setAppimage(String appimage) {
        this.appimage = appimage;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }
}
