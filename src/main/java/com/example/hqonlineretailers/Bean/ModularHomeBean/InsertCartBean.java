/*
 * Answer whose data is a primitive boolean; it starts false, so an unset value reads the same as
 * false.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/insertCart. */
public class InsertCartBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
