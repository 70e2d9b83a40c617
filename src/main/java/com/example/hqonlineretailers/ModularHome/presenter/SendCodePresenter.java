/*
 * Asks the server to send a verification code of type "RESET" to a phone number, tells the caller
 * on success, and toasts the outcome.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.SendMsgBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class SendCodePresenter extends BaseModel {
    public SendCodePresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    public void sendResetCode(String phone, final ResultCallback callback) {
        // The type string is fixed, so this method can only request reset codes.
        final Observable<SendMsgBean> observable = this.dataManager.getSendMsg(phone, "RESET");
        this.compositeSubscriptions.add(new TokenRetryObservable<SendMsgBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<SendMsgBean>() {
            // Unlike the other presenters this supplier keeps no flag: every get() returns the
            // same Observable built above and never creates a new request.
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
                // A thrown failure only toasts the exception text; the callback is not called.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(SendMsgBean sendMsgBean) {
                handle(sendMsgBean);
            }

            public void handle(SendMsgBean sendMsgBean) {
                if (sendMsgBean.getErrMsg() == null) {
                    // The callback receives null, not the bean, so callers learn only that sending
                    // succeeded; a success toast follows.
                    callback.onResult(null);
                    Toast.makeText(context, "获取成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, sendMsgBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
