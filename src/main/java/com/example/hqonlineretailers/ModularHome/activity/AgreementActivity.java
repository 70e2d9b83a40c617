/*
 * Chooses content by the title extra. Two titles load bundled HTML from assets, a third fetches an
 * HTML string through DrawRulePresenter and renders it, and any other title shows only the title
 * over an empty page. Whatever the title, it also becomes the bar text.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DrawRuleBean;
import com.example.hqonlineretailers.ModularHome.presenter.DrawRulePresenter;
import com.example.hqonlineretailers.R;

/**
 * Shows the text the "title" extra names: 注册协议 and 隐私政策 from assets, 提现规则 from the
 * server through DrawRulePresenter.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * The title stays empty when there is no intent.
     */
    private String title = "";

    @Override
    public int initLayout() {
        return R.layout.home_activity_agreement;
    }

    @Override
    public void setUIStyle() {
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        TitleText.setText(title);
        // The titles are matched by exact string comparison, so callers must pass them verbatim.
        if (title.equals("注册协议")) {
            webview.loadUrl("file:///android_asset/agreement.html");
        } else if (title.equals("隐私政策")) {
            webview.loadUrl("file:///android_asset/privacy.html");
        } else if (title.equals("提现规则")) {
            // The reply's data string is rendered as a whole HTML document in the WebView.
            new DrawRulePresenter(this, mCompositeSubscriptions).loadDrawRule(new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    DrawRuleBean drawRuleBean = (DrawRuleBean) result;
                    // With a null base URL, relative links in the returned HTML have no page
                    // address to resolve against.
                    webview.loadDataWithBaseURL(null, drawRuleBean.getData(), "text/html", "UTF-8", null);
                }
            });
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
}
