/*
 * Resets a forgotten password. The user enters an account, requests a verification code for it,
 * then submits the code and a new password typed twice. Code requests go through
 * ForgetPwdPresenter. Once a request is answered, a countdown starts on a background thread and
 * posts label updates through handler to the main thread. canSendCode blocks further requests
 * until the countdown's final tick. The confirm tap validates locally and hands the request to
 * resetPassword without a callback, so any result handling happens in the presenter.
 */
package com.example.hqonlineretailers.ModularHome.activity;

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
import com.example.hqonlineretailers.ModularHome.presenter.ForgetPwdPresenter;
import com.example.hqonlineretailers.R;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.AccountNumberEdit)
    EditText AccountNumberEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.XPasswordEdit)
    TextView XPasswordEdit;
    @BindView(R.id.XPasswordOKEdit)
    TextView XPasswordOKEdit;

    /**
     * Created in onCreate on the main thread, so the Runnables the countdown posts run on the
     * thread where getCode may be touched.
     */
    private Handler handler;
    /**
     * False from the countdown's start until its final tick; while false, getCodeClick ignores
     * taps without a toast.
     */
    private volatile boolean canSendCode = true;

    private ForgetPwdPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_forget_password;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("忘记密码");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler=new Handler();
        presenter = new ForgetPwdPresenter(this,mCompositeSubscriptions);
    }

    @OnClick(R.id.getCode)
    public void getCodeClick() {
        if (("" + AccountNumberEdit.getText()).equals("")){
            Toast.makeText(this,"请输入账号",Toast.LENGTH_SHORT).show();
        }else if (canSendCode){
            // The countdown starts only in the callback, so canSendCode stays true while a request
            // is pending and another tap sends another request.
            presenter.sendForgetMsg("" + AccountNumberEdit.getText(), new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    startCountdown();
                }
            });
        }
    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        if (("" + AccountNumberEdit.getText()).equals("")){
            Toast.makeText(this,"请输入账号",Toast.LENGTH_SHORT).show();
        }else if (("" + VerificationCodeEdit.getText()).equals("")){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
        }else if (("" + XPasswordEdit.getText()).equals("")){
            Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
        }else if (("" + XPasswordOKEdit.getText()).equals("")){
            Toast.makeText(this,"请重新输入密码",Toast.LENGTH_SHORT).show();
        }else if(!("" + XPasswordEdit.getText()).equals("" + XPasswordOKEdit.getText())){
            Toast.makeText(this,"密码不一致",Toast.LENGTH_SHORT).show();
        }else {
            HttpPostBean.ForgetPwdPostBean postBean = new HttpPostBean.ForgetPwdPostBean();
            // The account text is sent as the phone value, the same text sendForgetMsg received.
            postBean.setPhone("" + AccountNumberEdit.getText());
            postBean.setVerifyCode("" + VerificationCodeEdit.getText());
            postBean.setPassword("" + XPasswordEdit.getText());

            presenter.resetPassword(postBean);
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
    private void startCountdown(){
        // A second answered send request starts no second countdown.
        if (!canSendCode) return;
        canSendCode = false;
        // The loop also ends at its next check once unbinding sets getCode to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Labels run from 等待 60 s down to 等待 2 s. The tick with remaining 1 restores the
                // label and re-enables sending, about 60 s after the start.
                int time=60;
                while (time>0&&getCode!=null){
                    try {
                        Thread.sleep(1000);
                        // Copied into a final local because the anonymous Runnable can capture
                        // only effectively final values, so it keeps this tick's value after time
                        // is decremented.
                        final int remaining=time;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getCode!=null){
                                    if (remaining==1){
                                        canSendCode = true;
                                        getCode.setText("获取验证码");
                                    }else {
                                        getCode.setText("等待 "+remaining+" s");
                                    }
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips posting for that second, but time is still
                        // decremented, so that label value is never shown.
                        e.printStackTrace();
                    }
                    time--;
                }
            }
        }).start();
    }
}
