package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of GET vip/listUserQuota. */
public class listUserQuotaBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BigDecimal sum;
        private BigDecimal single;
        private List<ItemsBean> items;

        public BigDecimal getSum() {
            return sum;
        }

        public void setSum(BigDecimal sum) {
            this.sum = sum;
        }

        public BigDecimal getSingle() {
            return single;
        }

        public void setSingle(BigDecimal single) {
            this.single = single;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            private Integer id;
            private Integer period;
            private Integer status;
            private BigDecimal total;
            private BigDecimal used;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getPeriod() {
                return period;
            }

            public void setPeriod(Integer period) {
                this.period = period;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public BigDecimal getTotal() {
                return total;
            }

            public void setTotal(BigDecimal total) {
                this.total = total;
            }

            public BigDecimal getUsed() {
                return used;
            }

            public void setUsed(BigDecimal used) {
                this.used = used;
            }
        }
    }
}
