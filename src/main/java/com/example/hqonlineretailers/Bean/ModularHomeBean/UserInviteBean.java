/*
 * Holds an invite answer: one DataBean with two Strings, code and qrcode, beside the inherited
 * code and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/getUserInvite. */
public class UserInviteBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This String code is separate from the inherited Integer code of ResultBean;
         * getData().getCode() and getCode() return different fields.
         */
        private String code;
        private String qrcode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
