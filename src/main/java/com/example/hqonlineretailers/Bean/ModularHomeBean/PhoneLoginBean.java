package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST login/phoneLogin. */
public class PhoneLoginBean {
    private Integer code;
    private String errMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private boolean userType;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isUserType() {
            return userType;
        }

        public void setUserType(boolean userType) {
            this.userType = userType;
        }
    }
}
