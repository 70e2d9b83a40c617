/*
 * Shows the user's current consumption record and lets them pay it. onCreate builds a
 * MyOrderInfoPresenter on the activity's mCompositeSubscriptions and calls loadOrderInfo, which
 * fills the state, due date, amount and context text from a GetMyOrderInfoBean. onRestart repeats
 * that load, so the figures refresh after returning from another screen. The confirm handler reads
 * back the amount that loadOrderInfo wrote into moneyText and sends it as the "money" extra to
 * PayMentActivity, so the text in moneyText is exactly what the payment screen gets.
 */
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMyOrderInfoBean;
import com.example.hqonlineretailers.ModularHome.presenter.MyOrderInfoPresenter;
import com.example.hqonlineretailers.R;

import java.math.BigDecimal;

public class MeConsumptionActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.moneyText)
    TextView moneyText;
    @BindView(R.id.contextText)
    TextView contextText;

    /**
     * Created in onCreate before the first load; onRestart only runs after onCreate, so it finds
     * this already set.
     */
    private MyOrderInfoPresenter model;

    @Override
    public int initLayout() {
        return R.layout.home_activity_me_consumption;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("我的消费");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new MyOrderInfoPresenter(this, mCompositeSubscriptions);
        loadOrderInfo();
    }

    /**
     *点击消费值管理
     */
    @OnClick(R.id.AdministrationLinearLayout)
    public  void AdministrationLinearLayoutClick(){
        startActivity(new Intent(MeConsumptionActivity.this,ConsumptionValueActivity.class));//消费值管理
    }

    /**
     *点击订单按钮
     */
    @OnClick(R.id.OrderLinearLayout)
    public void OrderLinearLayoutClick(){
        startActivity(new Intent(MeConsumptionActivity.this,HistoricalConsumptionActivity.class));  //历史消费
    }

    /**
     * 确认消费
     */
    @OnClick(R.id.confirmText)
    public  void confirmTextClick(){
        // moneyText holds the two-decimal text written by loadOrderInfo, such as "12.50"; only a
        // value above zero opens the payment screen, so "0.00" shows the toast instead.
        if(Float.parseFloat(moneyText.getText()+"")>0){
            Intent intent = new Intent(MeConsumptionActivity.this, PayMentActivity.class);
            // The amount is forwarded as the same string that is displayed, not as a number.
            intent.putExtra("money",moneyText.getText()+"");
            intent.putExtra("judge","yse");
            startActivity(intent);
        }else {
            Toast.makeText(MeConsumptionActivity.this,"金额小于0",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 点击返回按钮
     */
     @OnClick(R.id.LButton)
     public  void LButtonClick(){
         finish();
     }

    // 返回本页面时重新加载数据
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this activity returns from being stopped, for example after the
        // payment or history screen closes, so the state and amount reflect anything done there.
        loadOrderInfo();
    }

    /**************************************     数据请求         **************************************************/
    private void loadOrderInfo(){
        model.loadMyOrderInfo(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The callback receives an Object; this cast ties it to the bean type that
                // loadMyOrderInfo delivers, and any other type throws ClassCastException here.
                GetMyOrderInfoBean orderInfo = (GetMyOrderInfoBean) result;
               //状态 1 即将到期 2 已处理 3 未到期 4 已到期
                switch (orderInfo.getData().getState()){
                    case 1:
                        stateText.setText("   即将到期   ");
                        break;
                    case 2:
                        stateText.setText("   已处理    ");
                        break;
                    case 3:
                        stateText.setText("   未到期   ");
                        break;
                    case 4:
                        stateText.setText("   已到期   ");
                        break;
                    default:
                        // An unknown state leaves stateText unchanged, so text from an earlier
                        // load stays on screen.
                        break;
                }

                timeText.setText("  到期日 "+orderInfo.getData().getBackTime());
                // setScale(2, ROUND_DOWN) truncates rather than rounds: 12.349 becomes "12.34" and
                // 5 becomes "5.00"; confirmTextClick later parses and forwards this string.
                moneyText.setText(orderInfo.getData().getMoney().setScale(2, BigDecimal.ROUND_DOWN)+"");
                // State 2 and unknown states empty contextText, so a reload in onRestart drops
                // text from an earlier state.
                switch (orderInfo.getData().getState()){
                    case 1:
                        contextText.setText("上次总消费"+orderInfo.getData().getConsum().toString());
                        break;
                    case 3:
                        contextText.setText("本次当前消费"+orderInfo.getData().getConsum().toString());
                        break;
                    case 4:
                        // State 4 shows a payment reminder instead of the consumption figure used
                        // by states 1 and 3.
                        contextText.setText("为保障账户正常使用，请及时付款！");
                        break;
                    default:
                        contextText.setText("");
                        break;
                }



            }
        });
    }
}
