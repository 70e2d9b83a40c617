// Stand-in for the Alipay SDK (com.alipay.sdk.app), standing for the
// Alipay sign-in service: no Alipay account can sign in here, so authV2 refuses as the SDK does
// when the user leaves the sign-in: resultStatus "6001" (user cancelled), empty result (so no
// auth_code), and the memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
