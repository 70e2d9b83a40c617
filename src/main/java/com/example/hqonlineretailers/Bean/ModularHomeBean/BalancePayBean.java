/*
 * data is a primitive boolean, so it starts false and can never be null.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST pay/balancePay. */
public class BalancePayBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
