/*
 * Base envelope that the answer classes in this package extend to inherit a numeric code and an
 * error message; it has no logic beyond getters and setters.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** The server's answer envelope; errMsg null means success. */
public class ResultBean {
    /**
     * Boxed, so code may be null; unboxing it into an int throws NullPointerException.
     */
    private Integer code;
    private String errMsg;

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
}
