/*
 * Sign-in screen: on start it asks LoginPresenter for an automatic login and for the
 * customer-service number, and on confirm it validates and sends the account and password. It also
 * opens the forgot-password and register screens and dials the service number. When the register
 * screen returns the expected result, it moves on to MainActivity.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.LoginPresenter;
import com.example.hqonlineretailers.R;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.zhEdit)
    EditText zhEdit;
    @BindView(R.id.mmEdit)
    EditText mmEdit;
    @BindView(R.id.CustomerServiceText)
    TextView CustomerServiceText;
    private LoginPresenter presenter;
    @Override
    public int initLayout() {
        return R.layout.home_activity_sign_in;
    }

    @Override
    public void setUIStyle() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter shares the base activity's mCompositeSubscriptions. The number callback
        // ignores its data argument and shows whatever Constants.USER_TELEPHONE holds when it
        // fires.
        presenter=new LoginPresenter(this, mCompositeSubscriptions);//登录
        presenter.autoLogin();
        presenter.loadServerTel(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                CustomerServiceText.setText(Constants.USER_TELEPHONE);
            }
        });

    }

    /**
     * 马上登陆
     */
    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        // Appending "" turns each Editable into a String. Only fully empty fields are rejected,
        // and the account is checked first, so at most one toast shows; whitespace-only input
        // passes.
        String zh=zhEdit.getText()+"";
        String mm=mmEdit.getText()+"";
        if(zh.equals("")){
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mm.equals("")){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpPostBean.PhoneLoginPostBean post = new HttpPostBean.PhoneLoginPostBean();
        post.setPhone(zhEdit.getText()+"");
        post.setPassword(mmEdit.getText()+"");
        presenter.login(post);

    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.wjmmText)
    public void wjmmTextClick() {
        startActivity(new Intent(this,ForgetPasswordActivity.class));
    }

    /**
     * 注册
     */
    @OnClick(R.id.zhuceTezt)
    public void zhuceTeztClick() {
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(new Intent(this, RegisterActivity.class), 0);
    }
    /**
     * 客服电话
     */
    @OnClick(R.id.CustomerServiceText)
    public void CustomerServiceTextClick() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Constants.USER_TELEPHONE));
        startActivity(intent);
    }
    /*
     *监听页面返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for request 0 with RESULT_OK and an extra "end" equal to "end". It then
        // opens MainActivity and finishes this screen, and overridePendingTransition(0, 0) drops
        // the switch animation.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getStringExtra("end").equals("end")) {
                if (getIntent() != null) {
                    Intent intent = new Intent(this,MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
    }
}
