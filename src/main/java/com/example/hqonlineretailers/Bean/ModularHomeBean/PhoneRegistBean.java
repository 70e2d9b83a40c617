/*
 * Answer whose data is a single String, stored and returned unchanged beside the inherited code
 * and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST login/phoneRegist. */
public class PhoneRegistBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
