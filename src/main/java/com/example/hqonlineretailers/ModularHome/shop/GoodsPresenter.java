/*
 * Lists goods page by page for a goods type, adds a goods item to the cart and reads the cart's
 * item count. Each method builds a dataManager observable, wraps it in TokenRetryObservable with a
 * supplier that reuses it for the first get() and rebuilds it afterwards, and adds its
 * subscription to compositeSubscriptions. The goods list shares one request object across calls,
 * and its page number advances after each non-empty page; the other two calls hold no state.
 * Success, meaning a null errMsg, goes to ResultCallback, and failures are only toasted.
 */
package com.example.hqonlineretailers.ModularHome.shop;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetCartCountBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 商品 Presenter
 */
public class GoodsPresenter extends BaseModel{

    /**
     * Shared paging request for loadAgentGoods. No method here sets pageNum back to 1, so it only
     * grows while this presenter lives, and starting over from page 1 needs a new presenter.
     */
    private HttpPostBean.listAgentGoodsPostBean goodsRequest = new HttpPostBean.listAgentGoodsPostBean();

    public GoodsPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        // Starts at page 1 with 10 goods per page.
        goodsRequest.setPageNum(1);
        goodsRequest.setPageSize(10);
    }

    /**
     * 加载商品列表
     */
    public void loadAgentGoods(Integer goodsTypeId, ResultCallback callback){
        // The type is written into the shared request before the observable is built, so this
        // request and any rebuilt one carry it along with the current page number.
        goodsRequest.setGoodsTypeId(goodsTypeId);
        Observable<listAgentGoodsBean> observable = dataManager.getlistAgentGoods(goodsRequest);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listAgentGoodsBean>() {
                    // Set per call; the first get() returns the observable built above, and later
                    // ones build a new one from goodsRequest.
                    private boolean firstCall = true;

                    @Override
                    public Observable<listAgentGoodsBean> get() {
                        if (firstCall){
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistAgentGoods(goodsRequest);
                    }
                })
                .subscribe(new Subscriber<listAgentGoodsBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listAgentGoodsBean listAgentGoodsBean) {
                        handleResult(listAgentGoodsBean);
                    }

                    public void handleResult(listAgentGoodsBean result){
                        if (result.getErrMsg() == null){
                            // getData() is read without a null check, so a success response must
                            // carry a list. With 10 goods returned, pageNum moves from 1 to 2,
                            // while an empty list leaves it where it is.
                            if (result.getData().size() > 0){
                                goodsRequest.setPageNum(goodsRequest.getPageNum() + 1);
                            }
                            // Empty pages are still delivered so the caller can tell the list is
                            // exhausted.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 添加购物车
     */
    public void insertCart(final Integer goodsId, ResultCallback callback){
        // goodsId is captured once, so a rebuilt request adds the same goods item.
        Observable<InsertCartBean> observable = dataManager.getInsertCart(goodsId);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<InsertCartBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<InsertCartBean> get() {
                        if(firstCall){
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getInsertCart(goodsId);
                    }
                })
                .subscribe(new Subscriber<InsertCartBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(InsertCartBean insertCartBean) {
                        handleResult(insertCartBean);
                    }

                    public void handleResult(InsertCartBean result){
                        if (result.getErrMsg() == null){
                            // The caller receives the raw InsertCartBean, and refreshing any
                            // displayed cart count is left to it, for example through
                            // loadCartCount.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 获取购物车商品数量
     */
    public void loadCartCount(ResultCallback callback){
        // Takes no arguments, so every rebuilt observable is an identical request.
        Observable<GetCartCountBean> observable = dataManager.getCartCount();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
        .withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetCartCountBean>() {
            private boolean firstCall = true;

            @Override
            public Observable<GetCartCountBean> get() {
                if (firstCall){
                    firstCall = false;
                    return observable;
                }
                return dataManager.getCartCount();
            }
        })
        .subscribe(new Subscriber<GetCartCountBean>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the stream are only toasted; the callback is not called.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetCartCountBean getCartCountBean) {
                handleResult(getCartCountBean);
            }

            public void handleResult(GetCartCountBean result){
                if (result.getErrMsg() == null){
                    callback.onResult(result);
                } else {
                    Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
