/*
 * Answer carrying one primitive boolean in data, false until set, so a missing value and false
 * look identical.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST vip/insertDraw. */
public class InsertDrawBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
