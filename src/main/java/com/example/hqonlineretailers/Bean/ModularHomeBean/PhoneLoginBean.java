/*
 * Holds the login answer: a DataBean carrying a token string and a boolean userType, beside the
 * inherited code and errMsg.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST login/phoneLogin. */
public class PhoneLoginBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        /**
         * Primitive boolean, so it reads false until set, and an unset flag cannot be told apart
         * from false.
         */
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
