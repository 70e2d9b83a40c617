/*
 * Loads the invite bill list in pages of 10, keeping the page cursor in one request object that
 * lives as long as the presenter. Each call wraps a dataManager observable in TokenRetryObservable
 * and subscribes into the shared CompositeSubscription. A successful response with items moves the
 * cursor on one page before the callback sees the bean. Nothing in this class sets the page back
 * to 1, so starting over needs a new presenter.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listInviteBillBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class InviteBillPresenter extends BaseModel {
    /**
     * Read by every load and by later get() calls of the supplier, so it carries the page number
     * from one call to the next.
     */
    private HttpPostBean.listInviteBillPostBean billRequest = new HttpPostBean.listInviteBillPostBean();

    public InviteBillPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        billRequest.setPageNum(1);
        billRequest.setPageSize(10);
    }

    public void loadInviteBills(ResultCallback callback){
        Observable<listInviteBillBean> observable = dataManager.getlistInviteBill(billRequest);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listInviteBillBean>() {
                    // The first get() returns the prebuilt observable; later ones rebuild from
                    // billRequest with its current page.
                    boolean first = true;
                    @Override
                    public Observable<listInviteBillBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getlistInviteBill(billRequest);
                        }
                    }
                }).subscribe(new Subscriber<listInviteBillBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors leave the page unchanged and skip the callback.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(listInviteBillBean o) {
                handleResult(o);
            }
            public void handleResult(listInviteBillBean bean){
                if (bean.getErrMsg() == null){
                    // Here the list sits in data.getItems(), not in data itself as in the other
                    // paged lists. For example, page 3 with 4 items moves on to page 4, while page
                    // 4 with no items stays at 4; the callback still fires in both cases.
                    if (bean.getData()!=null&&bean.getData().getItems().size()>0){
                        billRequest.setPageNum(billRequest.getPageNum()+1);
                    }
                    callback.onResult(bean);
                }else {
                    // A server error shows its message only: no callback, no page change.
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
