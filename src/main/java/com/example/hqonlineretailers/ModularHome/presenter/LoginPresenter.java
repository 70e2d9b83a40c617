/*
 * Handles phone login: fetching the service phone number, logging in with given or stored
 * credentials, then saving the credentials and opening the next screen. autoLogin reads the stored
 * records and, if there are any, feeds the first one into login. login stores name, password and
 * token in Constants and passes on to saveLoginAndNavigate. That method writes a Record and, only
 * after the sync completes, starts the merchant or main screen and finishes the current one.
 * Server errors show as toasts, and the context must be an AppCompatActivity because the
 * repository and navigation steps cast it.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetServerTelBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.PhoneLoginBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.Dao.entity.Record;
import com.example.hqonlineretailers.Dao.service.RecordRepository;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MerchantSalesOrdersActivity;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter extends BaseModel {

    public LoginPresenter(Context context, CompositeSubscription compositeSubscriptions) {
        super(context, compositeSubscriptions);
    }

    /**
     * Callers get null in onResult; the number itself is left in Constants.USER_TELEPHONE.
     */
    public void loadServerTel(final ResultCallback callback){
        final Observable<GetServerTelBean> observable = dataManager.getServerTel();
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<GetServerTelBean>() {
            // Created anew for each call, so every loadServerTel starts by reusing its own initial
            // request.
            private boolean firstCall = true;
            // The first call reuses the initial request; later calls build a fresh one.
            @Override
            public Observable<GetServerTelBean> get() {
                Observable<GetServerTelBean> next;
                if (firstCall){
                    firstCall = false;
                    next = observable;
                }else {
                    next = dataManager.getServerTel();
                }
                return next;
            }
        }).subscribe(new Observer<GetServerTelBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetServerTelBean getServerTelBean) {
                handleResult(getServerTelBean);
            }

            public void handleResult(GetServerTelBean bean){
                if (bean.getErrMsg() == null){
                    // Set before the callback runs, so the callback can read it directly.
                    Constants.USER_TELEPHONE = bean.getData();
                    callback.onResult(null);
                }else {
                    Toast.makeText(context,bean.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void autoLogin(){
        // Throws ClassCastException unless context is an AppCompatActivity.
        RecordRepository repository = new RecordRepository((AppCompatActivity)context);
        // The query runs on the io scheduler and results arrive on the main thread, so login, its
        // toasts and navigation start from the UI thread.
        compositeSubscriptions.add(repository.queryAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Record>>() {
            @Override
            public void onCompleted() {

            }

            // A failed query is dropped silently: no toast and no login.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Record> records) {
                handleResult(records);
            }

            public void handleResult(List<Record> records){
                // With no stored record nothing happens; otherwise only the first record is used,
                // its name as the phone and its content as the password.
                if (records.size() != 0){
                    HttpPostBean.PhoneLoginPostBean bean = new HttpPostBean.PhoneLoginPostBean();
                    bean.setPhone(records.get(0).getName());
                    bean.setPassword(records.get(0).getContent());
                    login(bean);
                }
            }
        }));
    }

    public void login(final HttpPostBean.PhoneLoginPostBean bean){
        final Observable<PhoneLoginBean> observable = dataManager.getPhoneLogin(bean);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<PhoneLoginBean>() {
            // Unlike loadServerTel, this supplier returns the same request object on every call.
            @Override
            public Observable<PhoneLoginBean> get() {
                return observable;
            }
        }).subscribe(new Observer<PhoneLoginBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PhoneLoginBean phoneLoginBean) {
                handleResult(phoneLoginBean);
            }

            public void handleResult(PhoneLoginBean result){
                // On success the credentials come from the posted bean and the token from the
                // response, and all three are set before the record is saved.
                if (result.getErrMsg() == null){
                    Constants.USER_NAME = bean.getPhone();
                    Constants.USER_PW = bean.getPassword();
                    Constants.USER_TOKEN = result.getData().getToken();
                    // isUserType picks the next screen: true opens MerchantSalesOrdersActivity,
                    // false opens MainActivity.
                    saveLoginAndNavigate(bean.getPhone(), bean.getPassword(), result.getData().isUserType());
                }else {
                    Toast.makeText(context,result.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * The record stores the phone in name and the password in content, the same fields autoLogin
     * reads back.
     */
    private void saveLoginAndNavigate(String phone, String pw, final boolean userType){
        Record record = new Record();
        record.setContent(pw);
        record.setName(phone);
        RecordRepository repository = new RecordRepository((AppCompatActivity) context);
        // Navigation waits for the sync callback, so the current activity finishes only after sync
        // reports completion.
        repository.sync(record, new RecordRepository.SyncCallback() {
            @Override
            public void onComplete() {
                Toast.makeText(context,"登录成功",Toast.LENGTH_SHORT).show();
                if (userType) {
                    Intent i = new Intent(context, MerchantSalesOrdersActivity.class);
                    context.startActivity(i);
                    ((Activity) context).finish();
                }else {
                    Intent i = new Intent(context, MainActivity.class);
                    context.startActivity(i);
                    ((Activity) context).finish();
                }
            }
        });
    }
}
