/*
 * Fetches the user's home-page data in one request. dataManager builds the observable, and
 * TokenRetryObservable wraps it with a supplier that hands it back on the first get() and builds a
 * fresh one afterwards. The subscription is added to compositeSubscriptions. A response with a
 * null errMsg goes to the caller's ResultCallback, while a non-null errMsg or a stream error is
 * shown as a toast and the callback is not called.
 */
package com.example.hqonlineretailers.ModularHome.shop;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.UserIndexBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人主页 Presenter
 */
public class UserIndexPresenter extends BaseModel{

    public UserIndexPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    /**
     * 获取用户主页信息
     */
    public void loadUserIndex(ResultCallback callback) {
        Observable<UserIndexBean> observable = dataManager.getUserIndex();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<UserIndexBean>() {
                    // A fresh flag for each loadUserIndex call, so each call's first get() reuses
                    // its own observable.
                    boolean firstCall = true;

                    @Override
                    public Observable<UserIndexBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getUserIndex();
                    }
                })
                .subscribe(new Subscriber<UserIndexBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors surface only as this toast, with the exception's toString
                        // text.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserIndexBean userIndexBean) {
                        handleResult(userIndexBean);
                    }

                    public void handleResult(UserIndexBean result) {
                        if (result.getErrMsg() == null) {
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }
}
