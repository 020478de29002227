package com.sobot.chat.bean;

/**
 * One customer-service phone number from customer_mobile, filled by hand.
 */
public class PhoneKfBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
