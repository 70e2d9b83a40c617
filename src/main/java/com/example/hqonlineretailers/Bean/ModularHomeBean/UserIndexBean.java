/*
 * Holds the user home answer: one DataBean with a head image, name, phone, balance and a
 * consumption state, plus a nested OrderInfoBean with a state, a back time and an amount. Reading
 * goes from data to orderInfo and then to its fields. Each level can be null, so callers check
 * every level before chaining getters.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of GET vip/getUserIndex. */
public class UserIndexBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String headimg;
        private String name;
        private String phone;
        /**
         * BigDecimal keeps the balance exact; compare it with compareTo, because equals treats 5.0
         * and 5.00 as different.
         */
        private BigDecimal balance;
        /**
         * Boxed Integer, so unboxing a missing value throws NullPointerException.
         */
        private Integer consumstate;
        /**
         * Nested object, null until set; getOrderInfo().getMoney() throws NullPointerException
         * when orderInfo is missing.
         */
        private OrderInfoBean orderInfo;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public Integer getConsumstate() {
            return consumstate;
        }

        public void setConsumstate(Integer consumstate) {
            this.consumstate = consumstate;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Has the same state, backTime and money fields as GetMyOrderInfoBean.DataBean, but no
         * consum. It is a separate class, so a change to one does not reach the other.
         */
        public static class OrderInfoBean {
            private Integer state;
            private String backTime;
            private BigDecimal money;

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
        }
    }
}
