/*
 * Lets the user replace the bound phone number. It shows the current number from the Phone extra,
 * sends a verification code to a newly typed number, and submits the number with the code.
 * getCodeClick sends the code through SendCodePresenter. When the presenter reports back,
 * startCountdown runs a background thread that posts one label update per second to a Handler.
 * codeEnabled, shared across threads, blocks new code requests until the countdown ends.
 * confirmTextClick submits through UserIdentifyPresenter and closes the screen only when the
 * response data is true.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateUserIndexBean;
import com.example.hqonlineretailers.ModularHome.presenter.SendCodePresenter;
import com.example.hqonlineretailers.ModularHome.presenter.UserIdentifyPresenter;
import com.example.hqonlineretailers.R;

public class BindingTelephoneActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TelephoneText)
    TextView TelephoneText;
    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;

    /**
     * Shown in the label only. It is replaced by the Phone extra when the activity has an intent.
     */
    private String phone = "";
    private Handler handler;
    /**
     * False while a countdown runs. It is written by startCountdown and by the runnable posted on
     * the last tick, and volatile makes each write visible to the thread that reads it next.
     */
    private volatile boolean codeEnabled = true;

    private SendCodePresenter verificationPresenter;
    private UserIdentifyPresenter phonePresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_binding_telephone;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("绑定手机号");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null) {
            phone = intent.getStringExtra("Phone");
        }

        TelephoneText.setText("您当前绑定手机号码为 " + phone);

        // Created on the thread that runs onCreate, so the runnables posted from the countdown
        // thread run there and can safely set getCode's text.
        handler = new Handler();

        verificationPresenter = new SendCodePresenter(this, mCompositeSubscriptions);
        phonePresenter = new UserIdentifyPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.getCode)
    public void getCodeClick() {
        // Prefixing "" turns the Editable into a String. An empty field stops the request before
        // any network call.
        if(("" + TelephoneEdit.getText()).equals("")) {
            Toast.makeText(BindingTelephoneActivity.this, "请填写新手机号", Toast.LENGTH_SHORT).show();
        }else {
            // While a countdown is running, taps are ignored silently: no request is sent and no
            // toast is shown.
            if(codeEnabled) {
                verificationPresenter.sendResetCode("" + TelephoneEdit.getText(), new BaseModel.ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        startCountdown();
                    }
                });
            }
        }
    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        if(("" + TelephoneEdit.getText()).equals("")) {
            Toast.makeText(BindingTelephoneActivity.this, "请填写新手机号", Toast.LENGTH_SHORT).show();
        }else if(("" + VerificationCodeEdit.getText()).equals("")) {
            Toast.makeText(BindingTelephoneActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
        }else {
            // The request carries only the new number and the typed code. The current number from
            // the extra is not sent.
            HttpPostBean.UpdateUserIndexPostBean bean = new HttpPostBean.UpdateUserIndexPostBean();
            bean.setPhone("" + TelephoneEdit.getText());
            bean.setVerifyCode("" + VerificationCodeEdit.getText());

            phonePresenter.updateUserIndex(bean, new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {
                    UpdateUserIndexBean bean = (UpdateUserIndexBean) object;

                    // Only a true isData() counts as success and closes the screen. A false result
                    // leaves both fields filled so the user can retry.
                    if(bean.isData()) {
                        Toast.makeText(BindingTelephoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(BindingTelephoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    // 60-second countdown before another code can be requested; stops once the views are unbound
    private void startCountdown() {
        // A second answered send request starts no second countdown.
        if (!codeEnabled) return;
        codeEnabled = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // i runs from 60 down to 1, and each pass sleeps one second before it posts i. The
                // label therefore reads "等待 60 s" after the first second and "等待 2 s" after 59 s,
                // and it resets at i = 1, about 60 s after the start.
                for (int i = 60; i > 0; i--) {
                    // getCode is read here on the background thread before each sleep. Once it is
                    // null, the loop ends without posting further updates.
                    if(getCode != null) {
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the main thread, because the view may have
                                    // been cleared during the sleep.
                                    if(getCode != null) {
                                        // Only this last tick sets codeEnabled back to true. If
                                        // the loop breaks early, it stays false.
                                        if(finalI == 1) {
                                            codeEnabled = true;
                                            getCode.setText("获取验证码");
                                        }else {
                                            getCode.setText("等待 " + finalI + " s");
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupt skips only this tick's post. The loop then continues
                            // with the next value of i.
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();
    }
}
