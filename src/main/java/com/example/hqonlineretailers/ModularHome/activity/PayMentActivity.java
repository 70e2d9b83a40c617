/*
 * Collects a payment for an amount passed in through the launching Intent, and lets the user pay
 * from the account balance, from a store consumption value, or through Alipay or WeChat. onCreate
 * reads the extras into fields and creates the PayPresenter. The four row handlers move both the
 * highlighted icon and selectedPayIndex. confirmTextClick runs pay(), which picks a route from
 * selectedPayIndex and storeId. The balance and consumption routes first load the user's holding
 * and pay only when it covers money, with each step running in a presenter callback. onRestart
 * closes the screen whenever it comes back from being stopped.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.BalancePayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ConsumPayBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.ThirdPayBean;
import com.example.hqonlineretailers.ModularHome.dialog.TipsDialog;
import com.example.hqonlineretailers.ModularHome.presenter.PayPresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.AlipayTask;
import com.example.hqonlineretailers.permission.WechatPay;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 主模块 立即支付
 */

public class PayMentActivity extends BaseActivity {


    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.moneyText)
    EditText moneyText;
    @BindView(R.id.yueText)
    TextView yueText;
    @BindView(R.id.YueLinearLayout)
    LinearLayout YueLinearLayout;

    //4个支付方式选择按钮
    @BindViews({R.id.AlipayImg, R.id.WeChatImg, R.id.UnionPayImg, R.id.YueImg})
    ImageView[] PayButton;

    /**
     * Amount to pay. It stays 0 when the "money" extra is missing or is not a number, and pay()
     * replaces it with the edited text when judge is set.
     */
    private BigDecimal money = new BigDecimal("0");
    private PayPresenter payPresenter;
    //业务类型
    private Integer payType;
    //业务id
    private Integer orderId;
    //标注来自商家支付 no代表无
    private String storeId = "no";

    /**
     * Index into PayButton for the chosen method (0 to 3, see selectPayButton). It starts at 0, so
     * pay() takes the Alipay route if no row was tapped.
     */
    private Integer selectedPayIndex = 0;


    @Override
    public int initLayout() {
        return R.layout.home_activity_payment;
    }

    /**
     * Only ever tested for null, so any "judge" extra, even an empty one, makes the amount
     * editable.
     */
    private String judge=null;

    @Override
    public void setUIStyle() {
        TitleText.setText("付款");
        LButton.setImageResource(R.mipmap.img_app_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            try {

                // Adding to the zero start keeps money at 0 when the constructor throws. A missing
                // extra gives null and throws, as does text such as "abc"; "25.5" gives 25.5.
                money = money.add(new BigDecimal(intent.getStringExtra("money")));
            } catch (Exception e) {
            }

            try {
                // A missing extra sets storeId to null, and equals then throws; the exception is
                // caught below, so the label keeps its layout text. Any value other than "no"
                // marks a store payment and relabels the balance row.
                storeId = intent.getStringExtra("storeId");
                if (!storeId.equals("no")){
                    yueText.setText("    消费值支付");
                }

            } catch (Exception e) {
            }


            try {
                // orderId and payType stay null when their extras are missing or are not integers,
                // and the presenter calls then receive null.
                orderId = Integer.parseInt(intent.getStringExtra("orderId"));
            } catch (Exception e) {
            }


            try {
                payType = Integer.parseInt(intent.getStringExtra("type"));
            } catch (Exception e) {
            }

            try {
                judge = intent.getStringExtra("judge");
            } catch (Exception e) {
            }


            // Shows the amount with a ￥ prefix, which pay() strips again before parsing.
            moneyText.setText("￥" +money.toString());

        }

        // The amount is editable only when a "judge" extra is present; pay() then takes the
        // amount from this text.
        if (judge!=null){
            moneyText.setEnabled(true);

        }else {
            moneyText.setEnabled(false);
        }

        // The balance row is hidden only when both payType and storeId are null, and storeId is
        // null only when its extra was missing.
        if (payType == null && storeId==null) {
            YueLinearLayout.setVisibility(View.GONE);
        }

        // Every payment route goes through this presenter, which is handed the
        // mCompositeSubscriptions container from BaseActivity.
        payPresenter = new PayPresenter(this, mCompositeSubscriptions);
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
    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        pay();
    }


    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }


    //选择支付方式, index(0: 支付宝 1:微信 2:银联 3:余额)
    private void selectPayButton(int index) {
        PayButton[0].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[1].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[2].setImageResource(R.mipmap.img_app_wuxuan);
        PayButton[3].setImageResource(R.mipmap.img_app_wuxuan);
        // Resets all four icons, then marks the chosen one. The index must be 0 to 3, or the array
        // access throws.
        PayButton[index].setImageResource(R.mipmap.img_app_xuan);
    }

    private void pay() {
        if (judge != null) {
            try {
                // Re-reads the edited amount, so "￥12.50" becomes 12.50. A blank or non-numeric
                // field shows a toast and stops before any request.
                money = new BigDecimal((moneyText.getText() + "").replace("￥", ""));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Index 3 pays from a holding: consumption value when a store id came in, account balance
        // otherwise. Indices 0 to 2 go to thirdPartyPay.
        if (selectedPayIndex == 3) {
            if (storeId!=null&&!storeId.equals("no")){
                //消费值支付
                consumePay();
            }else {
                balancePay();
            }

        } else {
            thirdPartyPay();
        }

    }

    private void balancePay() {

        // Loads holding type 2 and pays only if it is at least money. The comparison uses float
        // values, so a holding of 10.00 against a price of 9.99 passes and goes on to
        // payByBalance.
        payPresenter.loadUserEstateByType(2, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object response) {
                GetUserEstateBean getUserEstateBean = (GetUserEstateBean) response;
                if (getUserEstateBean.getData().floatValue() >= money.floatValue()) {
                    payPresenter.payByBalance(payType, money, orderId, new BaseModel.ResultCallback() {
                        @Override
                        public void onResult(Object response) {
                            BalancePayBean balancePayBean = (BalancePayBean) response;
                            // isData() true means the payment went through. The screen closes only
                            // then, so on failure it stays open for another try.
                            if (balancePayBean.isData()) {
                                Toast.makeText(PayMentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(PayMentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(PayMentActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    public void consumePay() {

        // Same check as balancePay, but on holding type 1 and paying by store id. Reached only
        // when storeId is non-null and not "no".
        payPresenter.loadUserEstateByType(1, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object response) {
                GetUserEstateBean getUserEstateBean = (GetUserEstateBean) response;
                if (getUserEstateBean.getData().floatValue() >= money.floatValue()) {

                    // parseInt throws here if storeId is not an integer, and this callback does
                    // not catch it.
                    payPresenter.payByConsumption(Integer.parseInt(storeId), money, new BaseModel.ResultCallback() {
                        @Override
                        public void onResult(Object response) {
                            ConsumPayBean consumPayBean = (ConsumPayBean) response;
                            // The dialog shows the remaining consumption value from the response.
                            // Only its OK button finishes the activity.
                            new TipsDialog(PayMentActivity.this, "买单成功", "您的消费值剩余" + consumPayBean.getData().toString() + "元", new TipsDialog.DialogConfirmListener() {
                                @Override
                                public void onOk() {

                                    finish();
                                }
                            }).show();
                        }
                    });

                } else {
                    // The empty onOk leaves the screen open after the shortage message.
                    new TipsDialog(PayMentActivity.this, "买单失败", "当前消费值不足", new TipsDialog.DialogConfirmListener() {
                        @Override
                        public void onOk() {

                        }
                    }).show();
                }
            }
        });

    }






    private void thirdPartyPay() {
        Integer parsedStoreId = null;
        try {
            // A storeId of "no" or null fails to parse and stays null, so a plain order sends no
            // store id.
            parsedStoreId = Integer.parseInt(storeId);
        } catch (Exception e) {
        }

        // The method code sent is selectedPayIndex + 2: Alipay 0 becomes 2, WeChat 1 becomes 3,
        // UnionPay 2 becomes 4.
        payPresenter.payByThirdParty(selectedPayIndex + 2, orderId, parsedStoreId, money, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object response) {
                ThirdPayBean thirdPayBean = (ThirdPayBean) response;
                // getData() is cast to a String for index 0 and to a Map of parameters for index
                // 1; no other index acts on the response.
                if (selectedPayIndex == 0) {
                    String payParam = (String) thirdPayBean.getData();
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // 888 is the same code passed to task.pay below, and only a message
                            // with that what closes the screen.
                            if (msg.what == 888) {
                                finish();
                            }
                        }
                    };
                    AlipayTask task = new AlipayTask(PayMentActivity.this, mHandler);
                    task.pay(payParam, 888);
                } else if (selectedPayIndex == 1) {

                    Map<String, String> stringMap = (Map<String, String>) thirdPayBean.getData();
                    WechatPay wechatPay = new WechatPay(PayMentActivity.this);
                    // The WeChat result is not read in this callback. When the user comes back
                    // from another app this activity restarts, and onRestart then closes it.
                    wechatPay.pay(stringMap);

                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs whenever the activity returns after being stopped, for example after a payment app
        // covered it, and closes the screen without reading any result.
        super.onRestart();
        finish();
    }

}
