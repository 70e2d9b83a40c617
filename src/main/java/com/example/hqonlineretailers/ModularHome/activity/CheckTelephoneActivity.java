/*
 * Confirms that the user can receive codes on the currently bound phone before opening
 * BindingTelephoneActivity. getCode asks the presenter to send a reset message for
 * Constants.USER_NAME. When the reply arrives, a 60-second countdown blocks further sends through
 * canGetCode. Confirm checks the typed code under the key "RESET_" plus the user name and, on
 * success, forwards the original phone number. The countdown runs on a background thread and posts
 * label changes through handler to the thread that created it.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.CheckVerifyCodeBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.VerifyCodePresenter;
import com.example.hqonlineretailers.R;

/**
 * 校验手机号
 */
public class CheckTelephoneActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TelephoneText)
    TextView TelephoneText;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;

    //    原手机号
    private String phone = "";

    //    获取并校验验证码
    private VerifyCodePresenter verificationPresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_check_telephone;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("校验手机号");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("Phone");
        }
        TelephoneText.setText("您当前绑定手机号码为 " + phone);

        // A no-argument Handler binds to the creating thread's looper. Built here in onCreate, it
        // runs the countdown's posted label updates on the main thread.
        handler = new Handler();

        verificationPresenter = new VerifyCodePresenter(this, mCompositeSubscriptions);

    }

    @OnClick(R.id.getCode)
    public void getCodeClick() {
//        点击获取按钮调用获取验证码接口
        if (canGetCode) {
            verificationPresenter.sendResetMsg(Constants.USER_NAME, new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {
                    // The reply object is not inspected. Any answer delivered to this callback
                    // starts the countdown.
                    startCountdown();
                }
            });
        }
    }

//    点击确定按钮调用验证校验码是否有效接口
    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        if ((VerificationCodeEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {

            // The code is checked under the user name prefixed with "RESET_", while sendResetMsg
            // was given the bare user name.
            verificationPresenter.checkVerifyCode("RESET_"+Constants.USER_NAME, VerificationCodeEdit.getText()+"", new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {

                    CheckVerifyCodeBean data = (CheckVerifyCodeBean) object;
                    if (data.isData()){//验证成功
                        // This screen stays on the back stack under the binding screen.
                        Intent it = new Intent(CheckTelephoneActivity.this, BindingTelephoneActivity.class);
                        it.putExtra("Phone", phone);
                        startActivity(it);
                    }else{//验证失败
                        Toast.makeText(CheckTelephoneActivity.this, "校验失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    private Handler handler;
    /**
     * Cleared when a countdown starts and set again on its last tick. volatile makes each write
     * visible to whichever thread reads it next.
     */
    private volatile boolean canGetCode = true;

    @SuppressWarnings("all")
    private void startCountdown() {
        // A second answered send request starts no second countdown.
        if (!canGetCode) return;
        canGetCode = false;
        // The sleeps happen on a separate thread so the UI is not blocked for the minute.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // time runs from 60 down to 1, one second apart. For example, the first update
                // shows "等待 60 s", the one at 59 seconds shows "等待 2 s", and the update at 60
                // seconds (remaining 1) restores the label and re-enables sending. The loop stops
                // early once unbind has nulled getCode.
                for (int time = 60; time > 0 && getCode != null; time--) {
                    try {
                        Thread.sleep(1000);
                        // The loop variable is copied into a final local so the posted Runnable
                        // captures this tick's value.
                        final int remaining = time;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again here because unbind may null the view between the
                                // post and the run.
                                if (getCode != null) {
                                    if (remaining == 1) {
                                        canGetCode = true;
                                        getCode.setText("获取验证码");
                                    } else {
                                        getCode.setText("等待 " + remaining + " s");
                                    }
                                }
                            }
                        });

                    } catch (InterruptedException e) {
                        // An interrupted sleep posts no update for that tick, and the loop moves
                        // on to the next count.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
