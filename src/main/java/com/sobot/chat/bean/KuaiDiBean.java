/*
 * Holds an int code plus waybill_no and delivery_company_name Strings; each accessor reads or
 * writes one field, and code is 0 until set.
 */
package com.sobot.chat.bean;

public class KuaiDiBean {
    private int code;

    private String waybill_no;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWaybill_no() {
        return waybill_no;
    }

    public void setWaybill_no(String waybill_no) {
        this.waybill_no = waybill_no;
    }

    public String getDelivery_company_name() {
        return delivery_company_name;
    }

    public void setDelivery_company_name(String delivery_company_name) {
        this.delivery_company_name = delivery_company_name;
    }

    private String delivery_company_name;
}
