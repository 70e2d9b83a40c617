package com.example.hqonlineretailers.Base;

import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.LoginPresenter2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs a request on Schedulers.io and answers on the main thread. When the server says the token
 * has expired (TokenInterceptor's "过期的token"), it signs in again with the stored account through
 * LoginPresenter2, waits for the new token and runs a fresh request from the supplier.
 */
public class TokenRetryObservable<T> {
    private final Observable<T> observable;

    public TokenRetryObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public Observable<T> withTokenRetry(final ObservableSupplier<T> supplier) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                return supplier.get();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
            @Override
            public Observable<T> call(final Throwable e) {
                if (!"过期的token".equals(e.getMessage())) {
                    return Observable.error(e);
                }
                final String oldToken = Constants.USER_TOKEN;
                new LoginPresenter2().login();
                return Observable.interval(100, TimeUnit.MILLISECONDS)
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long tick) {
                                return !oldToken.equals(Constants.USER_TOKEN);
                            }
                        })
                        .first()
                        .timeout(10, TimeUnit.SECONDS, Observable.<Long>error(e))
                        .flatMap(new Func1<Long, Observable<T>>() {
                            @Override
                            public Observable<T> call(Long tick) {
                                return supplier.get();
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface ObservableSupplier<T> {
        Observable<T> get();
    }
}
