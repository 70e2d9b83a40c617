/*
 * Shows the user's two verification states, a card-binding row and a sesame row. Each row is a
 * pair of alternative views, and exactly one view of each pair is visible. onCreate creates
 * UserAuthPresenter and loads the state. onRestart loads it again, so coming back to this screen
 * refreshes both rows. Tapping the card row opens TieOnCardActivity, tapping the sesame row calls
 * the presenter's loadAliMeta, and the back image finishes the screen.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserAuthBean;
import com.example.hqonlineretailers.ModularHome.presenter.UserAuthPresenter;
import com.example.hqonlineretailers.R;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    /**
     * TieOnCar1/TieOnCar2 and sesame1/sesame2 are plain Views, toggled only in pairs by
     * loadAuthState.
     */
    @BindView(R.id.TieOnCar1)
    View TieOnCar1;
    @BindView(R.id.TieOnCar2)
    View TieOnCar2;
    @BindView(R.id.sesame1)
    View sesame1;
    @BindView(R.id.sesame2)
    View sesame2;

    private UserAuthPresenter presenter;

    /**
     * sesameAuth 1 means done; authState 1 means no card yet, 2 bound. These defaults are
     * replaced by the first loaded result.
     */
    private Integer sesameAuth = 2;
    private Integer authState = 2;

    @Override
    public int initLayout() {
        return R.layout.home_activity_authentication;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("实名认证");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be created before loadAuthState, which calls it immediately. It shares the
        // activity's mCompositeSubscriptions.
        presenter = new UserAuthPresenter(this, mCompositeSubscriptions);

        loadAuthState();
    }

    @OnClick(R.id.TieOnCardLinearLayout)
    public void TieOnCardLinearLayoutClick() {
        Intent intent = new Intent(AuthenticationActivity.this, TieOnCardActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sesameLinearLayout)
    public void sesameLinearLayoutClick() {
        presenter.loadAliMeta();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs on every return to this screen, for example after TieOnCardActivity closes, so a
        // newly bound card shows without reopening the screen.
        loadAuthState();
    }

    private void loadAuthState() {
        // Both pairs are set from the same response in one callback. Until that callback runs, the
        // rows keep the layout's initial visibility.
        presenter.loadUserAuth(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetUserAuthBean bean = (GetUserAuthBean)object;

                sesameAuth = bean.getData().getSesameAuth();
                authState = bean.getData().getAuthstate();

                // Comparing an Integer with the literal 1 unboxes it, so the test compares values
                // and not references. For example, sesameAuth 1 shows sesame2, while 0 or 2 shows
                // sesame1.
                if(sesameAuth == 1) {
                    sesame1.setVisibility(View.GONE);
                    sesame2.setVisibility(View.VISIBLE);
                }else {
                    sesame1.setVisibility(View.VISIBLE);
                    sesame2.setVisibility(View.GONE);
                }

                // authstate 1 (no card yet) shows the second row, 未绑卡; any other value, including
                // the default 2 (card bound), shows the first, 已绑卡.
                if(authState == 1) {
                    TieOnCar1.setVisibility(View.GONE);
                    TieOnCar2.setVisibility(View.VISIBLE);
                }else {
                    TieOnCar1.setVisibility(View.VISIBLE);
                    TieOnCar2.setVisibility(View.GONE);
                }
            }
        });
    }
}
