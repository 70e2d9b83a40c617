/*
 * Deletion outcome as a primitive boolean, false by default and never null.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/deleteAddress. */
public class DeleteAddressBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
