/*
 * Shows the user's invitation code and QR image, or a "not active" view when there is no
 * invitation data. One request to UserInvitePresenter2 is made in onCreate, and its callback picks
 * which of the two views is visible and fills the active one. It is not requested again when the
 * screen is revisited, and one tap entry opens the invitation record list.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserInviteBean;
import com.example.hqonlineretailers.ModularHome.presenter.UserInvitePresenter2;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;

public class MyInvitationActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.InvitationCodeText)
    TextView InvitationCodeText;
    /**
     * Bound as a plain View because it is only shown or hidden, never given text.
     */
    @BindView(R.id.NotActiveText)
    View NotActiveText;
    @BindView(R.id.ActiveRelativeLayout)
    RelativeLayout ActiveRelativeLayout;

    private UserInvitePresenter2 model;

    @Override
    public int initLayout() {
        return R.layout.home_activity_my_invitation;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("我的邀请");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new UserInvitePresenter2(this, mCompositeSubscriptions);
        // Requested once here; returning to the screen does not refresh it.
        model.loadUserInvite(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                UserInviteBean bean = (UserInviteBean) data;
                // Null data shows the not-active view and hides the code layout; otherwise the
                // reverse, so exactly one of the two is visible after a response.
                if (bean.getData() == null) {
                    NotActiveText.setVisibility(View.VISIBLE);
                    ActiveRelativeLayout.setVisibility(View.GONE);
                } else {
                    NotActiveText.setVisibility(View.GONE);
                    ActiveRelativeLayout.setVisibility(View.VISIBLE);
                    // The image load is skipped when there is no QR code, leaving img as it was,
                    // but the code text is still set.
                    if (bean.getData().getQrcode()!=null) {
                        new ImageLoader(MyInvitationActivity.this, bean.getData().getQrcode(), img, null, null);
                    }
                    InvitationCodeText.setText(bean.getData().getCode());
                }
            }
        });

    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        this.finish();
    }

    @OnClick(R.id.InvitationRecordLinearLayout)
    public void InvitationRecordLinearLayoutClick() {
        Intent intent = new Intent(this, InvitationRecordActivity.class);
        startActivity(intent);
    }

}
