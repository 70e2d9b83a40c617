/*
 * data is a BigDecimal, so a decimal value stays exact. It is null until set.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of POST pay/consumPay. */
public class ConsumPayBean extends ResultBean {
    private BigDecimal data;

    public BigDecimal getData() {
        return data;
    }

    public void setData(BigDecimal data) {
        this.data = data;
    }
}
