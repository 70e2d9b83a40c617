/*
 * Holds the offline store listing answer: one DataBean that combines a single agent shop with a
 * list of stores. The agent shop carries an id, a name and a head image. Each store repeats those
 * three fields and adds a score, a sales count, a distance, an address and a phone. The two nested
 * classes are unrelated types despite their shared fields, so code handling both must read each
 * one separately.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.util.List;

/** Answer of POST shop/listOffline. */
public class listOfflineBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A single object, not a list; it is null until set, so check it before reading its name
         * or image.
         */
        private AgentShopBean agentShop;
        /**
         * Null until set and independent of agentShop, so one can be present while the other is
         * missing.
         */
        private List<StoresBean> stores;

        public AgentShopBean getAgentShop() {
            return agentShop;
        }

        public void setAgentShop(AgentShopBean agentShop) {
            this.agentShop = agentShop;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        /**
         * Only three fields; it shares id, name and headImg with StoresBean, but neither class
         * extends the other.
         */
        public static class AgentShopBean {
            private Integer id;
            private String name;
            private String headImg;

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

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }

        public static class StoresBean {
            private Integer id;
            private String name;
            private String headImg;
            /**
             * Primitive double, so a missing score reads as 0.0, the same as a real zero.
             */
            private double score;
            /**
             * Boxed, so saleNum may be null, unlike score; unboxing a missing value throws
             * NullPointerException.
             */
            private Integer saleNum;
            /**
             * Kept as a String, so sorting stores by it compares text: for example "10" sorts
             * before "9" unless the values are parsed first.
             */
            private String distance;
            private String address;
            private String phone;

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

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public Integer getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(Integer saleNum) {
                this.saleNum = saleNum;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
