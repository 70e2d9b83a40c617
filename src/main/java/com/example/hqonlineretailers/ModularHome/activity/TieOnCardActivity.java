/*
 * Identity and bank-card form: on creation it asks UserIdentifyPresenter for the stored details
 * and fills in any that exist. On confirm it checks that all four fields are filled and sends them
 * with updateUserIndex. A true data flag in the reply shows a success toast and closes the screen;
 * otherwise a failure toast shows and the entries stay for another try.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserIdentifyBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateUserIndexBean;
import com.example.hqonlineretailers.ModularHome.presenter.UserIdentifyPresenter;
import com.example.hqonlineretailers.R;

public class TieOnCardActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.IDEdit)
    EditText IDEdit;
    @BindView(R.id.BankCarEdit)
    EditText BankCarEdit;
    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;

    private UserIdentifyPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_tie_on_card;
    }

    @Override
    public void setUIStyle() {
        // Sets the title and the back icon; clicking the icon ends the screen through
        // LButtonClick.
        TitleText.setText("实名绑卡");
        LButton.setImageResource(R.mipmap.img_app_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserIdentifyPresenter(this, mCompositeSubscriptions);//实名绑卡
        // The reply is cast to GetUserIdentifyBean. Each field is copied only when non-null, so a
        // missing value leaves that edit as it was, and a null data object leaves the whole form
        // unchanged.
        presenter.loadUserIdentify(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetUserIdentifyBean bean = (GetUserIdentifyBean) data;
                if (bean.getData() != null) {
                    if (bean.getData().getName() != null) {
                        nameEdit.setText(bean.getData().getName());
                    }
                    if (bean.getData().getIdCard() != null) {
                        IDEdit.setText(bean.getData().getIdCard());
                    }
                    if (bean.getData().getBankCard() != null) {
                        BankCarEdit.setText(bean.getData().getBankCard());
                    }
                    if (bean.getData().getBankPhone() != null) {
                        TelephoneEdit.setText(bean.getData().getBankPhone());
                    }
                }
            }
        });
    }

    /**
     * 认证
     */
    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        // Fields are checked in screen order, and the first empty one stops submission with its
        // own toast. Only fully empty strings fail; whitespace-only input passes.
        String nameEditStr = nameEdit.getText() + "";
        String IDEditStr = IDEdit.getText() + "";
        String BankCarEditStr = BankCarEdit.getText() + "";
        String TelephoneEditStr = TelephoneEdit.getText() + "";
        if (nameEditStr.equals("")) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (IDEditStr.equals("")) {
            Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (BankCarEditStr.equals("")) {
            Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TelephoneEditStr.equals("")) {
            Toast.makeText(this, "请填写银行卡的预留手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The post re-reads the edits instead of reusing the strings above, and both hold the same
        // text at this point.
        HttpPostBean.UpdateUserIndexPostBean post = new HttpPostBean.UpdateUserIndexPostBean();
        post.setName(nameEdit.getText() + "");
        post.setIdCard(IDEdit.getText() + "");
        post.setBankCard(BankCarEdit.getText() + "");
        post.setBankPhone(TelephoneEdit.getText() + "");
        presenter.updateUserIndex(post, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {

                // The reply is cast to UpdateUserIndexBean. On a false flag the activity stays
                // open with the entered values, so the user can correct them and submit again.
                if (((UpdateUserIndexBean) data).isData()) {
                    Toast.makeText(TieOnCardActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                    TieOnCardActivity.this.finish();
                } else {
                    Toast.makeText(TieOnCardActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 标题左侧按钮
     */
    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

}
