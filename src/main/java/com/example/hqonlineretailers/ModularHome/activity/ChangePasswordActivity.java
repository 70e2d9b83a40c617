/*
 * Lets the user change the login password. confirmTextClick checks the three fields in order and
 * sends the old and new password through the identify presenter. On a success reply it stores the
 * new password in Constants and asks the profile presenter to update with the stored user name and
 * that password. Both presenters are built in onCreate on the base class's shared subscription
 * set, so a confirm tap relies on onCreate having run. initLayout supplies the layout, and
 * setUIStyle sets the title and back icon.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.os.Bundle;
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
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.ProfileEditPresenter;
import com.example.hqonlineretailers.ModularHome.presenter.UserIdentifyPresenter;
import com.example.hqonlineretailers.R;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.PasswordEdit)
    EditText PasswordEdit;
    @BindView(R.id.XPasswordEdit)
    EditText XPasswordEdit;
    @BindView(R.id.FPasswordEdit)
    EditText FPasswordEdit;


    //  修改完密码后，用新的用户名和密码更新资料
    private ProfileEditPresenter sessionPresenter;
    //   验证原密码并修改密码
    private UserIdentifyPresenter passwordPresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_change_password;
    }

    @Override
    public void setUIStyle() {

        TitleText.setText("修改登录密码");
        LButton.setImageResource(R.mipmap.img_app_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both presenters share mCompositeSubscriptions from BaseActivity, so their requests are
        // held in one subscription set.
        passwordPresenter = new UserIdentifyPresenter(this,mCompositeSubscriptions);
        sessionPresenter = new ProfileEditPresenter(this,mCompositeSubscriptions);

    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        // Appending "" turns each Editable into a String. The checks stop at the first failing
        // field, so at most one toast shows. For example, with the old password filled, new "abc"
        // and repeat "abd", control reaches the fourth branch, shows the mismatch toast and sends
        // nothing.
        if ((PasswordEdit.getText()+"").equals("")){
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
        }else if ((XPasswordEdit.getText()+"").equals("")){
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        }else if ((FPasswordEdit.getText()+"").equals("")){
            Toast.makeText(this, "请输入重复新密码", Toast.LENGTH_SHORT).show();
        }else if (!(XPasswordEdit.getText()+"").equals(FPasswordEdit.getText()+"")){
            Toast.makeText(this, "新密码和重复新密码不一致", Toast.LENGTH_SHORT).show();
        }else{

//      调用验证原密码接口
            final HttpPostBean.UpdateUserIndexPostBean bean = new HttpPostBean.UpdateUserIndexPostBean();
            bean.setOldPwd(PasswordEdit.getText()+"");  // 旧密码
            bean.setNewPwd(XPasswordEdit.getText()+""); //新密码
            passwordPresenter.updateUserIndex(bean, new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {
                    // The cast expects the presenter to hand back an UpdateUserIndexBean.
                    UpdateUserIndexBean data = (UpdateUserIndexBean) object;
                    if (data.isData()){//验证成功
                        // The stored password changes only after the server reports success, to the
                        // one that was sent. The profile update then pairs the stored user name with
                        // the new password.
                        Constants.USER_PW = bean.getNewPwd();
                        sessionPresenter.updateProfile(Constants.USER_NAME,Constants.USER_PW);
                    }else{//验证失败
                        // On failure the fields are left as typed, so the user can correct them
                        // and tap confirm again.
                        Toast.makeText(ChangePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        // The back arrow only closes this screen. Nothing is saved unless the confirm flow
        // succeeded.
        finish();
    }
}
