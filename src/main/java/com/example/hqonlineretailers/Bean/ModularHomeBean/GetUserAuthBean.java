package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/getUserAuth. */
public class GetUserAuthBean {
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
        private Integer sesameAuth;
        private Integer authstate;

        public Integer getSesameAuth() {
            return sesameAuth;
        }

        public void setSesameAuth(Integer sesameAuth) {
            this.sesameAuth = sesameAuth;
        }

        public Integer getAuthstate() {
            return authstate;
        }

        public void setAuthstate(Integer authstate) {
            this.authstate = authstate;
        }
    }
}
