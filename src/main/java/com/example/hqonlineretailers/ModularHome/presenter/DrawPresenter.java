/*
 * Loads draw information and submits a new draw through the token-retry pattern used by the other
 * presenters. Each method builds its request, wraps it in TokenRetryObservable with a supplier
 * that returns that request first and rebuilt ones afterwards, and keeps the subscription in the
 * shared composite. A bean with a null error message goes to the caller's ResultCallback; an error
 * message or a thrown error only shows a toast. The two methods share no state beyond the
 * inherited fields.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetDrawInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertDrawBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class DrawPresenter extends BaseModel {
    public DrawPresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    public void loadDrawInfo(final ResultCallback callback) {
        final Observable<GetDrawInfoBean> observable = this.dataManager.getDrawInfo();
        this.compositeSubscriptions.add(new TokenRetryObservable<GetDrawInfoBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetDrawInfoBean>() {
            // The first get() returns the request already built; each later get() asks dataManager
            // for a new one.
            private boolean first = true;

            @Override
            public Observable<GetDrawInfoBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getDrawInfo();
                }
            }
        }).subscribe(new Subscriber<GetDrawInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures surface only as a toast of the exception text; the callback stays
                // silent.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetDrawInfoBean o) {
                handle(o);
            }

            public void handle(GetDrawInfoBean pGetDrawInfoBean) {
                // Null error message means success and the bean goes to the caller; otherwise the
                // server's message is toasted.
                if (pGetDrawInfoBean.getErrMsg() == null) {
                    callback.onResult(pGetDrawInfoBean);
                } else {
                    Toast.makeText(context, pGetDrawInfoBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * postBean is captured by the supplier, so every rebuilt request sends the same bean object.
     */
    public void insertDraw(final HttpPostBean.InsertDrawPostBean postBean, final ResultCallback callback) {
        final Observable<InsertDrawBean> observable = this.dataManager.getInsertDraw(postBean);
        this.compositeSubscriptions.add(new TokenRetryObservable<InsertDrawBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<InsertDrawBean>() {
            private boolean first = true;

            @Override
            public Observable<InsertDrawBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    // Rebuilt from the same postBean each time the supplier is asked after the
                    // first.
                    return dataManager.getInsertDraw(postBean);
                }
            }
        }).subscribe(new Subscriber<InsertDrawBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(InsertDrawBean o) {
                handle(o);
            }

            public void handle(InsertDrawBean pInsertDrawBean) {
                // The callback is reached only when the response carries no error message; an
                // error is reported to the user, not to the caller.
                if (pInsertDrawBean.getErrMsg() == null) {
                    callback.onResult(pInsertDrawBean);
                } else {
                    Toast.makeText(context, pInsertDrawBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
