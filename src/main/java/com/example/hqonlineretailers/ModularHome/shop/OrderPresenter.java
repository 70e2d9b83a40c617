/*
 * Lists mall orders page by page for a given state and changes one order's status. Both methods
 * build a dataManager observable, wrap it in TokenRetryObservable with a supplier that returns it
 * on the first get() and rebuilds it later, and add the subscription to compositeSubscriptions.
 * Order paging is kept in one shared request object whose page number moves on after each
 * non-empty page and goes back to 1 through resetPaging. A null errMsg sends the result to
 * ResultCallback; anything else ends in a toast.
 */
package com.example.hqonlineretailers.ModularHome.shop;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateOrderStatusBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 订单 Presenter
 */
public class OrderPresenter extends BaseModel{

    /**
     * Shared across loadOrders calls; holds the state filter and the page number.
     */
    private HttpPostBean.listMallOrderPostBean orderRequest = new HttpPostBean.listMallOrderPostBean();

    public OrderPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        // Page 1, 10 orders per page.
        orderRequest.setPageNum(1);
        orderRequest.setPageSize(10);
    }

    public void resetPaging() {
        // Needed when switching the state filter: loadOrders overwrites the state but not the
        // page, so without a reset a new state would start at the old page, for example page 3.
        orderRequest.setPageNum(1);
    }

    /**
     * 获取订单列表
     */
    public void loadOrders(Integer state, ResultCallback callback){
        // Written before the observable is built so this request and any rebuilt one carry it.
        orderRequest.setState(state);
        Observable<listMallOrderBean> observable = dataManager.getlistMallOrder(orderRequest);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listMallOrderBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<listMallOrderBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistMallOrder(orderRequest);
                    }
                })
                .subscribe(new Subscriber<listMallOrderBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listMallOrderBean listMallOrderBean) {
                        handleResult(listMallOrderBean);
                    }

                    public void handleResult(listMallOrderBean result) {
                        if (result.getErrMsg() == null) {
                            // getData() must be non-null on success. A page with orders moves
                            // pageNum from n to n+1, and an empty one keeps it at n.
                            if (result.getData().size() > 0) {
                                orderRequest.setPageNum(orderRequest.getPageNum() + 1);
                            }
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 修改订单状态
     */
    public void updateOrderStatus(final Integer orderId, final Integer status, ResultCallback callback){
        // orderId and status are fixed for this call, so rebuilt requests send the same pair.
        final Observable<UpdateOrderStatusBean> observable = dataManager.getUpdateOrderStatus(orderId, status);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<UpdateOrderStatusBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<UpdateOrderStatusBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getUpdateOrderStatus(orderId, status);
                    }
                })
                .subscribe(new Subscriber<UpdateOrderStatusBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UpdateOrderStatusBean updateOrderStatusBean) {
                        handleResult(updateOrderStatusBean);
                    }

                    public void handleResult(UpdateOrderStatusBean result) {
                        if (result.getErrMsg() == null) {
                            // The caller decides what to refresh; this presenter neither resets
                            // nor reloads the order list after a status change.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }
}
