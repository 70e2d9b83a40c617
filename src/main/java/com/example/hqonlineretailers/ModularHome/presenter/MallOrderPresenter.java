/*
 * Backs the order-placing screen: it fetches the user's address list and submits a new mall order,
 * passing each successful response bean to the caller's callback. Both methods wrap a dataManager
 * observable in TokenRetryObservable and add the subscription to the shared CompositeSubscription.
 * Each supplier returns the up-front observable on its first get() and rebuilds the same request
 * on later ones. Errors never reach the callback; a non-null errMsg or a stream error is shown as
 * a toast instead.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

//插入订单、查询列表
public class MallOrderPresenter extends BaseModel {

    public MallOrderPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadAddressList(ResultCallback callback){
        // A new request is built on every call, fixed at page 1 with 10 rows, so only that first
        // page of addresses is asked for and no cursor is kept between calls.
        HttpPostBean.listUserAddressPostBean postBean = new HttpPostBean.listUserAddressPostBean();
        postBean.setPageNum(1);
        postBean.setPageSize(10);
        Observable<listUserAddressBase> observable = dataManager.getlistUserAddress(postBean);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listUserAddressBase>() {
                    private boolean first=true;
                    @Override
                    public Observable<listUserAddressBase> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            // This rebuilds with the same postBean, so a repeat still asks for
                            // page 1.
                            return dataManager.getlistUserAddress(postBean);
                        }
                    }
                }).subscribe(new Subscriber<listUserAddressBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception text is shown; the callback is not called.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listUserAddressBase o) {
                handleResult(o);
            }

            public void handleResult(listUserAddressBase base){
                if (base.getErrMsg() == null){
                    // The address bean goes to the caller as is, whatever the list holds,
                    // including an empty one.
                    callback.onResult(base);
                }else {
                    Toast.makeText(context,base.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void insertMallOrder(HttpPostBean.InsertMallOrderPostBean postBean,ResultCallback callback){
        // The caller's postBean reference is used here and again by later get() calls, so the
        // contents it holds at that time are what get sent.
        Observable<InsertMallOrderBean> observable = dataManager.getInsertMallOrder(postBean);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<InsertMallOrderBean>() {
                    private boolean first=true;
                    @Override
                    public Observable<InsertMallOrderBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            // Later get() calls build a new order request from the same postBean
                            // rather than reusing the first observable.
                            return dataManager.getInsertMallOrder(postBean);
                        }
                    }
                }).subscribe(new Subscriber<InsertMallOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(InsertMallOrderBean o) {
                handleResult(o);
            }
            public void handleResult(InsertMallOrderBean bean){
                if (bean.getErrMsg()==null){
                    // The order response is passed on with no check beyond errMsg.
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
