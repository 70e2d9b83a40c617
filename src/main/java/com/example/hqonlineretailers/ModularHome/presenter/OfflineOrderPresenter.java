/*
 * Loads paged offline orders and handles logout. One request bean lives as long as the presenter
 * and carries the page number, a page size of 10, the month filter and the query time. Filter
 * calls reset it to page 1 and each non-empty page advances it, so repeated loads with a null
 * query time walk forward page by page. The latest load is held in pendingLoad so a filter change
 * can cancel it before its answer arrives. Logout deletes local records off the main thread, then
 * blanks the stored credentials and switches to the sign-in screen.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineOrderBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.Dao.service.RecordRepository;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfflineOrderPresenter extends BaseModel {
    /**
     * Shared, mutable request state. Every load and every retry sends this same object, so its
     * page number and filters at send time decide what is fetched.
     */
    private HttpPostBean.listOfflineOrderPostBean offlineOrderPost;
    /** The last order load; a filter change cancels it, so its late answer is dropped. */
    private Subscription pendingLoad;

    public OfflineOrderPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
        offlineOrderPost = new HttpPostBean.listOfflineOrderPostBean();
        offlineOrderPost.setPageNum(1);
        offlineOrderPost.setPageSize(10);
    }

    /**
     * Only prepares state. It cancels the in-flight load and rewinds to page 1 with the new month
     * type but sends nothing, so the caller must call loadOfflineOrders next. Example: while on
     * page 4, filterByMonthType(m) followed by loadOfflineOrders(null, cb) fetches page 1 under
     * the new month filter.
     */
    public void filterByMonthType(Integer monthType){
        if (pendingLoad != null) pendingLoad.unsubscribe();
        offlineOrderPost.setMonthType(monthType);
        offlineOrderPost.setPageNum(1);
    }

    /**
     * A non-null queryTime starts a new query: the pending load is cancelled and paging rewinds to
     * 1. A null queryTime keeps every filter and simply fetches the next page.
     */
    public void loadOfflineOrders(String queryTime,final ResultCallback callback){
        if (queryTime != null){
            if (pendingLoad != null) pendingLoad.unsubscribe();
            offlineOrderPost.setPageNum(1);
            offlineOrderPost.setQueryTime(queryTime);
        }
        Observable<listOfflineOrderBean> observable = dataManager.getlistOfflineOrder(offlineOrderPost);
        // The assignment records this load as the one a later filter or query change cancels. It
        // is also added to the composite, so clearing the composite cancels it too.
        compositeSubscriptions.add(pendingLoad = new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<listOfflineOrderBean>() {
            private boolean first = true;
            // The first call hands out the prepared request; later calls build a fresh one for the retry.
            @Override
            public Observable<listOfflineOrderBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    // The retry passes the shared post object again, so it carries whatever page
                    // and filters that object holds when the retry is built.
                    return dataManager.getlistOfflineOrder(offlineOrderPost);
                }
            }
        }).subscribe(new Subscriber<listOfflineOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listOfflineOrderBean o) {
                handleResult(o);
            }

            private void handleResult(listOfflineOrderBean bean) {
                if (bean.getErrMsg() == null){
                    // The page advances only when items come back. For example, page 1 returning
                    // 10 items becomes 2 for the next call, while an empty page leaves the number
                    // unchanged so the next call asks for the same page again. The advance happens
                    // before the callback, so a callback that loads more right away requests the
                    // following page.
                    if (bean.getData().getItems() != null && bean.getData().getItems().size() > 0){
                        offlineOrderPost.setPageNum(offlineOrderPost.getPageNum() + 1);
                    }
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * context must be an AppCompatActivity because it is cast here and again to Activity below;
     * any other context makes a cast throw. deleteAll runs on the io scheduler and is observed on
     * the main thread, which the toasts and the activity start need.
     */
    public void logout() {
        RecordRepository recordRepository = new RecordRepository((AppCompatActivity)context);
        compositeSubscriptions.add(recordRepository.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete only shows a fixed toast. The credentials stay set and
                        // the current screen remains.
                        Toast.makeText(context, "退出失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        handleResult(aVoid);
                    }
                    // Runs for each emitted item. It shows a fixed toast, blanks the user name,
                    // password and token in Constants, opens SignInActivity and finishes the
                    // current activity so the back button does not return to it.
                    private void handleResult(Void result){
                        Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                        Constants.USER_NAME = "";
                        Constants.USER_PW = "";
                        Constants.USER_TOKEN = "";
                        Intent intent = new Intent(context, SignInActivity.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                }));
    }
}
