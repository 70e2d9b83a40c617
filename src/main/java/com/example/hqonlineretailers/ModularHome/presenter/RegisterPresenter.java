/*
 * Drives phone registration: requesting an SMS code, submitting the registration, then saving the
 * account and closing the screen with a result. sendSmsCode and registerByPhone each subscribe
 * once through TokenRetryObservable, whose supplier always returns the original request, and each
 * adds its subscription to the shared CompositeSubscription. A successful registration fills
 * Constants with phone, password and token and stores a Record. Once the sync completes, the
 * activity finishes with RESULT_OK if a result intent was given.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.PhoneRegistBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.SendMsgBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.Dao.entity.Record;
import com.example.hqonlineretailers.Dao.service.RecordRepository;

import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter extends BaseModel {

    /**
     * The result intent returned to the caller on success; when it is null the screen stays open
     * after saving.
     */
    private Intent intent;

    public RegisterPresenter(Context context, CompositeSubscription compositeSubscriptions,Intent intent) {
        super(context, compositeSubscriptions);
        this.intent = intent;
    }

    public void sendSmsCode(String phone,final ResultCallback callback){
        // The second argument is the fixed literal "REGIST".
        final Observable<SendMsgBean> observable = dataManager.getSendMsg(phone,"REGIST");
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<SendMsgBean>() {
            @Override
            public Observable<SendMsgBean> get() {
                return observable;
            }
        }).subscribe(new Observer<SendMsgBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(SendMsgBean sendMsgBean) {
                handleResult(sendMsgBean);
            }

            public void handleResult(SendMsgBean bean){
                // A null errMsg triggers a fixed toast and a null result for the callback;
                // otherwise the server message is toasted and the callback is skipped.
                if (bean.getErrMsg() == null){
                    Toast.makeText(context,"获取成功",Toast.LENGTH_SHORT).show();
                    callback.onResult(null);
                }else {
                    Toast.makeText(context,bean.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    public void registerByPhone(final HttpPostBean.PhoneRegistPostBean postBean, final ResultCallback callback){
        final Observable<PhoneRegistBean> observable = dataManager.getphoneRegist(postBean);
        compositeSubscriptions.add(new TokenRetryObservable<>(observable).withTokenRetry(new TokenRetryObservable.ObservableSupplier<PhoneRegistBean>() {
            @Override
            public Observable<PhoneRegistBean> get() {
                return observable;
            }
        }).subscribe(new Observer<PhoneRegistBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PhoneRegistBean phoneRegistBean) {
                handleResult(phoneRegistBean);
            }

            public void handleResult(PhoneRegistBean bean){
                // Runs before the errMsg check, so the caller is told the request finished for
                // both accepted and rejected registrations, but not when onError fires.
                callback.onResult(null);
                if (bean.getErrMsg() == null){
                    Constants.USER_NAME = postBean.getPhone();
                    Constants.USER_PW = postBean.getPassword();
                    // Here the token is the response's data field itself, not a nested object as
                    // in login.
                    Constants.USER_TOKEN = bean.getData();
                    saveAccount(postBean.getPhone(),postBean.getPassword());
                }else {
                    Toast.makeText(context,bean.getErrMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Stores the phone in name and the password in content, the layout that
     * LoginPresenter.autoLogin reads back.
     */
    private void saveAccount(String phone, String pw){
        Record record = new Record();
        record.setContent(pw);
        record.setName(phone);
        // The cast fails unless context is an AppCompatActivity.
        RecordRepository repository = new RecordRepository((AppCompatActivity) context);
        repository.sync(record, new RecordRepository.SyncCallback() {
            @Override
            public void onComplete() {
                Toast.makeText(context,"注册成功",Toast.LENGTH_SHORT).show();
               if (intent != null){
                   // Sets the extra "end" to "end" on the intent handed to setResult;
                   // overridePendingTransition(0,0) right after finish drops the closing
                   // animation.
                   intent.putExtra("end","end");
                   ((Activity)context).setResult(Activity.RESULT_OK,intent);
                   ((Activity)context).finish();
                   ((Activity)context).overridePendingTransition(0,0);
               }
            }
        });
    }
}
