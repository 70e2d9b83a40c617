/*
 * Drives the forgot-password flow: one method asks the server to send a verification code to a
 * mobile number with type "FORGET", and the other submits the reset form. Both wrap a dataManager
 * observable in TokenRetryObservable, subscribe into the shared CompositeSubscription and show
 * errors as toasts. sendForgetMsg only signals the caller with a null result. resetPassword takes
 * no callback and closes the screen itself on success, so its context must be an Activity.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ForgetPwdBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.SendMsgBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ForgetPwdPresenter extends BaseModel {

    public ForgetPwdPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    //忘记密码发送验证码
    public void sendForgetMsg(String mobile, ResultCallback callback){
            // The "FORGET" type is what separates this code request from the "RESET" one sent by
            // VerifyCodePresenter.
            Observable<SendMsgBean> observable = dataManager.getSendMsg(mobile,"FORGET");
            compositeSubscriptions.add(
                    new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<SendMsgBean>() {
                        // Unlike the other suppliers here, get() hands back the same observable on
                        // every call rather than building a new request from dataManager.
                        @Override
                        public Observable<SendMsgBean> get() {
                            return observable;
                        }
                    }).subscribe(new Subscriber<SendMsgBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Only the exception text is shown, and the callback is skipped.
                    Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onNext(SendMsgBean o) {
                    handleResult(o);
                }
                public void handleResult(SendMsgBean bean){
                    if (bean.getErrMsg()==null){
                        // Success shows a toast and calls back with null, so the caller learns
                        // only that the request went through, not anything from the response.
                        Toast.makeText(context,"获取成功", Toast.LENGTH_SHORT).show();
                        callback.onResult(null);
                    }else {
                        Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }));

    }
    //重置密码
    public void resetPassword(HttpPostBean.ForgetPwdPostBean postBean){
        // postBean belongs to the caller; a later get() passes the same reference again, so
        // changes made to it after this call would show up in that request.
        Observable<ForgetPwdBean> observable = dataManager.getForgetPwd(postBean);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<ForgetPwdBean>() {
                    private boolean first=true;
                    @Override
                    public Observable<ForgetPwdBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getForgetPwd(postBean);
                        }
                    }
                }).subscribe(new Subscriber<ForgetPwdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ForgetPwdBean o) {
                handleResult(o);
            }
            public void handleResult(ForgetPwdBean bean){
                if (bean.getErrMsg()==null){
                    // errMsg being null while data is false means the server answered but did not
                    // reset. Only a true value closes the screen, through a cast of context to
                    // Activity that throws ClassCastException for any other Context.
                    if (bean.isData()){
                        Toast.makeText(context,"重置成功", Toast.LENGTH_SHORT).show();
                        ((Activity)context).finish();
                    }else {
                        Toast.makeText(context,"重置失败", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // Server-side errors show the server's own message; the screen stays open.
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
