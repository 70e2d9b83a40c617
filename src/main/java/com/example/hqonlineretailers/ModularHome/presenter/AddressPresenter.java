/*
 * Wraps three address requests (update with a post bean, fetch by id, delete by id) in one
 * pattern. Each method builds the request through dataManager and wraps it in TokenRetryObservable
 * with a supplier that can rebuild it from the same arguments. It then subscribes and stores the
 * subscription in the shared composite. A response with a null error message goes to the caller's
 * ResultCallback, while a response carrying an error message, or a thrown error, only produces a
 * toast. The callback therefore fires on success alone. The methods share only the inherited
 * context, dataManager and composite, so they can be called in any order.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateAddressBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class AddressPresenter extends BaseModel {
    public AddressPresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    /**
     * pPostBean is final because the supplier below captures it to rebuild the request on later
     * get() calls.
     */
    public void updateAddress(final HttpPostBean.UpdateAddressPostBean pPostBean, final ResultCallback callback) {
        final Observable<UpdateAddressBean> observable = this.dataManager.getUpdateAddress(pPostBean);
        this.compositeSubscriptions.add(new TokenRetryObservable<UpdateAddressBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<UpdateAddressBean>() {
            // Per-subscription flag. The first get() hands out the request built above, and each
            // later get() builds a new one from the same post bean, so every call after the first
            // receives its own Observable.
            boolean first = true;

            @Override
            public Observable<UpdateAddressBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getUpdateAddress(pPostBean);
                }
            }
        }).subscribe(new Subscriber<UpdateAddressBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures only toast the exception text; the callback is not
                // called.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(UpdateAddressBean o) {
                handle(o);
            }

            public void handle(UpdateAddressBean pUpdateAddressBean) {
                // Success means a null error message, and the whole bean is passed to the caller.
                // Any message is toasted and nothing reaches the callback.
                if (pUpdateAddressBean.getErrMsg() == null) {
                    callback.onResult(pUpdateAddressBean);
                } else {
                    Toast.makeText(context, pUpdateAddressBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * The id is passed unchanged to dataManager.getAddress for the first request and for every
     * rebuild.
     */
    public void getAddress(final Integer id, final ResultCallback callback) {
        final Observable<GetAddressBean> observable = this.dataManager.getAddress(id);
        this.compositeSubscriptions.add(new TokenRetryObservable<GetAddressBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetAddressBean>() {
            boolean first = true;

            @Override
            public Observable<GetAddressBean> get() {
                // Same first-then-rebuild rule as updateAddress, written with one return point.
                Observable<GetAddressBean> result;
                if (first) {
                    result = observable;
                    first = false;
                } else {
                    result = dataManager.getAddress(id);
                }
                return result;
            }
        }).subscribe(new Subscriber<GetAddressBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetAddressBean getAddressBean) {
                handle(getAddressBean);
            }

            public void handle(GetAddressBean pGetAddressBean) {
                // Same outcome split as the other requests: a null error message delivers the
                // bean, and a non-null one is only toasted.
                if (pGetAddressBean.getErrMsg() == null) {
                    callback.onResult(pGetAddressBean);
                } else {
                    Toast.makeText(context, pGetAddressBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * The id is captured by the supplier so a rebuilt delete request targets the same address.
     */
    public void deleteAddress(final Integer id, final ResultCallback callback) {
        final Observable<DeleteAddressBean> observable = this.dataManager.getDeleteAddress(id);
        this.compositeSubscriptions.add(new TokenRetryObservable<DeleteAddressBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<DeleteAddressBean>() {
            boolean first = true;

            @Override
            public Observable<DeleteAddressBean> get() {
                Observable<DeleteAddressBean> result;
                if (first) {
                    result = observable;
                    first = false;
                } else {
                    result = dataManager.getDeleteAddress(id);
                }
                return result;
            }
        }).subscribe(new Subscriber<DeleteAddressBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DeleteAddressBean deleteAddressBean) {
                handle(deleteAddressBean);
            }

            public void handle(DeleteAddressBean pDeleteAddressBean) {
                // On success the whole DeleteAddressBean is handed over; the caller decides what
                // to do with its contents.
                if (pDeleteAddressBean.getErrMsg() == null) {
                    callback.onResult(pDeleteAddressBean);
                } else {
                    Toast.makeText(context, pDeleteAddressBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


}
