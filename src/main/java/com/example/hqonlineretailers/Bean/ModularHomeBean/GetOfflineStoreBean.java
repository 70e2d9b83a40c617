/*
 * Holds the answer describing one offline store, inside a single DataBean beside the inherited
 * code and errMsg. The DataBean carries a name, a type, a sales count, a score, phone, address,
 * latitude and longitude, and two text blocks, detail and payIntro. Fields are set and read
 * directly, with no checks or conversions.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/getOfflineStore. */
public class GetOfflineStoreBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String type;
        /**
         * Boxed, so saleNum may be null; unboxing a missing value throws NullPointerException.
         */
        private Integer saleNum;
        /**
         * Primitive double, so a missing score reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        private double score;
        private String phone;
        private String address;
        /**
         * Primitive doubles default to 0.0, so a store whose lat and lng were never set reads as
         * the point 0.0, 0.0 rather than as missing.
         */
        private double lat;
        private double lng;
        private String detail;
        private String payIntro;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(Integer saleNum) {
            this.saleNum = saleNum;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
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

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPayIntro() {
            return payIntro;
        }

        public void setPayIntro(String payIntro) {
            this.payIntro = payIntro;
        }
    }
}
