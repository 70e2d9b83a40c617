/*
 * Handles the change-password code steps: sending a verification code to a mobile number with type
 * "RESET", then checking a code the user entered for that number. Each call wraps a dataManager
 * observable in TokenRetryObservable and adds the subscription to the shared
 * CompositeSubscription. Sending only signals the caller with null, while checking passes the
 * response bean on. Any error is shown as a toast and never reaches the callback.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.CheckVerifyCodeBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.SendMsgBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class VerifyCodePresenter extends BaseModel {

    public VerifyCodePresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }


    //修改密码发送验证码
    public void sendResetMsg(String mobile, ResultCallback callback){
        // "RESET" separates this request from the "FORGET" code sent by ForgetPwdPresenter.
        Observable<SendMsgBean> observable = dataManager.getSendMsg(mobile,"RESET");
         compositeSubscriptions.add(
                 new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<SendMsgBean>() {
                     // get() returns the same observable on every call and never asks dataManager
                     // for a new request.
                     @Override
                     public Observable<SendMsgBean> get() {
                         return observable;
                     }
                 })
                .subscribe(new Subscriber<SendMsgBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(SendMsgBean o) {
                handleResult(o);
            }
            public void handleResult(SendMsgBean bean){
                if (bean.getErrMsg()==null){
                    // Success shows a toast and calls back with null, so the caller gets no
                    // response data.
                    Toast.makeText(context,"获取成功", Toast.LENGTH_SHORT).show();
                    callback.onResult(null);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    //验证验证码
    public void checkVerifyCode(String mobile,String verifyCode,ResultCallback callback){
        // mobile and verifyCode are captured, so a later get() checks the same pair again.
        Observable<CheckVerifyCodeBean> observable = dataManager.getCheckVerifyCode(mobile,verifyCode);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<CheckVerifyCodeBean>() {
                    private boolean first=true;
                    @Override
                    public Observable<CheckVerifyCodeBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            // Rebuilt from the same captured mobile and verifyCode.
                            return dataManager.getCheckVerifyCode(mobile,verifyCode);
                        }
                    }
                })
                .subscribe(new Subscriber<CheckVerifyCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception text is shown; the caller gets no callback.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CheckVerifyCodeBean o) {
                handleResult(o);
            }

            public void handleResult(CheckVerifyCodeBean bean){
                if (bean.getErrMsg()==null){
                    // A null errMsg only means the request succeeded; whether the code matched is
                    // read from the bean by the caller.
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

}
