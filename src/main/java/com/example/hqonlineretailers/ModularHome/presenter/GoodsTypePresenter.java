/*
 * Loads the goods types for a given type id and delivers the whole response bean to a callback.
 * The request goes through TokenRetryObservable with a supplier whose later calls rebuild the
 * request for the same typeID. The subscription joins the shared CompositeSubscription, so it is
 * released with the others. Failures reach the user only as toasts, and the callback is not called
 * for them.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsTypeBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class GoodsTypePresenter extends BaseModel {

    public GoodsTypePresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    /**
     * typeID is captured final, so any rebuilt request asks for the same type as the first one.
     */
    public void loadGoodsTypes(final Integer typeID, final ResultCallback callback){
        final Observable<listAgentGoodsTypeBean> observable = dataManager.getlistAgentGoodsType(typeID);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listAgentGoodsTypeBean>() {
            private boolean firstCall = true;
            // The first call reuses the initial request; later calls build a fresh one.
            @Override
            public Observable<listAgentGoodsTypeBean> get() {
                Observable<listAgentGoodsTypeBean> next;
                if (firstCall){
                    firstCall = false;
                    next = observable;
                }else {
                    next = dataManager.getlistAgentGoodsType(typeID);
                }
                return next;
            }
        }).subscribe(new Subscriber<listAgentGoodsTypeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows the Throwable's toString, class name and message, rather than a mapped
                // text.
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listAgentGoodsTypeBean listAgentGoodsTypeBean) {
                handleResult(listAgentGoodsTypeBean);
            }

            public void handleResult(listAgentGoodsTypeBean result){
                // Success means a null errMsg, and then the callback gets the full bean; otherwise
                // errMsg is toasted.
                if (result.getErrMsg() == null){
                    callback.onResult(result);
                }else {
                    Toast.makeText(context,result.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
