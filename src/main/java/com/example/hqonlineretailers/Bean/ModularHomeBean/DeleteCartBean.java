/*
 * Cart deletion outcome as a primitive boolean, which starts false before any value is set.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/deleteCart. */
public class DeleteCartBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
