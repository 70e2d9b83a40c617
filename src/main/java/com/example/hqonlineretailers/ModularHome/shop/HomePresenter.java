/*
 * Feeds the home screen with offline stores near the current city, page by page, and with the
 * banner list. On construction it also fetches a service telephone number into the global
 * Constants.USER_TELEPHONE. Every request is a dataManager observable wrapped in
 * TokenRetryObservable, whose supplier returns the prebuilt observable first and builds a new one
 * on later get() calls, and every subscription is added to compositeSubscriptions. Store paging
 * lives in one shared request object that resetPaging sends back to page 1. Results with a null
 * errMsg go to the caller's ResultCallback, except the telephone number, which is stored; every
 * other outcome ends in a toast.
 */
package com.example.hqonlineretailers.ModularHome.shop;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetServerTelBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listBannerBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Constants;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页 Presenter
 */
public class HomePresenter extends BaseModel {

    /**
     * Shared store request. Besides paging it holds city, coordinates, condition and type, and
     * each of these is overwritten on every loadOfflineStores call.
     */
    private HttpPostBean.listOfflinePostBean offlineRequest = new HttpPostBean.listOfflinePostBean();

    public HomePresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        offlineRequest.setPageNum(1);
        // Page 1, 10 stores per page.
        offlineRequest.setPageSize(10);
        // Starts a request from inside the constructor, so the subscription container passed in
        // must already be usable. The number is written only by the response handler in
        // loadServerTel, so whether it is set when the constructor returns depends on when that
        // response is delivered.
        loadServerTel();
    }

    public void resetPaging() {
        // Use before a fresh search or refresh. Filters need no clearing, because
        // loadOfflineStores sets them again each time.
        offlineRequest.setPageNum(1);
    }

    /**
     * 获取线下门店
     */
    public void loadOfflineStores(String condition, Integer type, ResultCallback callback) {
        // City and coordinates are read from the global Constants on each call, so a city change
        // made elsewhere takes effect on the next load. Changing city without resetPaging would
        // continue at the old page number.
        offlineRequest.setCity(Constants.CURRENT_CITY);
        offlineRequest.setLat(Constants.CITY_LATITUDE);
        offlineRequest.setLng(Constants.CITY_LONGITUDE);
        offlineRequest.setCondition(condition);
        offlineRequest.setType(type);

        // Built after all fields are set so the first request carries them; rebuilt requests read
        // offlineRequest again and pick up any later changes to it.
        Observable<listOfflineBean> observable = dataManager.getlistOffline(offlineRequest);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listOfflineBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<listOfflineBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistOffline(offlineRequest);
                    }
                })
                .subscribe(new Subscriber<listOfflineBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listOfflineBean listOfflineBean) {
                        handleResult(listOfflineBean);
                    }

                    public void handleResult(listOfflineBean result) {
                        if (result.getErrMsg() == null) {
                            // An empty store page also reaches the callback, so the caller sees
                            // the end of the list. The code assumes getData() is non-null here.
                            if (result.getData().getStores().size() > 0) {
                                // For example, a page 1 that contains stores makes the next call
                                // ask for page 2, while an empty stores list keeps the page
                                // unchanged.
                                offlineRequest.setPageNum(offlineRequest.getPageNum() + 1);
                            }
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }

    /**
     * 获取banner列表
     */
    public void loadBanners(ResultCallback callback) {
        // Banners take no parameters, so the reused and the rebuilt requests are the same.
        final Observable<listBannerBean> observable = dataManager.getlistBanner();
        compositeSubscriptions.add(new TokenRetryObservable<listBannerBean>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listBannerBean>() {
                    // Per-call flag; only the first get() returns the observable built above.
                    private boolean firstCall = true;

                    @Override
                    public Observable<listBannerBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistBanner();
                    }
                })
                .subscribe(new Subscriber<listBannerBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast of e.toString(); the caller's callback is not invoked on
                        // stream errors.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listBannerBean listBannerBean) {
                        handleResult(listBannerBean);
                    }

                    public void handleResult(listBannerBean result) {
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
     * 获取服务电话
     */
    private void loadServerTel() {
        // Private and called only from the constructor, so the number is fetched once per
        // presenter.
        final Observable<GetServerTelBean> observable = dataManager.getServerTel();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetServerTelBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<GetServerTelBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getServerTel();
                    }
                })
                .subscribe(new Subscriber<GetServerTelBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetServerTelBean getServerTelBean) {
                        handleResult(getServerTelBean);
                    }

                    public void handleResult(GetServerTelBean result) {
                        if (result.getErrMsg() == null) {
                            // Stored in a static field rather than passed to a callback, so any
                            // code reading Constants.USER_TELEPHONE sees the most recently handled
                            // response. On a non-null errMsg the previous value stays.
                            Constants.USER_TELEPHONE = result.getData();
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        );
    }
}
