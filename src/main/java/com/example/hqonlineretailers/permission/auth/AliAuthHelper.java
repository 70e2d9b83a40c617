/*
 * Runs an Alipay AuthTask for authInfo on a new thread, then handles the result map on the UI
 * thread. The result string's key=value pairs are scanned for auth_code and result_code. Only a
 * full success reaches callback.onAuthCode; every other outcome, including a null map, shows the
 * same failure toast.
 */
package com.example.hqonlineretailers.permission.auth;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/*
* 支付宝授权: authV2 阻塞直到授权结束, 所以在新线程里运行, 结果回到主线程.
* 成功 (resultStatus 9000, result_code 200) 时把 auth_code 交给回调.
* */
public class AliAuthHelper {

    private Activity activity;

    public AliAuthHelper(Activity activity) {
        this.activity = activity;
    }

    public void authenticate(final String authInfo, final AuthCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 blocks, so it must stay off the main thread; true lets the SDK show its
                // loading UI.
                final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // The toast and the callback both touch UI, so they are moved back to the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String authCode = null;
                        String resultCode = null;
                        if (result != null && "9000".equals(result.get("resultStatus")) && result.get("result") != null) {
                            // result 形如 success=true&auth_code=xxx&result_code=200&user_id=xxx
                            for (String pair : result.get("result").split("&")) {
                                // A limit of 2 keeps any '=' inside a value: "a=b=c" gives "a" and
                                // "b=c". Pairs with no '=' give length 1 and are skipped.
                                String[] kv = pair.split("=", 2);
                                if (kv.length == 2 && kv[0].equals("auth_code")) authCode = kv[1];
                                if (kv.length == 2 && kv[0].equals("result_code")) resultCode = kv[1];
                            }
                        }
                        // An auth_code without result_code 200 still counts as a failure.
                        if (authCode != null && "200".equals(resultCode)) {
                            callback.onAuthCode(authCode);
                        } else {
                            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    public interface AuthCallback {
        void onAuthCode(String resultCode);
    }
}
