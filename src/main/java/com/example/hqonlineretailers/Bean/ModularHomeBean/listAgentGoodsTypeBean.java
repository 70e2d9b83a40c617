/*
 * Holds a list of goods types, each DataBean pairing a boxed Integer id with a name string, beside
 * the inherited code and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.util.List;

/** Answer of GET shop/listAgentGoodsType. */
public class listAgentGoodsTypeBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Boxed id may be null; unboxing it into an int throws NullPointerException.
         */
        private Integer id;
        private String name;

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
    }
}
