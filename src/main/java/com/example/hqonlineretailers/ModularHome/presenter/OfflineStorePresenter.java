/*
 * Fetches offline store data for a type and reports successful responses through a callback. It
 * calls the same data manager method as OfflineStoreListPresenter, with the same retry wrapping
 * and error handling. Retries rebuild the request from the captured type. The subscription is
 * added to the shared composite so it is cancelled together with the owner's other requests.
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

public class OfflineStorePresenter extends BaseModel {

    public OfflineStorePresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * type is captured so every retry requests the same data. The callback fires only for a
     * response whose error message is null.
     */
    public void loadOfflineStore(final Integer type, final ResultCallback callback){
        Observable<GetOfflineStoreBean> observable = dataManager.getOfflineStore(type);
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
                    return dataManager.getOfflineStore(type);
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

            // A non-null error message is shown as a toast and the callback is not invoked.
            // Transport failures go through onError instead and also end in a toast.
            private void handleResult(GetOfflineStoreBean offlineStoreBean) {
                if (offlineStoreBean.getErrMsg() == null){
                    callback.onResult(offlineStoreBean);
                } else {
                    Toast.makeText(context, offlineStoreBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));

    }
}
