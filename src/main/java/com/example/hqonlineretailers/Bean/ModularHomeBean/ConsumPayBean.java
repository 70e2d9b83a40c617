package com.example.hqonlineretailers.Bean.ModularHomeBean;

import java.math.BigDecimal;

/** Answer of POST pay/consumPay. */
public class ConsumPayBean {
    private Integer code;
    private String errMsg;
    private BigDecimal data;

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

    public BigDecimal getData() {
        return data;
    }

    public void setData(BigDecimal data) {
        this.data = data;
    }
}
