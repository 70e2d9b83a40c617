/*
 * Holds a goods list answer: data is a List of DataBean entries, each with an id, a cover string,
 * a goods name and a BigDecimal price.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of POST shop/listAgentGoods. */
public class listAgentGoodsBean extends ResultBean {
    /**
     * Null until set and possibly empty, so iterate only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer id;
        private String cover;
        /**
         * The underscore names goods_name and goods_price stand as written; renaming them changes
         * the getter names that callers use.
         */
        private String goods_name;
        private BigDecimal goods_price;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public BigDecimal getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(BigDecimal goods_price) {
            this.goods_price = goods_price;
        }
    }
}
