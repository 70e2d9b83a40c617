/*
 * Serves an account screen with two independent actions: fetching a GetQiNiuTokenBean through
 * dataManager.getQiNiuToken wrapped in TokenRetryObservable, and logging out by deleting every
 * record from RecordRepository. Both subscriptions go into the CompositeSubscription the caller
 * passes in, so disposing that composite cancels whichever is still pending. The token request
 * delivers its bean only through the ResultCallback on success and only toasts on failure. Logout
 * resets the session values held in Constants and, when a result Intent was supplied, returns it
 * to the calling activity and closes the screen.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetQiNiuTokenBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.Dao.service.RecordRepository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AccountPresenter extends BaseModel {
    /**
     * Optional. When null, logout still clears the session values but sets no result and leaves
     * the activity open.
     */
    private Intent resultIntent;

    public AccountPresenter(Context pContext, CompositeSubscription compositeSubscriptions, Intent pResultIntent) {
        super(pContext, compositeSubscriptions);
        this.resultIntent = pResultIntent;
    }

    public void loadQiNiuToken(final ResultCallback callback) {
        final Observable<GetQiNiuTokenBean> observable = this.dataManager.getQiNiuToken();
        // The subscription is kept in the inherited composite so the owner can cancel the request
        // along with the rest of its work.
        this.compositeSubscriptions.add(new TokenRetryObservable<GetQiNiuTokenBean>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetQiNiuTokenBean>() {
            private boolean first = false;

            @Override
            public Observable<GetQiNiuTokenBean> get() {
                if (this.first) {
                    this.first = false;
                    return observable;
                } else {
                    return dataManager.getQiNiuToken();
                }
            }
        }).subscribe(new Subscriber<GetQiNiuTokenBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Thrown failures end here as a toast of the exception text; the callback is not
                // invoked on this path.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetQiNiuTokenBean o) {
                handle(o);
            }

            public void handle(GetQiNiuTokenBean pGetQiNiuTokenBean) {
                // A null error message is the success test. The bean then goes to the callback;
                // any message is shown as a toast instead and the caller hears nothing.
                if (pGetQiNiuTokenBean.getErrMsg() == null) {
                    callback.onResult(pGetQiNiuTokenBean);
                } else {
                    Toast.makeText(context, pGetQiNiuTokenBean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void logout() {
        // context is cast to AppCompatActivity for the repository, so it must be one. deleteAll
        // runs on the io scheduler and results arrive on the main thread, which the toasts and the
        // Activity calls below need.
        this.compositeSubscriptions.add(new RecordRepository((AppCompatActivity) this.context).deleteAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        // On failure only a toast appears; the session values and the screen are
                        // left as they were.
                        Toast.makeText(context, "退出失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        handle(aVoid);
                    }

                    public void handle(Void aVoid){
                        // Work happens in onNext, so it runs only if deleteAll emits an item; an
                        // empty completion leaves the session constants untouched.
                        Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                        // These are shared static session values read elsewhere, for example
                        // LoginPresenter2 sends USER_NAME and USER_PW as its login credentials.
                        Constants.USER_NAME = "";
                        Constants.USER_PW = "";
                        Constants.USER_TOKEN = "";
                        Constants.CURRENT_CITY = "未定位";
                        if (resultIntent != null){
                            // The extra tells the caller that the screen ended through logout.
                            // setResult runs before finish() so the caller receives the Intent,
                            // and overridePendingTransition(0,0) after finish() suppresses the
                            // exit animation.
                            resultIntent.putExtra("AccountCenterEnd", "AccountCenterEnd");
                            ((Activity)context).setResult(Activity.RESULT_OK, resultIntent);
                            ((Activity)context).finish();
                            ((Activity)context).overridePendingTransition(0,0);
                        }
                    }
                }));
    }
}
