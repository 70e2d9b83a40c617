/*
 * Fetches the current user's order summary, with no parameters, and passes the response bean to
 * the callback. The request goes through TokenRetryObservable, whose supplier returns the prebuilt
 * observable once and asks dataManager for a new one on each later get(). The subscription is
 * added to the shared CompositeSubscription, so it can be cancelled along with the others.
 * Failures only show a toast.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMyOrderInfoBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyOrderInfoPresenter extends BaseModel{
    public MyOrderInfoPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadMyOrderInfo(ResultCallback callback){
        Observable<GetMyOrderInfoBean> observable = dataManager.getMyOrderInfo();
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetMyOrderInfoBean>() {
                    // The flag lives in the anonymous supplier, so it is reset for each
                    // loadMyOrderInfo call.
                    private boolean first=true;
                    @Override
                    public Observable<GetMyOrderInfoBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getMyOrderInfo();
                        }
                    }
                })
                .subscribe(new Subscriber<GetMyOrderInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The callback is skipped on stream errors, so the caller gets no failure signal.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetMyOrderInfoBean o) {
                handleResult(o);
            }
            public void handleResult(GetMyOrderInfoBean bean){
                // Only a null errMsg counts as success; otherwise the server's message is shown.
                if (bean.getErrMsg()==null){
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
