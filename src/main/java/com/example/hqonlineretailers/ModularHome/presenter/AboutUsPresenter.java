/*
 * Fetches the about-us content once per loadAboutUs call and hands it to a callback. The request
 * is wrapped in TokenRetryObservable with a supplier that hands out the initial observable first
 * and new ones after that. The subscription is added to the shared CompositeSubscription, so it
 * ends when that composite is unsubscribed. Transport errors and responses that carry a message
 * are shown as toasts instead of reaching the callback.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.AboutUsBean;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class AboutUsPresenter extends BaseModel {

    public AboutUsPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadAboutUs(final ResultCallback callback){
        final Observable<AboutUsBean> observable = dataManager.getAboutUs();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<AboutUsBean>() {
            // Belongs to this supplier instance only, so each loadAboutUs call starts again from
            // its own initial request.
            private boolean firstCall = true;

            // The first call reuses the initial request; later calls build a fresh one.
            @Override
            public Observable<AboutUsBean> get() {
                Observable<AboutUsBean> next;
                if (firstCall) {
                    firstCall = false;
                    next = observable;
                } else {
                    next = dataManager.getAboutUs();
                }
                return next;
            }
        }).subscribe(new Observer<AboutUsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The Throwable's toString, its class name plus message, is what the user sees.
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AboutUsBean aboutUsBean) {
                handleResult(aboutUsBean);
            }

            public void handleResult(AboutUsBean result){
                // A null message is read as success; any message text is shown instead, and the
                // callback is not called.
                if (result.getMessage() == null){
                    callback.onResult(result);
                }else {
                    Toast.makeText(context,result.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
