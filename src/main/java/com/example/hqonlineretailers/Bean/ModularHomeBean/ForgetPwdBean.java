/*
 * Password reset outcome as a primitive boolean. It reads false when never set.
 */
package com.example.hqonlineretailers.Bean.ModularHomeBean;

/** Answer of POST login/forgetPwd. */
public class ForgetPwdBean extends ResultBean {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
