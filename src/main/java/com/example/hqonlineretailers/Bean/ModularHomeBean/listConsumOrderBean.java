/*
 * Holds a list of consumption orders. Each DataBean carries an id, an order number, the store's id
 * and name, a BigDecimal amount, a creation time held as a Long, and an Integer eva value. Nothing
 * is derived here; every field is stored and returned as given, beside the inherited code and
 * errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of POST shop/listConsumOrder. */
public class listConsumOrderBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer id;
        private String orderNo;
        /**
         * storeId and storeName are stored independently, so nothing keeps them consistent with
         * each other.
         */
        private Integer storeId;
        private String storeName;
        /**
         * BigDecimal keeps the amount exact; compare it with compareTo, not equals, which also
         * compares scale.
         */
        private BigDecimal money;
        /**
         * Boxed Long, null until set; unboxing a missing value into a long throws
         * NullPointerException.
         */
        private Long createTime;
        /**
         * Boxed Integer, so eva may be null, and code reading it as an int must check for null
         * first.
         */
        private Integer eva;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Integer getStoreId() {
            return storeId;
        }

        public void setStoreId(Integer storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public Integer getEva() {
            return eva;
        }

        public void setEva(Integer eva) {
            this.eva = eva;
        }
    }
}
