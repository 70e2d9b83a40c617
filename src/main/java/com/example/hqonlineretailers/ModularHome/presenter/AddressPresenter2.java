/*
 * Loads the user's saved addresses page by page, loads one default-address record by id and
 * deletes an address by id, each through a dataManager call wrapped in TokenRetryObservable. All
 * three methods follow the same path: build the request observable, give withTokenRetry a supplier
 * that reuses that observable once and builds a new one afterwards, subscribe, and register the
 * subscription in compositeSubscriptions. A result with a null errMsg goes to the caller's
 * ResultCallback, while a non-null errMsg or a stream error is shown as a toast and the callback
 * is not called. Only the address list keeps state across calls, in the shared paging request.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DefaultAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 收货地址管理2 Presenter
 */
public class AddressPresenter2 extends BaseModel {

    /**
     * Paging request reused by every loadAddresses call; its pageNum is the page the next call
     * asks for, and it moves forward only when a page comes back non-empty.
     */
    private HttpPostBean.listUserAddressPostBean addressRequest = new HttpPostBean.listUserAddressPostBean();

    public AddressPresenter2(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        // Paging starts at page 1 with 10 addresses per page; resetPaging restores page 1 but
        // keeps the page size.
        addressRequest.setPageNum(1);
        addressRequest.setPageSize(10);
    }

    public void resetPaging() {
        // Call before reloading from the top; otherwise the next loadAddresses carries on from the
        // page after the last non-empty one.
        addressRequest.setPageNum(1);
    }

    /**
     * 获取用户地址列表
     */
    public void loadAddresses(ResultCallback callback) {
        // The observable is built from addressRequest as it stands now, so the page number sent is
        // the one held at call time.
        Observable<listUserAddressBase> observable = dataManager.getlistUserAddress(addressRequest);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<listUserAddressBase>() {
                    // Per-subscription flag: the first get() hands back the observable already
                    // built above, and every later get() builds a new one from addressRequest,
                    // which by then carries whatever page number the field holds.
                    boolean firstCall = true;

                    @Override
                    public Observable<listUserAddressBase> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getlistUserAddress(addressRequest);
                    }
                })
                .subscribe(new Subscriber<listUserAddressBase>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures surface only as a toast of the exception text; the
                        // callback is never told.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(listUserAddressBase listUserAddressBase) {
                        handleResult(listUserAddressBase);
                    }

                    public void handleResult(listUserAddressBase result) {
                        if (result.getErrMsg() == null) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                // Only a non-empty page moves paging on: after page 1 returns 10
                                // addresses, pageNum becomes 2, while an empty or null list keeps
                                // the same page so the next call asks for it again. A second load
                                // should wait for this result, since two loads started before it
                                // both send the same page.
                                addressRequest.setPageNum(addressRequest.getPageNum() + 1);
                            }
                            // An empty page is still passed on, which lets the caller see that the
                            // list has ended.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 获取默认地址信息
     */
    public void loadDefaultAddress(Integer id, ResultCallback callback) {
        // Unlike the list request, this one carries only the id, so every rebuilt observable below
        // asks for the same record.
        Observable<DefaultAddressBean> observable = dataManager.getDefaultAddress(id);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<DefaultAddressBean>() {
                    private boolean firstCall = true;

                    @Override
                    public Observable<DefaultAddressBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getDefaultAddress(id);
                    }
                })
                .subscribe(new Subscriber<DefaultAddressBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DefaultAddressBean defaultAddressBean) {
                        handleResult(defaultAddressBean);
                    }

                    public void handleResult(DefaultAddressBean result) {
                        if (result.getErrMsg() == null) {
                            // Server-side failures come as a non-null errMsg inside a normal
                            // response rather than through onError.
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 删除用户地址
     */
    public void deleteAddress(Integer id, ResultCallback callback) {
        // The id is captured by the supplier, so any rebuilt request targets the same address
        // again.
        Observable<DeleteAddressBean> observable = dataManager.getDeleteAddress(id);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable)
                .withTokenRetry(new TokenRetryObservable.ObservableSupplier<DeleteAddressBean>() {
                    boolean firstCall = true;

                    @Override
                    public Observable<DeleteAddressBean> get() {
                        if (firstCall) {
                            firstCall = false;
                            return observable;
                        }
                        return dataManager.getDeleteAddress(id);
                    }
                })
                .subscribe(new Subscriber<DeleteAddressBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        handleResult(deleteAddressBean);
                    }

                    public void handleResult(DeleteAddressBean result) {
                        if (result.getErrMsg() == null) {
                            callback.onResult(result);
                        } else {
                            Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }
}
