/*
 * Fetches the mall order list for a given type and hands each successful response to the caller's
 * callback. The request is wrapped in a token-retry observable. Its supplier returns the already
 * built request first and a newly built one on later attempts. The subscription joins the shared
 * composite, so clearing that composite cancels the call. Transport errors and responses that
 * carry an error message are shown only as a short toast.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMallOrderBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MallOrderPresenter2 extends BaseModel {

    public MallOrderPresenter2(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * type is captured as final so the retry supplier can rebuild the same request. The callback
     * runs only on success: neither a transport error nor a server-reported error reaches it.
     */
    public void loadMallOrders(final Integer type, final ResultCallback callback){
        Observable<GetMallOrderBean> observable = dataManager.getMallOrder(type);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetMallOrderBean>() {
                    private boolean first = true;
                    // The first call hands out the prepared request; later calls build a fresh one for the retry.
                    @Override
                    public Observable<GetMallOrderBean> get() {
                        if (first){
                            first = false;
                            return observable;
                        } else {
                            return dataManager.getMallOrder(type);
                        }
                    }
                }).subscribe(new Subscriber<GetMallOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetMallOrderBean o) {
                handleResult(o);
            }

            // A null error message is the success signal. Any non-null message is toasted and the
            // callback is skipped, so a caller waiting on it hears nothing back.
            private void handleResult(GetMallOrderBean bean) {
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
