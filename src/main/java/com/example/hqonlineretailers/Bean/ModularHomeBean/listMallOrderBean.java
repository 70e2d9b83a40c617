/*
 * Holds the mall order list answer: data is a List of DataBean orders. Each order has an id, a
 * mall name, a phone, a state and a nested list of GoodsBean lines carrying cover, name, price and
 * quantity. GoodsBean is also the goods element type of GetMallOrderBean.DataBean, so both answers
 * share one goods shape.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of POST shop/listMallOrder. */
public class listMallOrderBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer id;
        private String mallName;
        private String phone;
        /**
         * Boxed, so state may be null; unboxing a missing value throws NullPointerException.
         */
        private Integer state;
        /**
         * Null until set; each order carries its own goods list, which can be empty or null
         * independently of the other orders.
         */
        private List<GoodsBean> goods;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * A plain line with no computed total; a caller wanting one multiplies price by num, for
         * example 9.90 times 2 gives 19.80.
         */
        public static class GoodsBean {
            private String cover;
            private String name;
            /**
             * BigDecimal keeps the unit price exact; compare prices with compareTo, since equals
             * also compares scale.
             */
            private BigDecimal price;
            /**
             * Boxed, so convert it with BigDecimal.valueOf(num) only after a null check.
             */
            private Integer num;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }
    }
}
