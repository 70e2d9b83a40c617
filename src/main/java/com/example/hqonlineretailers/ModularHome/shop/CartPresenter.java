/*
 * Fetches the cart, changes the count of one cart entry and deletes cart entries, each as a single
 * request through dataManager wrapped in TokenRetryObservable and tracked in
 * compositeSubscriptions so the owner can cancel them together. None of the methods keeps state
 * between calls. Each one takes its arguments, builds the observable, and gives withTokenRetry a
 * supplier that returns that observable on its first get() and a newly built one with the same
 * arguments on later calls. Responses with a null errMsg reach the caller's ResultCallback, while
 * errMsg values and stream errors become short toasts and leave the callback uncalled.
 */
package com.example.hqonlineretailers.ModularHome.shop;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateCartGoodsBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 购物车 Presenter
 */
public class CartPresenter extends BaseModel {

    public CartPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        // Context, dataManager and the subscription container are all inherited from BaseModel;
        // this class adds no fields.
        super(context, compositeSubscriptions);
    }

    /**
     * 获取购物车
     */
    public void loadCart(ResultCallback callback) {
        // Built before subscribing so the supplier's first get() can reuse it instead of creating
        // a second request.
        Observable<listCartBean> observable = dataManager.getlistCart();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listCartBean>() {
                    // Lives in the anonymous supplier, so each loadCart call gets its own flag
                    // starting at true.
                    private boolean firstCall = true;

                    @Override
                    public Observable<listCartBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistCart();
                    }
                })
                .subscribe(new Subscriber<listCartBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the stream itself only toast e.toString(); the callback
                        // stays silent.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listCartBean listCartBean) {
                        handleResult(listCartBean);
                    }

                    public void handleResult(listCartBean result) {
                        // A response that arrives normally can still be a failure: a non-null
                        // errMsg means the server refused it, and it is toasted instead of
                        // forwarded.
                        if (result.getErrMsg() == null) {
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 更新购物车
     */
    public void updateCartGoods(final Integer cartId, Integer count, ResultCallback callback) {
        // cartId and count are fixed at call time and reused by every rebuilt request, so a repeat
        // sends the same pair again, for example count 3 once more rather than a new value.
        final Observable<UpdateCartGoodsBean> observable = dataManager.getUpdateCartGoods(cartId, count);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<UpdateCartGoodsBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<UpdateCartGoodsBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getUpdateCartGoods(cartId, count);
                    }
                })
                .subscribe(new Subscriber<UpdateCartGoodsBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UpdateCartGoodsBean updateCartGoodsBean) {
                        handleResult(updateCartGoodsBean);
                    }

                    public void handleResult(UpdateCartGoodsBean result) {
                        if (result.getErrMsg() == null) {
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }

    /**
     * 删除购物车商品
     */
    public void deleteCart(final String cartIds, ResultCallback callback) {
        // cartIds is passed through as one String, so joining several ids is left to the caller;
        // every rebuilt request sends the same string.
        final Observable<DeleteCartBean> observable = dataManager.getDeleteCart(cartIds);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<DeleteCartBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<DeleteCartBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getDeleteCart(cartIds);
                    }
                })
                .subscribe(new Subscriber<DeleteCartBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DeleteCartBean deleteCartBean) {
                        handleResult(deleteCartBean);
                    }

                    public void handleResult(DeleteCartBean result) {
                        if (result.getErrMsg() == null) {
                            // The caller gets the whole DeleteCartBean and must refresh its own
                            // view; this presenter keeps no copy of the cart.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }
}
