/*
 * Loads the user's quota list and, separately, the task details for one quota id, passing each
 * response bean to the caller's callback. Both methods follow the same path: a dataManager
 * observable wrapped in TokenRetryObservable is subscribed, and the subscription is added to the
 * shared CompositeSubscription. A non-null errMsg or a stream error shows a toast and skips the
 * callback. The two calls share no state, so they can be made in any order.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.ModularHomeBean.TaskInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserQuotaBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class QuotaTaskPresenter extends BaseModel {

    public QuotaTaskPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    public void loadQuota(ResultCallback callback){
        Observable<listUserQuotaBean> observable = dataManager.getlistUserQuota();
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listUserQuotaBean>() {
                    // The first get() returns the prebuilt observable; any later one builds a new
                    // quota request.
                    private boolean first=true;
                    @Override
                    public Observable<listUserQuotaBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getlistUserQuota();
                        }
                    }
                }).subscribe(new Subscriber<listUserQuotaBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors show only the exception text and give the caller no callback.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listUserQuotaBean o) {
                handleResult(o);
            }
            public void handleResult(listUserQuotaBean bean){
                // A null errMsg is the only success test; the list itself may be empty and still
                // reaches the callback.
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);

                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void loadTaskInfo(Integer quotaId,ResultCallback callback){
        // quotaId is captured, so a later get() repeats the request for the same quota.
        Observable<TaskInfoBean> observable = dataManager.getTaskInfo(quotaId);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<TaskInfoBean>() {
                    private boolean first=true;
                    @Override
                    public Observable<TaskInfoBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            // Rebuilt with the same quotaId captured from the method's parameter.
                            return dataManager.getTaskInfo(quotaId);
                        }
                    }
                }).subscribe(new Subscriber<TaskInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception text is shown; no callback follows.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(TaskInfoBean o) {
                handleResult(o);
            }
            public void handleResult(TaskInfoBean bean){
                // The task bean goes to the caller unchecked beyond errMsg.
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                }else {
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
