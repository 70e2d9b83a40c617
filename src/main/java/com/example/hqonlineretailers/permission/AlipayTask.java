/*
 * Runs an Alipay payment on a new thread and hands the SDK's result map back through the caller's
 * Handler. Callers tell results apart by the what value they pass to pay.
 */
package com.example.hqonlineretailers.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask {

    private Activity activity;
    private Handler handler;

    public AlipayTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /*
    *   回调中msg.what = 传入的what
    *       msg.obj = 支付结果Map
    * */
    public void pay(final String orderInfo, final int what) {
        // payV2 blocks until the payment finishes, so it runs off the calling thread, and the
        // Handler carries the result to the Handler's own thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The true argument asks the SDK to show its loading UI while it waits.
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }
}
