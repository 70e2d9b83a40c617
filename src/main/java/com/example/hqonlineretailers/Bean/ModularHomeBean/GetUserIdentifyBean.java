/*
 * Holds an identity answer: one DataBean with a name, an ID card number, a bank card number and a
 * bank phone, all kept as Strings, beside the inherited code and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/getUserIdentify. */
public class GetUserIdentifyBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Kept as a String rather than a number, so leading zeros and non-digit characters stay
         * unchanged.
         */
        private String idCard;
        private String bankCard;
        private String bankPhone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public void setBankPhone(String bankPhone) {
            this.bankPhone = bankPhone;
        }
    }
}
