/*
 * Answer whose data is one BigDecimal amount, null until set; arithmetic on it needs BigDecimal
 * methods rather than operators.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of GET vip/getTaskInfo. */
public class TaskInfoBean extends ResultBean {
    private BigDecimal data;

    public BigDecimal getData() {
        return data;
    }

    public void setData(BigDecimal data) {
        this.data = data;
    }
}
