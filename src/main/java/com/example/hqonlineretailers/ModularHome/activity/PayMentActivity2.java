/*
 * Pays for an order whose type, amount and id come in as Intent extras, either from the account
 * balance or through Alipay or WeChat, and opens MallOrderActivity on success. onCreate reads the
 * extras and creates the presenter. The four row handlers set selectedPayIndex and the highlighted
 * icon. PlayTextClick runs pay(), which chooses balancePay for index 3 and thirdPartyPay for the
 * others. Unlike PayMentActivity, the amount here cannot be edited and there is no store or
 * consumption-value route.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.BalancePayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ThirdPayBean;
import com.example.hqonlineretailers.ModularHome.presenter.PayPresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.AlipayTask;
import com.example.hqonlineretailers.permission.WechatPay;

import java.math.BigDecimal;
import java.util.Map;

public class PayMentActivity2 extends BaseActivity {



    @BindView(R.id.TitleText)
    TextView  TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.PlayText)
    TextView  PlayText;
    //4个支付方式选择按钮
    @BindViews({R.id.AlipayImg, R.id.WeChatImg, R.id.UnionPayImg, R.id.YueImg})
    ImageView[] PayButton;


    /**
     * Created in onCreate only when an Intent is present, and every payment call goes through it.
     */
    private PayPresenter presenter;
    //业务类型
    private Integer payType;
    /**
     * Stays 0 unless the "money" extra parses in onCreate.
     */
    private BigDecimal money = new BigDecimal("0");
    /**
     * Null when the "orderId" extra is missing or when the parse chain in onCreate stopped
     * earlier.
     */
    private Integer orderId;

    /**
     * Starts at 0, the Alipay index, so paying without tapping a row uses Alipay.
     */
    private Integer selectedPayIndex=0;

    @Override
    public int initLayout() {
        return R.layout.home_activity_payment2;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("选择支付方式");
        LButton.setImageResource(R.mipmap.img_app_back);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null){
            // One try covers all three reads, so a failure stops the rest. A missing "type" throws
            // at parseInt and leaves money at 0 and orderId null, even when those extras are
            // present.
            try{
                //  业务类型
                payType = Integer.parseInt(intent.getStringExtra("type"));

                money = new BigDecimal(intent.getStringExtra("money"));

                orderId = Integer.parseInt(intent.getStringExtra("orderId"));

            }catch (Exception e){}

            // money is 0 unless the block above set it. BigDecimal keeps the scale, so
            // "8.00" shows as "￥8.00".
            PlayText.setText("确定支付 ￥" +money.toString());
            presenter = new PayPresenter(this, mCompositeSubscriptions);

        }
    }

    /**
     * 选择支付宝
     */
    @OnClick(R.id.AlipayLinearLayout)
    public void AlipayLinearLayoutClick() {
        selectPayButton(0);
        selectedPayIndex = 0;
    }

    /**
     * 选择微信
     */
    @OnClick(R.id.WeChatLinearLayout)
    public void WeChatLinearLayoutClick() {
        selectPayButton(1);
        selectedPayIndex = 1;
    }

    /**
     * 选择银联
     */
    @OnClick(R.id.UnionPayLinearLayout)
    public void UnionPayLinearLayoutClick() {
        selectPayButton(2);
        selectedPayIndex = 2;
    }


    /**
     * 选择余额
     */
    @OnClick(R.id.YueLinearLayout)
    public void YueLinearLayoutClick() {
        selectPayButton(3);
        selectedPayIndex = 3;
    }

    /**
     * 点击立即支付
     */
    @OnClick(R.id.PlayText)
    public void PlayTextClick() {
        pay();
    }


    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }


    //选择支付方式, index(0: 支付宝 1:微信 2:银联 3:余额)
    private void selectPayButton( int index) {
        PayButton[0].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[1].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[2].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[3].setImageResource(R.mipmap.img_app_wuxuan);
        // The index must be 0 to 3; this screen marks the choice with img_app_xuanzhong.
        PayButton[index].setImageResource(R.mipmap.img_app_xuanzhong);
    }


    private void pay() {

        // There is no store check here, so index 3 always pays from the account balance.
        if (selectedPayIndex == 3) {
            balancePay();
        } else {
            thirdPartyPay();
        }

    }

    private void balancePay() {

        // Holding type 2 is compared with money as floats. A balance of 5.00 against 8.00 shows
        // the shortage toast and sends no payment.
        presenter.loadUserEstateByType(2, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object response) {
                GetUserEstateBean getUserEstateBean = (GetUserEstateBean) response;
                if (getUserEstateBean.getData().floatValue() >= money.floatValue()) {
                    presenter.payByBalance(payType, money, orderId, new BaseModel.ResultCallback() {
                        @Override
                        public void onResult(Object response) {
                            BalancePayBean balancePayBean = (BalancePayBean) response;
                            // On success the order list opens and this screen finishes, so Back
                            // from that list does not return here.
                            if (balancePayBean.isData()) {
                                Toast.makeText(PayMentActivity2.this, "支付成功", Toast.LENGTH_SHORT).show();

                                Intent mIntent = new Intent(PayMentActivity2.this,MallOrderActivity.class);
                                startActivity(mIntent);
                                finish();

                            } else {
                                Toast.makeText(PayMentActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(PayMentActivity2.this, "余额不足", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    private void thirdPartyPay() {

        // The store id is always null here. The method code is selectedPayIndex + 2, so WeChat 1
        // is sent as 3.
        presenter.payByThirdParty(selectedPayIndex+2, orderId, null, money, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object response) {
                ThirdPayBean thirdPayBean = (ThirdPayBean)response;
                if (selectedPayIndex == 0) {
                    String payParam = (String) thirdPayBean.getData();
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Only the 888 code given to task.pay below triggers the move to the
                            // order list.
                            if (msg.what == 888) {
                                //跳转到商城订单界面
                                 Intent mIntent = new Intent(PayMentActivity2.this,MallOrderActivity.class);
                                 startActivity(mIntent);
                                finish();
                            }
                        }
                    };
                    AlipayTask task = new AlipayTask(PayMentActivity2.this, mHandler);
                    task.pay(payParam, 888);
                } else if (selectedPayIndex == 1) {
                    // For WeChat the data is cast to a Map of parameters. The outcome is not read
                    // here; coming back to this activity reaches onRestart.
                    Map<String, String> stringMap = (Map<String, String>) thirdPayBean.getData();
                    WechatPay wechatPay = new WechatPay(PayMentActivity2.this);
                    wechatPay.pay(stringMap);


                }
            }
        });
    }

    /**
     * 返回本页时跳转到商城订单界面并关闭本页
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        Intent mIntent  = new Intent(PayMentActivity2.this,MallOrderActivity.class);
        startActivity(mIntent);
        finish();
    }


}
