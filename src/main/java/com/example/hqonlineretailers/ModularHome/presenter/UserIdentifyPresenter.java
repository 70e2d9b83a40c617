/*
 * Loads the user's identity information and posts an UpdateUserIndexPostBean, each through
 * TokenRetryObservable with a supplier that returns the prepared request first and rebuilt ones
 * afterwards. Both subscriptions are kept in the shared composite. In both methods the caller's
 * ResultCallback receives the bean only when its error message is null; error messages and thrown
 * failures only become toasts.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserIdentifyBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateUserIndexBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class UserIdentifyPresenter extends BaseModel {
    public UserIdentifyPresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    public void loadUserIdentify(final ResultCallback callback) {
        final Observable<GetUserIdentifyBean> observable = this.dataManager.getUserIdentify();
        this.compositeSubscriptions.add(new TokenRetryObservable<GetUserIdentifyBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetUserIdentifyBean>() {
            // the first call reuses the prepared request, later calls build a new one
            private boolean first = true;

            @Override
            public Observable<GetUserIdentifyBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getUserIdentify();
                }
            }
        }).subscribe(new Subscriber<GetUserIdentifyBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A thrown failure shows the exception text and never calls the callback.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetUserIdentifyBean o) {
                handle(o);
            }

            public void handle(GetUserIdentifyBean pGetUserIdentifyBean) {
                // Null error message means success and the bean is delivered; any message is
                // toasted instead.
                if (pGetUserIdentifyBean.getErrMsg() == null) {
                    callback.onResult(pGetUserIdentifyBean);
                } else {
                    Toast.makeText(context, pGetUserIdentifyBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * The caller builds the post bean. The supplier captures it, so every rebuilt request sends
     * the same object. Unlike submitAuthCode in UserAuthPresenter, the result goes back through
     * the callback.
     */
    public void updateUserIndex(final HttpPostBean.UpdateUserIndexPostBean pPostBean, final ResultCallback callback) {
        final Observable<UpdateUserIndexBean> observable = this.dataManager.getUpdateUserIndex(pPostBean);
        this.compositeSubscriptions.add(new TokenRetryObservable<UpdateUserIndexBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<UpdateUserIndexBean>() {
            // The first get() returns the request built above; each later call creates a new one
            // from pPostBean.
            private boolean first = true;

            @Override
            public Observable<UpdateUserIndexBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getUpdateUserIndex(pPostBean);
                }
            }
        }).subscribe(new Subscriber<UpdateUserIndexBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UpdateUserIndexBean o) {
                handle(o);
            }

            public void handle(UpdateUserIndexBean pUpdateUserIndex) {
                // The whole UpdateUserIndexBean is handed to the caller on success, so the caller
                // must read its data itself; an error message is only toasted.
                if (pUpdateUserIndex.getErrMsg() == null) {
                    callback.onResult(pUpdateUserIndex);
                } else {
                    Toast.makeText(context, pUpdateUserIndex.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
