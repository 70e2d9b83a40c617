/*
 * Answer whose data is one boxed Integer; it stays null when unset, and unboxing it then throws
 * NullPointerException.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST shop/insertMallOrder. */
public class InsertMallOrderBean extends ResultBean {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
