package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET login/checkVerifyCode. */
public class CheckVerifyCodeBean {
    private Integer code;
    private String errMsg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
