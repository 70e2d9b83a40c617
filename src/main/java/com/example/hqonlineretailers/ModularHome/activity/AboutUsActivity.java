package com.example.hqonlineretailers.ModularHome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.AboutUsBean;
import com.example.hqonlineretailers.ModularHome.presenter.AboutUsPresenter;
import com.example.hqonlineretailers.R;

/**
 * 关于我们: shows the text the server gives through AboutUsPresenter.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int initLayout() {
        return R.layout.home_activity_about_us;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("关于我们");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AboutUsPresenter(this, mCompositeSubscriptions).loadAboutUs(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                AboutUsBean aboutUsBean = (AboutUsBean) result;
                webview.loadDataWithBaseURL(null, aboutUsBean.getData(), "text/html", "UTF-8", null);
            }
        });
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
}
