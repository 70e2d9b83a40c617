/*
 * Loads the user's estate data and submits three kinds of payment: by balance, by consumption at a
 * store, and by a third party. Each method builds its request parameters once. It wraps the data
 * manager call in a token-retry observable whose supplier returns the prepared request first and
 * rebuilds it from the same parameters afterwards. It subscribes into the shared composite. Every
 * method follows one outcome rule: a null error message sends the bean to the callback, while a
 * non-null message or a thrown error becomes a toast and the callback is never reached.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.BalancePayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ConsumPayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ThirdPayBean;

import java.math.BigDecimal;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter extends BaseModel {

    public PayPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * type is forwarded unchanged to the data manager. UserBillPresenter.loadUserEstate makes the
     * same call with the fixed argument 2. type is final so the retry supplier can rebuild the
     * identical request.
     */
    public void loadUserEstateByType(final Integer type, final ResultCallback callback) {
        Observable<GetUserEstateBean> observable = dataManager.getUserEstate(type);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetUserEstateBean>() {
            private boolean first = true;
            // The first call hands out the prepared request; later calls build a fresh one for the retry.
            @Override
            public Observable<GetUserEstateBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    return dataManager.getUserEstate(type);
                }
            }
        }).subscribe(new Subscriber<GetUserEstateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetUserEstateBean o) {
                handleResult(o);
            }

            // Only a null error message counts as success. A server-reported error is toasted, not
            // passed on.
            private void handleResult(GetUserEstateBean bean) {
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Sends a balance payment of money for orderId. All arguments go into one post bean before the
     * call, so the first attempt and any retry carry identical values. A null argument is set into
     * the bean as is; this method does no checking.
     */
    public void payByBalance(final Integer type,
                             final BigDecimal money,
                             final Integer orderId,
                             final ResultCallback callback){
        // final so the anonymous supplier below can reuse it. A retry must describe the same
        // payment the first attempt did.
        final HttpPostBean.BalancePayPostBean balancePost = new HttpPostBean.BalancePayPostBean();
        balancePost.setType(type);
        balancePost.setMoney(money);
        balancePost.setOrderId(orderId);
        Observable<BalancePayBean> observable = dataManager.getBalancePay(balancePost);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(
                        new TokenRetryObservable.ObservableSupplier<BalancePayBean>(){
                            // The flag lets the first get() hand out the observable already
                            // created above. Every later get() builds a new one.
                            private boolean first = true;
                            @Override
                            public Observable<BalancePayBean> get() {
                                if (first){
                                    first = false;
                                    return observable;
                                } else {

                                    // A retry resends the very same bean, so the payment amount,
                                    // type and order id cannot drift between attempts.
                                    return dataManager.getBalancePay(balancePost);
                                }
                            }
                        }
                ).subscribe(
                        new Subscriber<BalancePayBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(BalancePayBean o) {
                                handleResult(o);
                            }

                            // On success the whole BalancePayBean goes to the callback.
                            // Interpreting the payment result is left to the caller.
                            private void handleResult(BalancePayBean bean) {
                                if (bean.getErrMsg() == null){
                                    callback.onResult(bean);
                                } else {
                                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );
    }

    /**
     * Pays fee at storeId. It works like payByBalance but with a consumption post bean that holds
     * only the store id and fee, and no order id or type.
     */
    public void payByConsumption(final Integer storeId,
                                 final BigDecimal fee,
                                 final ResultCallback callback){
        // Built once and captured by the supplier, so a retried consumption payment reuses these
        // exact values.
        final HttpPostBean.consumPayPostBean consumPayPost = new HttpPostBean.consumPayPostBean();
        consumPayPost.setStoreId(storeId);
        consumPayPost.setFee(fee);
        Observable<ConsumPayBean> observable = dataManager.getConsumPay(consumPayPost);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(
                        new TokenRetryObservable.ObservableSupplier<ConsumPayBean>(){
                            private boolean first = true;
                            @Override
                            public Observable<ConsumPayBean> get() {
                                if (first){
                                    first = false;
                                    return observable;
                                } else {

                                    // Rebuilding from the same bean means a retry is a second
                                    // submission of the same store and fee.
                                    return dataManager.getConsumPay(consumPayPost);
                                }
                            }
                        }
                ).subscribe(
                        new Subscriber<ConsumPayBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ConsumPayBean o) {
                                handleResult(o);
                            }

                            // A non-null error message is toasted and the callback is skipped. A
                            // thrown error never reaches this method and is toasted in onError.
                            private void handleResult(ConsumPayBean bean) {
                                if (bean.getErrMsg() == null){
                                    callback.onResult(bean);
                                } else {
                                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );
    }

    /**
     * Submits a third-party payment. type, orderId, storeId and fee all go into one post bean. As
     * with the other pay methods, the callback receives the raw ThirdPayBean only when its error
     * message is null.
     */
    public void payByThirdParty(final Integer type,
                                final Integer orderId,
                                final Integer storeId,
                                final BigDecimal fee,
                                final ResultCallback callback){
        // final for capture by the supplier. Each attempt, first or retried, sends this one object
        // with the four values set below.
        final HttpPostBean.ThirdPayPostBean thirdPayPost = new HttpPostBean.ThirdPayPostBean();
        thirdPayPost.setType(type);
        thirdPayPost.setOrderId(orderId);
        thirdPayPost.setFee(fee);
        thirdPayPost.setStoreId(storeId);
        Observable<ThirdPayBean> observable = dataManager.getThirdPay(thirdPayPost);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(
                        new TokenRetryObservable.ObservableSupplier<ThirdPayBean>(){
                            private boolean first = true;
                            @Override
                            public Observable<ThirdPayBean> get() {
                                if (first){
                                    first = false;
                                    return observable;
                                } else {

                                    // The retry path calls getThirdPay again with the unchanged
                                    // bean rather than re-reading any arguments.
                                    return dataManager.getThirdPay(thirdPayPost);
                                }
                            }
                        }
                ).subscribe(
                        new Subscriber<ThirdPayBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ThirdPayBean o) {
                                handleResult(o);
                            }

                            // Success is judged only by a null error message. Any further fields
                            // of the bean are left for the callback to inspect.
                            private void handleResult(ThirdPayBean bean) {
                                if (bean.getErrMsg() == null){
                                    callback.onResult(bean);
                                } else {
                                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );
    }

}
