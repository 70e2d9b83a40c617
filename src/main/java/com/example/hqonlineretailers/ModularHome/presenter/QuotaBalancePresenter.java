/*
 * Fetches the user's quota balance list and gives the response bean to the callback. A dataManager
 * observable goes through TokenRetryObservable, whose supplier hands out the prebuilt observable
 * on the first get() and a fresh request after that. The subscription is kept in the shared
 * CompositeSubscription. Errors, whether from the stream or a non-null errMsg, end in a toast and
 * no callback.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listQuotaBalanceBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class QuotaBalancePresenter extends BaseModel {

    public QuotaBalancePresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadQuotaBalance(ResultCallback callback){
        Observable<listQuotaBalanceBean> observable = dataManager.getlistQuotaBalance();
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listQuotaBalanceBean>() {
                    // The first get() reuses the observable built above; later calls ask
                    // dataManager for another with the same arguments.
                    private boolean first=true;
                    @Override
                    public Observable<listQuotaBalanceBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getlistQuotaBalance();
                        }
                    }
                }).subscribe(new Subscriber<listQuotaBalanceBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception text is shown here.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listQuotaBalanceBean o) {
                handleResult(o);
            }
            public void handleResult(listQuotaBalanceBean bean){
                // The bean is passed through unchanged; interpreting its contents is up to the
                // caller.
                if (bean.getErrMsg()==null){
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
