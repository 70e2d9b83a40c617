package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET shop/getCartCount. */
public class GetCartCountBean {
    private Integer code;
    private String errMsg;
    private Integer data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
