/*
 * Sends a WeChat Pay request built from a map of server-supplied parameters. The constructor
 * creates the WeChat API object, registers it with Constants.APP_ID and asks for external-storage
 * permissions under request code 1. pay first checks that the WeChat client is installed, then
 * fills a PayReq from the map on a new thread and sends it.
 */
package com.example.hqonlineretailers.permission;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.example.hqonlineretailers.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WechatPay {

    private IWXAPI wxApi;
    private Activity activity;

    public WechatPay(Activity activity) {
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, Constants.APP_ID, true);
        // Registration with the app id has to happen before sendReq, or WeChat will not accept
        // requests from this app.
        wxApi.registerApp(Constants.APP_ID);
        String[] permissions = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // This goes through PermissionRequester, so nothing is asked for below Android M, and the
        // result reaches the activity under code 1.
        new PermissionRequester(permissions, 1, activity).requestPermission();
    }

    public void pay(final Map<String, String> payParams) {
        // Without the WeChat client installed, only a short toast appears and no request is built.
        if (!wxApi.isWXAppInstalled()){
            Toast.makeText(activity, "请您先安装微信客户端",Toast.LENGTH_SHORT).show();}
        else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayReq req = new PayReq();
                    // The map keys must match these exact spellings; a missing key leaves its
                    // field null, and sendReq is still called.
                    req.appId = payParams.get("appId");
                    req.partnerId = payParams.get("partnerId");
                    req.prepayId = payParams.get("prepayId");
                    req.nonceStr = payParams.get("nonceStr");
                    req.timeStamp = payParams.get("timeStamp");
                    // The map's package entry goes into packageValue, because package is a Java
                    // keyword and cannot be a field name.
                    req.packageValue = payParams.get("package");
                    req.sign = payParams.get("sign");
                    wxApi.sendReq(req);

                    System.out.println("------------------------------appid:"+payParams.get("appId"));
                    System.out.println("------------------------------partnerid:"+payParams.get("partnerId"));
                    System.out.println("------------------------------prepayid:"+payParams.get("prepayId"));
                    System.out.println("------------------------------package:"+payParams.get("package"));
                    System.out.println("------------------------------noncestr:"+payParams.get("nonceStr"));
                    System.out.println("------------------------------timestamp:"+payParams.get("timeStamp"));
                    System.out.println("------------------------------paySign:"+payParams.get("sign"));

                }
            }).start();
        }
    }
}
