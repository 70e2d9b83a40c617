/*
 * Holds the cart answer as a List of DataBean entries. Each entry describes one cart line: its own
 * id, the goodsId it refers to, a cover, a name, a unit price, a quantity and a boolean judge. All
 * members are plain fields with getters and setters, and none are computed.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of GET shop/listCart. */
public class listCartBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer id;
        /**
         * There are two separate ids: id belongs to this cart entry and goodsId points to the
         * goods, so the two need not match.
         */
        private Integer goodsId;
        private String cover;
        private String name;
        /**
         * BigDecimal keeps the price exact; combining it with num needs BigDecimal.valueOf(num)
         * rather than the * operator.
         */
        private BigDecimal price;
        /**
         * Boxed, so num may be null; unboxing a missing quantity throws NullPointerException.
         */
        private Integer num;
        /**
         * Primitive boolean, false until set, so an entry built without setJudge reads as false.
         */
        private boolean judge;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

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

        public boolean isJudge() {
            return judge;
        }

        public void setJudge(boolean judge) {
            this.judge = judge;
        }
    }
}
