/*
 * Answer whose data is a primitive boolean, false until set, so unset and false read alike.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/updateCartGoods. */
public class UpdateCartGoodsBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
