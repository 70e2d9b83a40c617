/*
 * Holds one address as a nested DataBean with the same name, phone and place fields that
 * UpdateAddressPostBean sends. data itself can be null, so getData().getName() throws if no
 * address came back.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/getAddress. */
public class GetAddressBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested type, so it needs no outer GetAddressBean to be created. It has no id field,
     * so this answer alone does not supply the id that UpdateAddressPostBean.setId takes.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * is_default keeps its underscore, unlike isDefault in UpdateAddressPostBean, so values
         * have to be copied across by hand. As an Integer it may be null, and unboxing that throws
         * NullPointerException.
         */
        private Integer is_default;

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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Integer getIs_default() {
            return is_default;
        }

        public void setIs_default(Integer is_default) {
            this.is_default = is_default;
        }
    }
}
