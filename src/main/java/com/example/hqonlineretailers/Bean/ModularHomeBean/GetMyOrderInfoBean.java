/*
 * Carries the answer for a user's order info: the inherited code and errMsg plus one DataBean with
 * a state, a back time kept as text, and two BigDecimal amounts named money and consum.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of GET vip/getMyOrderInfo. */
public class GetMyOrderInfoBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer state;
        private String backTime;
        /**
         * BigDecimal keeps amounts exact; compare them with compareTo, because equals treats 2.0
         * and 2.00 as different values.
         */
        private BigDecimal money;
        private BigDecimal consum;

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public BigDecimal getConsum() {
            return consum;
        }

        public void setConsum(BigDecimal consum) {
            this.consum = consum;
        }
    }
}
