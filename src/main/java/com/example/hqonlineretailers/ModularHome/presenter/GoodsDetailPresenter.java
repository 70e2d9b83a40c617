/*
 * Fetches one product's details by id and hands the response bean to the caller. The dataManager
 * observable is wrapped in TokenRetryObservable, whose supplier gives the prebuilt observable
 * first and a fresh one for the same productId afterwards. The subscription joins the shared
 * CompositeSubscription. A non-null errMsg or a stream error is shown as a toast and the callback
 * is skipped.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.GetGoodsDetailBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class GoodsDetailPresenter extends BaseModel {

    public GoodsDetailPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadGoodsDetail(Integer productId,ResultCallback callback) {
        Observable<GetGoodsDetailBean> observable = dataManager.getGoodsDetail(productId);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetGoodsDetailBean>() {
                    // The flag belongs to this anonymous supplier, so each loadGoodsDetail call
                    // starts again with its own prebuilt observable.
                    private boolean first=true;
                    @Override
                    public Observable<GetGoodsDetailBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return  dataManager.getGoodsDetail(productId);
                        }
                    }
                }).subscribe(new Subscriber<GetGoodsDetailBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Callers get no signal on failure, only this toast.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetGoodsDetailBean o) {
                handleResult(o);
            }
            public void handleResult(GetGoodsDetailBean base){
                // The whole bean is passed on; checking its data is left to the caller.
                if (base.getErrMsg() == null){
                    callback.onResult(base);
                }else {
                    Toast.makeText(context,base.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }



}
