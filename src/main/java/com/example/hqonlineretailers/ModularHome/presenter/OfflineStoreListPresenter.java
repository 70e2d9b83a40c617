/*
 * Fetches the offline store list for a given recType and passes each successful response to the
 * caller's callback. The call is wrapped in a token-retry observable whose supplier returns the
 * prepared request on the first request and a newly built one on later attempts. The subscription
 * joins the shared composite, so clearing that composite cancels the request. Failures appear only
 * as toasts.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetOfflineStoreBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class OfflineStoreListPresenter extends BaseModel {

    public OfflineStoreListPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * recType is final so the supplier can rebuild the identical request on retry. The callback is
     * never called on a transport error or on a server-reported error.
     */
    public void loadOfflineStoreList(final Integer recType,final ResultCallback callback){
        Observable<GetOfflineStoreBean> observable = dataManager.getOfflineStore(recType);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetOfflineStoreBean>() {
            private boolean first = true;
            // The first call hands out the prepared request; later calls build a fresh one for the retry.
            @Override
            public Observable<GetOfflineStoreBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    return dataManager.getOfflineStore(recType);
                }
            }
        }).subscribe(new Subscriber<GetOfflineStoreBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetOfflineStoreBean o) {
                handleResult(o);
            }

            // Success means a null error message. Otherwise the message is toasted and the
            // callback is skipped, so the caller gets no failure signal.
            private void handleResult(GetOfflineStoreBean bean) {
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
