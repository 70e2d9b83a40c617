/*
 * Fetches the draw rules through TokenRetryObservable, delivers the bean to the caller when the
 * response has no message, and otherwise shows that message or the exception text as a toast.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DrawRuleBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class DrawRulePresenter extends BaseModel {
    public DrawRulePresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    public void loadDrawRule(final ResultCallback callback) {
        final Observable<DrawRuleBean> observable = this.dataManager.getDrawRule();
        this.compositeSubscriptions.add(new TokenRetryObservable<DrawRuleBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<DrawRuleBean>() {
            // The first get() returns the request built above; each later one creates a fresh
            // request from dataManager.
            private boolean first = true;

            @Override
            public Observable<DrawRuleBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getDrawRule();
                }
            }
        }).subscribe(new Subscriber<DrawRuleBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A thrown failure only toasts the exception text and never reaches the callback.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DrawRuleBean o) {
                handle(o);
            }

            public void handle(DrawRuleBean pDrawRuleBean) {
                // This bean signals failure through getMessage(), not getErrMsg() as the other
                // presenters do. A null message counts as success, and any message is toasted
                // instead of delivered.
                if (pDrawRuleBean.getMessage() == null) {
                    callback.onResult(pDrawRuleBean);
                } else {
                    Toast.makeText(context, pDrawRuleBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
