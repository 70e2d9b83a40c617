/*
 * Loads the user's invite list in pages of 10, with one request object holding the page cursor for
 * the presenter's lifetime. Each call wraps a dataManager observable in TokenRetryObservable, and
 * its subscription goes into the shared CompositeSubscription. A successful non-empty page moves
 * the cursor on before the callback runs. There is no way in this class to go back to page 1.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.content.Context;
import android.widget.Toast;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserInviteBean;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Base.TokenRetryObservable;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class UserInvitePresenter extends BaseModel {
    /**
     * Shared by every load and by later get() calls of the supplier, so it carries the current
     * page between calls.
     */
    private HttpPostBean.listUserInvitePostBean inviteRequest = new HttpPostBean.listUserInvitePostBean();
    public UserInvitePresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
        inviteRequest.setPageNum(1);
        inviteRequest.setPageSize(10);
    }



    public void loadUserInvites(ResultCallback callback) {
        Observable<listUserInviteBean> observable = dataManager.getlistUserInvite(inviteRequest);
        compositeSubscriptions.add(
                new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<listUserInviteBean>() {
                    // The first get() returns the prebuilt observable; later ones rebuild from
                    // inviteRequest at whatever page it holds then.
                    boolean first = true;
                    @Override
                    public Observable<listUserInviteBean> get() {
                        if (first){
                            first=false;
                            return observable;
                        }else {
                            return dataManager.getlistUserInvite(inviteRequest);
                        }
                    }
                }).subscribe(new Subscriber<listUserInviteBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On stream errors the page is unchanged and the callback is skipped.
                Toast.makeText(context,e.toString(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(listUserInviteBean o) {
                handleResult(o);
            }
            public void handleResult(listUserInviteBean bean){
                if (bean.getErrMsg() == null){
                    // Here data is itself the list. For example, page 1 with 10 invites moves on
                    // to page 2, while an empty or null page leaves the number alone, so the next
                    // call repeats that page; the callback still gets the bean.
                    if (bean.getData()!=null&&bean.getData().size()>0){
                        inviteRequest.setPageNum(inviteRequest.getPageNum()+1);
                    }
                    callback.onResult(bean);
                }else {
                    // A server error shows its message and leaves the page where it was.
                    Toast.makeText(context,bean.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
