/*
 * Carries the withdrawal rule text in data. getMessage returns ResultBean's getErrMsg instead.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET general/drawRule. */
public class DrawRuleBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return getErrMsg();
    }
}
