/*
 * Lets a consumer pay an amount they choose at an offline store. onCreate reads the store id from
 * the intent, and loadStore fetches the store; its callback fills in the name, the address and the
 * payment note. Tapping confirm passes the typed amount and the store id as strings to
 * PayMentActivity. When the activity restarts after being stopped, for example on returning from
 * the payment screen, it finishes itself, so the user goes back past it.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetOfflineStoreBean;
import com.example.hqonlineretailers.ModularHome.presenter.OfflineStoreListPresenter;
import com.example.hqonlineretailers.R;

/**
 * 消费者买单
 */

public class PayForConsumptionActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;

    /**
     * Amount typed by the user. It is forwarded as text, not parsed.
     */
    @BindView(R.id.moneyText)
    EditText moneyText;

    @BindView(R.id.ShopNameText)
    TextView ShopNameText;
    @BindView(R.id.addressText)
    TextView addressText;

    @BindView(R.id.ExplainText)
    TextView ExplainText;//买单显示

    private OfflineStoreListPresenter offlineStorePresenter;

    /**
     * Stays 0 when there is no intent; otherwise it is parsed from the string extra "id".
     */
    private int storeId;

    @Override
    public int initLayout() {
        return R.layout.home_activity_pay_for_consumption;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("消费买单");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offlineStorePresenter = new OfflineStoreListPresenter(this, mCompositeSubscriptions);
        Intent intent = getIntent();
        if (intent != null) {
            storeId = Integer.parseInt(intent.getStringExtra("id"));
        }
        loadStore(storeId);
    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        // Only an empty field is rejected, and any other text is forwarded unchanged. Appending ""
        // turns the Editable into a String for the comparison.
        if((moneyText.getText()+"").equals("")){
            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(PayForConsumptionActivity.this,PayMentActivity.class);
            intent.putExtra("money",moneyText.getText()+"");
            // Unlike the unpaid-order path in OrderDetailsActivity, no "type" extra is set here.
            intent.putExtra("storeId",storeId+"");
            startActivity(intent);
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    /**
     * Any restart, such as coming back from PayMentActivity, closes this screen instead of showing
     * it again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    public void loadStore(Integer id) {
        // The callback casts the untyped result and fills the three text views. The payment note
        // is prefixed with a label.
        offlineStorePresenter.loadOfflineStoreList(id, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetOfflineStoreBean getOfflineStoreBean = (GetOfflineStoreBean)object;
                ShopNameText.setText(getOfflineStoreBean.getData().getName());
                addressText.setText(getOfflineStoreBean.getData().getAddress());
                ExplainText.setText("买单说明："+getOfflineStoreBean.getData().getPayIntro());
            }
        });
    }
}
