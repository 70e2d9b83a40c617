/*
 * Answer whose data is a single String value, stored and returned as given beside the inherited
 * code and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET general/getQiNiuToken. */
public class GetQiNiuTokenBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
