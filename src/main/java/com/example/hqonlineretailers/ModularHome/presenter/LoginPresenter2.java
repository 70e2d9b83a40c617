/*
 * Sends the phone and password currently held in Constants to the phone-login endpoint and, when
 * the response has no error message, stores the returned token in Constants.USER_TOKEN. The class
 * owns its DataManager and CompositeSubscription rather than extending BaseModel, and it shows no
 * UI: errors and failed logins end silently.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.PhoneLoginBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.Http.DataManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

// Logs in with the stored credentials and keeps the returned token
public class LoginPresenter2 {

    /**
     * Unsubscribed after the first result or error. In RxJava 1 a CompositeSubscription that has
     * been unsubscribed immediately unsubscribes anything added later, so one instance serves a
     * single login() call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private DataManager dataManager = new DataManager();

    public void login(){

        // Credentials are read at call time, so this sends whatever values Constants holds now,
        // including the values logout writes.
        HttpPostBean.PhoneLoginPostBean postBean = new HttpPostBean.PhoneLoginPostBean();
        postBean.setPhone(Constants.USER_NAME);
        postBean.setPassword(Constants.USER_PW);
        Observable<PhoneLoginBean> phoneLogin = dataManager.getPhoneLogin(postBean);
        // The request runs on the io scheduler and the response is handled on the main thread.
        subscriptions.add(phoneLogin
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PhoneLoginBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error stores no token and reports nothing; it only releases the
                        // subscriptions.
                        subscriptions.unsubscribe();
                    }

                    @Override
                    public void onNext(PhoneLoginBean o) {
                        handle(o);
                    }

                    public void handle(PhoneLoginBean phoneLoginBean){
                        if (phoneLoginBean.getErrMsg() == null){
                            // getData() is dereferenced only on the success branch; a response
                            // with an error message leaves the previous token in place.
                            Constants.USER_TOKEN = phoneLoginBean.getData().getToken();
                        }
                        subscriptions.unsubscribe();
                    }
                })
        );

    }



}
