/*
 * Holds one response with two int status values and a list of MsgBean entries. Each entry pairs an
 * order string with a QR code string, a voucher id and two int flags. Both classes are plain
 * holders whose getters return exactly what the setters stored.
 */
package com.sobot.chat.bean;

import java.util.List;

public class DaMaiCodeBean {

    /**
     * code and errorCode are separate fields, and both stay 0 when unset, so an unset value reads
     * the same as 0.
     */
    private int code;
    private int errorCode;
    /**
     * Null until setMsg is called. The list is kept by reference, not copied.
     */
    private List<MsgBean> msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private int id;
        private String dm_order;
        private String qr_code;
        private String voucher_id;
        /**
         * validate_status and is_send are plain ints with no range check, so any int value is
         * kept.
         */
        private int validate_status;
        private int is_send;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDm_order() {
            return dm_order;
        }

        public void setDm_order(String dm_order) {
            this.dm_order = dm_order;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getVoucher_id() {
            return voucher_id;
        }

        public void setVoucher_id(String voucher_id) {
            this.voucher_id = voucher_id;
        }

        public int getValidate_status() {
            return validate_status;
        }

        public void setValidate_status(int validate_status) {
            this.validate_status = validate_status;
        }

        public int getIs_send() {
            return is_send;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }
    }
}
