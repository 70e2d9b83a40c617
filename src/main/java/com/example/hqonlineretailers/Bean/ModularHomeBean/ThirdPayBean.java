/*
 * Answer whose data is typed Object, so readers must check its runtime type and cast it before
 * use.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST pay/thirdPay. */
public class ThirdPayBean extends ResultBean {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
