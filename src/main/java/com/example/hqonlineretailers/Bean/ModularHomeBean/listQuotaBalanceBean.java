package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;
import java.util.List;

/** Answer of GET vip/listQuotaBalance. */
public class listQuotaBalanceBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String year;
        private List<ItemsBeanX> items;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        public static class ItemsBeanX {
            private String month;
            private BigDecimal sum;
            private List<ItemsBean> items;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public BigDecimal getSum() {
                return sum;
            }

            public void setSum(BigDecimal sum) {
                this.sum = sum;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {
                private Integer period;
                private BigDecimal pay;

                public Integer getPeriod() {
                    return period;
                }

                public void setPeriod(Integer period) {
                    this.period = period;
                }

                public BigDecimal getPay() {
                    return pay;
                }

                public void setPay(BigDecimal pay) {
                    this.pay = pay;
                }
            }
        }
    }
}
