/*
 * Answer whose payload is one String held in data next to the inherited code and errMsg; no
 * parsing applies.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET general/getServerTel. */
public class GetServerTelBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
