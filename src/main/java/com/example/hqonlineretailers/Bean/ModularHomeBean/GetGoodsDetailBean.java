/*
 * Carries one product's detail in a nested DataBean. Its price is an exact BigDecimal and its
 * images are a list of Strings. data may be null, so check it before reading any field.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of GET shop/getGoodsDetail. */
public class GetGoodsDetailBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a boxed Integer and is the value goodsData.setGoodsId takes when this product is
         * ordered. It is null if absent.
         */
        private Integer id;
        private String name;
        /**
         * BigDecimal price stays exact. Multiplying by a quantity, e.g. 19.90 × 3, gives exactly
         * 59.70.
         */
        private BigDecimal price;
        /**
         * saleNum is an Integer, so it is null rather than 0 when absent. Unbox it only after a
         * null check.
         */
        private Integer saleNum;
        private String phone;
        private String detail;
        /**
         * getCoverImgs hands back the stored list itself, not a copy, so editing it changes this
         * bean. The list is null when no images were set.
         */
        private List<String> coverImgs;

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

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public Integer getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(Integer saleNum) {
            this.saleNum = saleNum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public List<String> getCoverImgs() {
            return coverImgs;
        }

        public void setCoverImgs(List<String> coverImgs) {
            this.coverImgs = coverImgs;
        }
    }
}
