/*
 * Maps the nested region JSON onto four levels of beans. Each level below the root carries a name
 * and, except the last, a list of the level beneath it. The nested classes are static and get
 * Java's default no-argument constructor, so fastjson can create them without an outer instance
 * and fill them through the setters. A key missing from the JSON leaves its field null.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import java.util.List;

/**
 * assets/address.json as fastjson reads it: result.provinceItems.province[].city[].area[], each
 * level with its name.
 */
public class AddressBean {
    /**
     * This is the root object, and the whole tree hangs off result.provinceItems.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ProvinceItemsBean provinceItems;

        public ProvinceItemsBean getProvinceItems() {
            return provinceItems;
        }

        public void setProvinceItems(ProvinceItemsBean provinceItems) {
            this.provinceItems = provinceItems;
        }

        public static class ProvinceItemsBean {
            /**
             * The property name comes from getProvince and setProvince and must match the JSON key
             * "province"; renaming them breaks the mapping.
             */
            private List<ProvinceBean> province;

            public List<ProvinceBean> getProvince() {
                return province;
            }

            public void setProvince(List<ProvinceBean> province) {
                this.province = province;
            }

            public static class ProvinceBean {
                private String name;
                /**
                 * AddressSelectionActivity loops over getCity() for every province with no null
                 * check, so each province in the JSON needs a city list.
                 */
                private List<CityBean> city;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public void setCity(List<CityBean> city) {
                    this.city = city;
                }

                public static class CityBean {
                    private String name;
                    private List<AreaBean> area;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public List<AreaBean> getArea() {
                        return area;
                    }

                    public void setArea(List<AreaBean> area) {
                        this.area = area;
                    }

                    public static class AreaBean {
                        /**
                         * This is the leaf level, where an area carries only a name.
                         */
                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
