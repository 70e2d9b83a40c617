/*
 * Handles account verification in three steps. loadUserAuth fetches the current status for the
 * caller. loadAliMeta fetches the data that AliAuthHelper.authenticate needs and runs that flow on
 * the activity. The code the helper returns goes to submitAuthCode, which posts it as an
 * UpdateUserIndexPostBean and reports the outcome only through toasts. submitAuthCode is private
 * and reached only from the helper's callback, so a failed meta fetch ends the chain with a toast.
 * Every request uses the token-retry wrapper and stores its subscription in the shared composite.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetAliMetaBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserAuthBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateUserIndexBean;
import com.example.hqonlineretailers.permission.auth.AliAuthHelper;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class UserAuthPresenter extends BaseModel {
    public UserAuthPresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    public void loadUserAuth(final ResultCallback callback) {
        final Observable<GetUserAuthBean> observable = this.dataManager.getUserAuth();
        this.compositeSubscriptions.add(new TokenRetryObservable<GetUserAuthBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetUserAuthBean>() {
            // The first get() returns the request built above; later ones ask dataManager for a
            // new request.
            private boolean first = true;

            @Override
            public Observable<GetUserAuthBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getUserAuth();
                }
            }
        }).subscribe(new Subscriber<GetUserAuthBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A thrown failure only produces a toast of the exception text.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetUserAuthBean o) {
                handle(o);
            }

            public void handle(GetUserAuthBean pGetUserAuthBean) {
                // The bean reaches the caller only when its error message is null; otherwise the
                // message is toasted.
                if (pGetUserAuthBean.getErrMsg() == null) {
                    callback.onResult(pGetUserAuthBean);
                } else {
                    Toast.makeText(context, pGetUserAuthBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Takes no callback. Its outcome reaches the user only through the helper's own flow and the
     * toasts in submitAuthCode.
     */
    public void loadAliMeta() {
        final Observable<GetAliMetaBean> observable = this.dataManager.getAliMeta();
        this.compositeSubscriptions.add(new TokenRetryObservable<GetAliMetaBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetAliMetaBean>() {
            private boolean first = true;

            @Override
            public Observable<GetAliMetaBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getAliMeta();
                }
            }
        }).subscribe(new Subscriber<GetAliMetaBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetAliMetaBean o) {
                handle(o);
            }

            public void handle(GetAliMetaBean pGetAliMetaBean) {
                // The helper is created only on success, with getData() as its input. The cast
                // requires context to be an Activity.
                if (pGetAliMetaBean.getErrMsg() == null) {
                    // the auth code from the helper is sent on to the server
                    new AliAuthHelper((Activity) context).authenticate(pGetAliMetaBean.getData(), new AliAuthHelper.AuthCallback() {
                        @Override
                        public void onAuthCode(String resultCode) {
                            submitAuthCode(resultCode);
                        }
                    });
                } else {
                    Toast.makeText(context, pGetAliMetaBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Posts the code received from the helper as it was given; the result is shown as toasts, not
     * returned.
     */
    private void submitAuthCode(String resultCode) {
        final HttpPostBean.UpdateUserIndexPostBean postBean = new HttpPostBean.UpdateUserIndexPostBean();
        postBean.setCode(resultCode);
        final Observable<UpdateUserIndexBean> observable = this.dataManager.getUpdateUserIndex(postBean);
        this.compositeSubscriptions.add(new TokenRetryObservable<UpdateUserIndexBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<UpdateUserIndexBean>() {
            // The post bean is captured, so rebuilt requests carry the same code.
            private boolean first = true;

            @Override
            public Observable<UpdateUserIndexBean> get() {
                if (first) {
                    first = false;
                    return observable;
                } else {
                    return dataManager.getUpdateUserIndex(postBean);
                }
            }
        }).subscribe(new Subscriber<UpdateUserIndexBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable pThrowable) {
                Toast.makeText(context, pThrowable.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UpdateUserIndexBean updateUserIndexBean) {
                handle(updateUserIndexBean);
            }

            public void handle(UpdateUserIndexBean updateUserIndexBean){
                // There are two layers of outcome. A null error message means the request went
                // through, and isData() then decides between the success and failure toast. A
                // non-null message is toasted as is.
                if (updateUserIndexBean.getErrMsg() == null){
                    if (updateUserIndexBean.isData()){
                        Toast.makeText(context, "认证成功", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "认证失败", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, updateUserIndexBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
