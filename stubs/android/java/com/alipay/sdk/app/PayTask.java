// Stand-in for the Alipay SDK (com.alipay.sdk.app), standing for the
// billing service: no payment can be made here, so payV2 answers as the SDK does when the user
// leaves the cashier without paying: resultStatus "6001" (user cancelled), empty result, and the
// memo. The order stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
