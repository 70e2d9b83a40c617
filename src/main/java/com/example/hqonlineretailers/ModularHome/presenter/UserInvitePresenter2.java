/*
 * Fetches the user's invite data and passes each successful response to the caller's callback. The
 * request is wrapped in a token-retry observable whose supplier returns the prepared request first
 * and a fresh one for later attempts. The subscription joins the shared composite so it is
 * cancelled with the owner's other requests. Errors appear only as toasts.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserInviteBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class UserInvitePresenter2 extends BaseModel{

    public UserInvitePresenter2(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Takes no request parameters, so a retry is just another getUserInvite call. The callback is
     * skipped on any error.
     */
    public void loadUserInvite(final ResultCallback callback){
        Observable<UserInviteBean> observable = dataManager.getUserInvite();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<UserInviteBean>() {
            // Once get() has run, this flag turns false and stays false for the rest of the
            // supplier's life.
            boolean first = true;
            // The first call hands out the prepared request; later calls build a fresh one for the retry.
            @Override
            public Observable<UserInviteBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    return dataManager.getUserInvite();
                }
            }
        }).subscribe(new Subscriber<UserInviteBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UserInviteBean o) {
                handleResult(o);
            }

            // A null error message means success. Otherwise the message is toasted and the
            // callback never runs.
            private void handleResult(UserInviteBean bean) {
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
