package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST pay/thirdPay. */
public class ThirdPayBean {
    private Integer code;
    private String errMsg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
