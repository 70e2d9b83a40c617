/*
 * Holds the user auth answer: one DataBean with two Integer status values, sesameAuth and
 * authstate, beside the inherited code and errMsg; nothing here interprets them.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of GET vip/getUserAuth. */
public class GetUserAuthBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both values are boxed Integers, so either may be null; unboxing a null one throws
         * NullPointerException.
         */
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
