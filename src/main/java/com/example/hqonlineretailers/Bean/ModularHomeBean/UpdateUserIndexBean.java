/*
 * Answer whose data is a primitive boolean, starting false, so an unset value cannot be told apart
 * from false.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST vip/updateUserIndex. */
public class UpdateUserIndexBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
