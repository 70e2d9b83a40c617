/*
 * Holds the answer for a single mall order: the inherited code and errMsg plus one DataBean. The
 * DataBean carries buyer contact details, mall name and phone, a transaction number, a start time
 * kept as text, a pay type, a state and the list of ordered goods. Goods reuse the item type of
 * listMallOrderBean, so the order list and this order detail share one goods shape. Every member
 * is a plain field with a getter and setter, and no checks are made.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.util.List;

/** Answer of GET shop/getMallOrder. */
public class GetMallOrderBean extends ResultBean {
    /**
     * Stays null until setData is called, so getData() can return null and callers must check it
     * before chaining getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer id;
        private String name;
        private String phone;
        private String address;
        private String mallName;
        private String mallPhone;
        private String transNo;
        private String timeStart;
        /**
         * Boxed, so payType and state can be null; assigning getPayType() or getState() to an int
         * throws NullPointerException when the value was never set.
         */
        private Integer payType;
        private Integer state;
        /**
         * Element type is listMallOrderBean.DataBean.GoodsBean, so adding, renaming or removing a
         * field there changes the goods of this detail answer as well as those of the order list.
         */
        private List<listMallOrderBean.DataBean.GoodsBean> goods;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getMallPhone() {
            return mallPhone;
        }

        public void setMallPhone(String mallPhone) {
            this.mallPhone = mallPhone;
        }

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }

        public Integer getPayType() {
            return payType;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public List<listMallOrderBean.DataBean.GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<listMallOrderBean.DataBean.GoodsBean> goods) {
            this.goods = goods;
        }
    }
}
