package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetQiNiuTokenBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserIndexBean;
import com.example.hqonlineretailers.ModularHome.presenter.AccountPresenter;
import com.example.hqonlineretailers.ModularHome.presenter.UserIdentifyPresenter;
import com.example.hqonlineretailers.ModularHome.shop.UserIndexPresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.QiniuUploader;
import com.example.hqonlineretailers.permission.image.ImageLoader;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 账户中心: avatar, phone, password, authentication and sign-out. Sign-out returns
 * "AccountCenterEnd" to MainActivity through AccountPresenter.
 */
public class AccountCenterActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.TelephoneText)
    TextView TelephoneText;

    private String phone = "";

    private UserIndexPresenter userInfoLoader;
    //    七牛token和退出登录
    private AccountPresenter accountPresenter;
    //    上传后保存头像
    private UserIdentifyPresenter headPresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_account_center;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("账户中心");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoLoader = new UserIndexPresenter(this, mCompositeSubscriptions);
        accountPresenter = new AccountPresenter(this, mCompositeSubscriptions, getIntent());
        headPresenter = new UserIdentifyPresenter(this, mCompositeSubscriptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a changed phone or avatar shows at once.
        loadUserInfo();
    }

    private void loadUserInfo() {
        userInfoLoader.loadUserIndex(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                UserIndexBean userIndexBean = (UserIndexBean) object;
                new ImageLoader(AccountCenterActivity.this, userIndexBean.getData().getHeadimg(), userImg, null, null);
                phone = userIndexBean.getData().getPhone();
                TelephoneText.setText(phone);
            }
        });
    }

    @OnClick(R.id.HeadLinearLayout)
    public void HeadLinearLayoutClick() {
        startActivityForResult(new Intent(this, ImageSelectionActivity.class), 1);
    }

    @OnClick(R.id.TelephoneLinearLayout)
    public void TelephoneLinearLayoutClick() {
        Intent intent = new Intent(this, CheckTelephoneActivity.class);
        intent.putExtra("Phone", phone);
        startActivity(intent);
    }

    @OnClick(R.id.PasswordLinearLayout)
    public void PasswordLinearLayoutClick() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.AuthenticationLinearLayout)
    public void AuthenticationLinearLayoutClick() {
        startActivity(new Intent(this, AuthenticationActivity.class));
    }

    @OnClick(R.id.SignOutText)
    public void SignOutTextClick() {
        accountPresenter.logout();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final String url = data.getStringExtra("url");
            // 取七牛token, 上传图片
            accountPresenter.loadQiNiuToken(new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {
                    GetQiNiuTokenBean tokenBean = (GetQiNiuTokenBean) object;
                    new QiniuUploader(tokenBean.getData()).upload(url, new QiniuUploader.UploadCallback() {
                        @Override
                        public void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
                            // The SDK answers on the main thread.
                            Toast.makeText(AccountCenterActivity.this, info.isOK() ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
                            if (info.isOK()) {
                                // 以上传的key保存为头像, 再刷新用户信息
                                HttpPostBean.UpdateUserIndexPostBean bean = new HttpPostBean.UpdateUserIndexPostBean();
                                bean.setHeadimg(key);
                                headPresenter.updateUserIndex(bean, new BaseModel.ResultCallback() {
                                    @Override
                                    public void onResult(Object object) {
                                        loadUserInfo();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }
}
