package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET general/drawRule. */
public class DrawRuleBean {
    private Integer code;
    private String errMsg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return errMsg;
    }
}
