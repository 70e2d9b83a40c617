/*
 * Holds the offline order answer. Its one DataBean carries a name, a total count, two BigDecimal
 * amounts named fee and settelment, and a list of ItemsBean records. Each record has a consumption
 * number, content text and a creation time.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of POST shop/listOfflineOrder. */
public class listOfflineOrderBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Stored as given and not computed from items, so total and items.size() can disagree.
         */
        private Integer total;
        private BigDecimal fee;
        /**
         * No relation between fee and settelment is enforced here; each amount is only stored.
         */
        private BigDecimal settelment;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public BigDecimal getFee() {
            return fee;
        }

        public void setFee(BigDecimal fee) {
            this.fee = fee;
        }

        public BigDecimal getSettelment() {
            return settelment;
        }

        public void setSettelment(BigDecimal settelment) {
            this.settelment = settelment;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private String consumNo;
            private String content;
            /**
             * Boxed Long, null until set, whereas listInviteBillBean items keep createTime as a
             * String.
             */
            private Long createTime;

            public String getConsumNo() {
                return consumNo;
            }

            public void setConsumNo(String consumNo) {
                this.consumNo = consumNo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
