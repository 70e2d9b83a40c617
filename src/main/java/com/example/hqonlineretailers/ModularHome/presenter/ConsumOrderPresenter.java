/*
 * Loads consumer orders page by page and submits a star rating for an order. Each request is a
 * dataManager observable wrapped in TokenRetryObservable, and its subscription goes into the
 * shared CompositeSubscription. One request object keeps the page position across calls: it starts
 * at page 1 with 10 rows, each non-empty successful load moves it on one page, and resetPageNum
 * puts it back to 1. A non-null errMsg or a stream error is shown as a toast and never reaches the
 * callback.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertEvaBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listConsumOrderBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ConsumOrderPresenter extends BaseModel {

    /**
     * Shared by every loadConsumOrders call and by later get() calls of its supplier, so the page
     * it holds is the cursor for the whole list.
     */
    private HttpPostBean.listConsumOrderPostBean consumOrderRequest = new HttpPostBean.listConsumOrderPostBean();

    public ConsumOrderPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        consumOrderRequest.setPageNum(1);
        consumOrderRequest.setPageSize(10);
    }

    /**
     * Call this before reloading from the top; the page size stays 10.
     */
    public void resetPageNum(){
        consumOrderRequest.setPageNum(1);
    }

    public void loadConsumOrders(ResultCallback callback){
        Observable<listConsumOrderBean> observable = dataManager.getlistConsumOrder(consumOrderRequest);
        // Adding the subscription to the composite lets the owner cancel a pending request by
        // unsubscribing the composite.
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listConsumOrderBean>() {
                    // The first get() returns the observable built above. Each later get() asks
                    // dataManager for a new one from the same request object, so it uses whatever
                    // page that object holds at that moment.
                    private boolean first=true;
                    @Override
                    public Observable<listConsumOrderBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getlistConsumOrder(consumOrderRequest);
                        }
                    }
                }).subscribe(new Subscriber<listConsumOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stream failures only show the exception text; the callback is not called and the
                // page number is left as it was.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listConsumOrderBean o) {
                handleResult(o);
            }
            public void handleResult(listConsumOrderBean bean){
                if (bean.getErrMsg()==null){
                    // The page moves on before the callback runs, and only for a non-empty list.
                    // For example, page 1 returning 10 orders makes the next call ask for page 2,
                    // while an empty or null list leaves the page alone, so a later call asks for
                    // the same page again. The callback still receives the empty result.
                    if (bean.getData()!=null&&bean.getData().size()>0){
                        consumOrderRequest.setPageNum(consumOrderRequest.getPageNum()+1);
                    }
                    callback.onResult(bean);
                }else {
                    // On a server error the caller only sees a toast: there is no callback and the
                    // page is unchanged.
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    //消费者订单评价
    public void submitEvaluation(Integer id,Integer starLevel,ResultCallback callback){
        // id and starLevel are captured by the supplier, so a later get() builds the same rating
        // request again.
        Observable<InsertEvaBean> observable = dataManager.getInsertEva(id,starLevel);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<InsertEvaBean>() {
                    private boolean first=true;
                    @Override
                    public Observable<InsertEvaBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getInsertEva(id,starLevel);
                        }
                    }
                }).subscribe(new Subscriber<InsertEvaBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(InsertEvaBean o) {
                handleResult(o);
            }
            public void handleResult(InsertEvaBean bean){
                if (bean.getErrMsg()==null){
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
