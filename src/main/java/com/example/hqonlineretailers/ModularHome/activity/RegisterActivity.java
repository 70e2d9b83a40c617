/*
 * Collects a phone number, SMS code, invitation code and password and submits them through
 * RegisterPresenter to create an account. Three flags coordinate the taps. agreementChecked gates
 * submission, and canRegister blocks a second submit until the first reply. canSendCode blocks a
 * new SMS request while a 60-second countdown runs on a background thread, which posts label
 * updates through handler. The invitation code can also be filled by scanning with
 * CaptureActivity; the scan comes back in onActivityResult under requestCode.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.RegisterPresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.PermissionRequester;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 注册功能
 */
public class RegisterActivity extends BaseActivity {

    private RegisterPresenter presenter;

    @BindView(R.id.TitleText)
    TextView TitleText;//页面标题

    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;//输入框 手机号

    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;//输入框 验证码

    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;//获取验证码

    @BindView(R.id.InvitationCodeEdit)
    EditText InvitationCodeEdit;//输入框

    @BindView(R.id.PasswordEdit)
    EditText PasswordEdit;//输入框

    @BindView(R.id.CustomerServiceText)
    TextView CustomerServiceText;//客服电话

    @BindView(R.id.okImg)
    ImageView okImg;//勾选协议

    /**
     * Created in onCreate on the main thread, so runnables posted from the countdown thread run on
     * the UI thread, where the label may be changed.
     */
    private Handler handler;
    /**
     * Both start true. canSendCode is false from the start of a countdown until its last tick.
     * canRegister is false from a submit until its result callback runs.
     */
    private volatile boolean canSendCode = true, canRegister = true;
    /**
     * Passed to the scanner and compared against in onActivityResult to recognise its reply.
     */
    private int requestCode = 1;
    /**
     * Starts true and flips on each okImg tap. While it is true, confirmTextClick refuses to
     * register. A submit therefore goes through only after an odd number of taps, when
     * img_app_xuan is showing.
     */
    private boolean agreementChecked = true;

    @Override
    public int initLayout() {
        return R.layout.home_activity_register;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("注册");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        presenter = new RegisterPresenter(this, mCompositeSubscriptions, getIntent());
        // Camera access is asked for as soon as the screen opens; the scanner launched from
        // InvitationCodeRelativeLayoutClick uses the camera.
        String[] permissions = {
                Manifest.permission.CAMERA
        };
        PermissionRequester permissionRequester = new PermissionRequester(permissions,
                1, this);
        permissionRequester.requestPermission();
        // The same number is shown here and dialled by CustomerServiceTextClick.
        CustomerServiceText.setText(Constants.USER_TELEPHONE);
    }

    @OnClick(R.id.okImg)
    public void okImgClick() {//勾选协议
        // The icon is chosen from the value before it flips. true shows img_app_xuan and becomes
        // false; false shows img_app_wuxuan and becomes true.
        if (agreementChecked) {
            okImg.setImageResource(R.mipmap.img_app_xuan);
        } else {
            okImg.setImageResource(R.mipmap.img_app_wuxuan);
        }
        agreementChecked = !agreementChecked;
    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {//完成按钮
        if (agreementChecked) {//注册协议是否勾选由参数 agreementChecked 控制
            Toast.makeText(this, "已勾选才可注册成功", Toast.LENGTH_SHORT).show();
        } else if ((TelephoneEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if ((VerificationCodeEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if ((InvitationCodeEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
        } else if ((PasswordEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            HttpPostBean.PhoneRegistPostBean bean = new HttpPostBean.PhoneRegistPostBean();
            bean.setPhone(TelephoneEdit.getText() + "");
            bean.setVerifyCode(VerificationCodeEdit.getText() + "");
            bean.setInviteCode(InvitationCodeEdit.getText() + "");
            bean.setPassword(PasswordEdit.getText() + "");
            // canRegister is cleared right after the request is issued, and only the result
            // callback sets it back. Taps made while a request is pending build the bean but send
            // nothing.
            if (canRegister) {
                presenter.registerByPhone(bean, new BaseModel.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        //注册成功
                        canRegister = true;
                    }
                });
                canRegister = false;
            }
        }
    }

    @OnClick(R.id.xieyiText)
    public void xieyiTextClick() {//注册协议
        Intent intent = new Intent(this, AgreementActivity.class);
        // AgreementActivity is told which document to show through the title extra.
        intent.putExtra("title", "注册协议");
        startActivity(intent);
    }

    @OnClick(R.id.yszcText)
    public void yszcTextClick() {//隐私政策
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {//获取验证码
        // A new code is requested only when the phone field is filled and no countdown is running.
        // Taps during a countdown are ignored without a message.
        if ((TelephoneEdit.getText() + "").equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (canSendCode) {
            presenter.sendSmsCode(TelephoneEdit.getText() + "",
                    new BaseModel.ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            //成功发送验证码后，开始倒计时
                            startCountdown();
                        }
                    });
        }
    }

    @OnClick(R.id.InvitationCodeRelativeLayout)
    public void InvitationCodeRelativeLayoutClick() {//扫码点击事件
        // The storage and camera request is issued and the scanner started in the same tap,
        // without waiting for the user's answer.
        requestPermissions();
        startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
    }

    @OnClick(R.id.SignInText)
    public void SignInTextClick() {//登陆
        finish();
    }

    @OnClick(R.id.CustomerServiceText)
    public void CustomerServiceTextClick() {//客服电话
        // ACTION_DIAL opens the dialler with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Constants.USER_TELEPHONE));
        startActivity(intent);
    }

    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        PermissionRequester permissionRequester = new PermissionRequester(permissions,
                1, this);
        permissionRequester.requestPermission();
    }

    private void startCountdown() {
        // Set before the thread starts; a second answered send request starts no second countdown.
        if (!canSendCode) return;
        canSendCode = false;
        // The worker sleeps one second per step and hands each label change to handler, since
        // views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts from 60 down to 1 and sleeps before each post. After the first second the
                // label shows 60 seconds left, and after the 59th it shows 2. The tick for 1,
                // about 60 seconds in, restores the label and sets canSendCode so a new code can
                // be sent.
                for (int i = 60; i > 0; i--) {
                    // VerificationCodeText is set to null when the view binding is released, so a
                    // null here ends the loop early.
                    if (VerificationCodeText != null) {
                        try {
                            Thread.sleep(1000);
                            final int secondsLeft = i;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread, because the binding may be
                                    // released between posting and running.
                                    if (VerificationCodeText != null) {
                                        if (secondsLeft == 1) {
                                            canSendCode = true;
                                            VerificationCodeText.setText("   获取验证码   ");
                                        } else {
                                            VerificationCodeText.setText("   等待 " + secondsLeft + " s   ");
                                        }
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged. The loop moves on to the next
                            // second without posting that tick.
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's own request with RESULT_OK is handled. The scanned text is read from
        // the codedContent extra and replaces the invitation code field.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                if (codedContent != null) {
                    InvitationCodeEdit.setText(codedContent);
                }
            }
        }
    }
}
