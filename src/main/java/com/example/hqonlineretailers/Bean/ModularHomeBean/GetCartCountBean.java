/*
 * data is a boxed Integer. Reading a null value into an int throws NullPointerException.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/getCartCount. */
public class GetCartCountBean extends ResultBean {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
