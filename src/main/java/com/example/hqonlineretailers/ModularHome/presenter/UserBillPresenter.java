/*
 * Loads the user's bill list page by page and fetches the user's estate and auth data. A bill
 * request bean lives as long as the presenter and starts at page 1 with a page size of 10. Each
 * non-empty result advances it, and resetPaging rewinds it. Every request uses the same
 * token-retry wrapping: the prepared observable is used first and a rebuilt one on later attempts.
 * Only responses with a null error message reach the callback; everything else is shown as a
 * toast.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserAuthBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserBillBean;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class UserBillPresenter extends BaseModel {
    /**
     * Shared paging state read by every bill load and every retry. Its page number at send time
     * decides which page is fetched.
     */
    private HttpPostBean.listUserBillPostBean userBillPost;

    public UserBillPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
        userBillPost = new HttpPostBean.listUserBillPostBean();
        userBillPost.setPageNum(1);
        userBillPost.setPageSize(10);
    }

    /**
     * Only rewinds the page number. Unlike the offline order presenter, it cancels no running
     * load. A load still in flight can advance the page again after this reset.
     */
    public void resetPaging(){
        userBillPost.setPageNum(1);
    }

    /**
     * queryTime is written on every call, including null, so passing null clears the previous
     * query. This method never rewinds paging itself: call resetPaging first to start over,
     * otherwise the next page under the new query time is fetched.
     */
    public void loadUserBills(String queryTime, final ResultCallback callback){
        userBillPost.setQueryTime(queryTime);
        Observable<listUserBillBean> observable = dataManager.getlistUserBill(userBillPost);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<listUserBillBean>() {
            private boolean first = true;
            // The first call hands out the prepared request; later calls build a fresh one for the retry.
            @Override
            public Observable<listUserBillBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    // The retry passes the shared bean again, so it uses its current page and
                    // query time.
                    return dataManager.getlistUserBill(userBillPost);
                }
            }
        }).subscribe(new Subscriber<listUserBillBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(listUserBillBean o) {
                handleResult(o);
            }

            private void handleResult(listUserBillBean bean) {
                if (bean.getErrMsg() == null){
                    // The page moves forward only when the list is non-null and non-empty. For
                    // example, page 2 with 3 bills becomes 3, while an empty page 3 stays 3 so the
                    // next call asks for it again. The page is advanced before the callback runs.
                    if (bean.getData() != null && bean.getData().size() > 0){
                        userBillPost.setPageNum(userBillPost.getPageNum()+1);
                    }
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    /**
     * Always requests estate data with the fixed argument 2, both on the first attempt and on
     * retries. The callback fires only when the error message is null.
     */
    public void loadUserEstate(final ResultCallback callback){
        Observable<GetUserEstateBean> observable = dataManager.getUserEstate(2);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetUserEstateBean>() {
            private boolean first = true;
            @Override
            public Observable<GetUserEstateBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    return dataManager.getUserEstate(2);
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
     * Takes no parameters. A retry simply calls getUserAuth again, and the same success rule
     * applies.
     */
    public void loadUserAuth(final ResultCallback callback){
        Observable<GetUserAuthBean> observable = dataManager.getUserAuth();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).
                withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetUserAuthBean>() {
            private boolean first = true;
            @Override
            public Observable<GetUserAuthBean> get() {
                if (first){
                    first = false;
                    return observable;
                } else {
                    return dataManager.getUserAuth();
                }
            }
        }).subscribe(new Subscriber<GetUserAuthBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetUserAuthBean o) {
                handleResult(o);
            }

            private void handleResult(GetUserAuthBean bean) {
                if (bean.getErrMsg() == null){
                    callback.onResult(bean);
                } else {
                    Toast.makeText(context, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
