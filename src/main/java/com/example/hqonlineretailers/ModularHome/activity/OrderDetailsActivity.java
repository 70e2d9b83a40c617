/*
 * Shows one mall order and lets the user act on it according to its state. onCreate reads the
 * order id from the launching intent and builds the presenters and the goods adapter. loadOrder
 * then fetches the order, and its callback passes the result to showOrder, which fills the texts,
 * refreshes the goods list, totals the prices and chooses which buttons appear. The buttons either
 * open PayMentActivity or call updateOrderStatus, and a successful update calls loadOrder again so
 * the screen is redrawn from the new state.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateOrderStatusBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.ModularHome.adapter.MallOrderGoodsAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.MallOrderPresenter2;
import com.example.hqonlineretailers.ModularHome.shop.OrderPresenter;
import com.example.hqonlineretailers.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;

    @BindView(R.id.stateText)
    TextView stateText;//订单状态

    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.addressText)
    TextView addressText;

    @BindView(R.id.ShopNameText)
    TextView ShopNameText;
    @BindView(R.id.PriceText)
    TextView PriceText;
    @BindView(R.id.EarnestMoneyText)
    TextView EarnestMoneyText;
    @BindView(R.id.contactText)
    TextView contactText;
    @BindView(R.id.numberText)
    TextView numberText;
    @BindView(R.id.TimeText)
    TextView TimeText;

    /**
     * Payment method row. It is hidden when the order has no pay type, and also whenever the state
     * is 1.
     */
    @BindView(R.id.modeRelativeLayout)
    View modeRelativeLayout;
    @BindView(R.id.modeText)
    TextView modeText;

    /**
     * Shown for states 1, 3 and 5, and hidden for 2 and 4.
     */
    @BindView(R.id.PayRelativeLayout)
    View PayRelativeLayout;
    @BindView(R.id.PayText)
    TextView PayText;
    @BindView(R.id.button1Text)
    TextView button1Text;
    @BindView(R.id.button2Text)
    TextView button2Text;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * orderPresenter fetches the order and statusPresenter sends state changes. Both are given
     * BaseActivity's mCompositeSubscriptions.
     */
    private MallOrderPresenter2 orderPresenter;
    private OrderPresenter statusPresenter;
    /**
     * This is the same list instance the adapter reads, so it is cleared and refilled in place.
     * Replacing the list would leave the adapter showing the old items.
     */
    private List<listMallOrderBean.DataBean.GoodsBean> goodsList;
    private MallOrderGoodsAdapter goodsAdapter;

    /**
     * Declared as Integer so that it can stay null when the extra is absent or not a number. It is
     * passed to loadMallOrders as is.
     */
    private Integer orderId;//订单编号

    @Override
    public int initLayout() {
        return R.layout.home_activity_order_details;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("订单详情");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // parseInt throws on a null or non-numeric extra. The exception is swallowed,
                // which leaves orderId null.
                orderId = Integer.parseInt(intent.getStringExtra("orderId"));
            } catch (Exception e) {

            }
        }
        // The presenters, goodsList and goodsAdapter must exist before loadOrder runs, because its
        // callback writes into goodsList and notifies goodsAdapter.
        orderPresenter = new MallOrderPresenter2(this, mCompositeSubscriptions);
        statusPresenter = new OrderPresenter(this, mCompositeSubscriptions);
        goodsList = new ArrayList<>();
        goodsAdapter = new MallOrderGoodsAdapter(this, goodsList);
        listview.setAdapter(goodsAdapter);
        loadOrder();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    private void loadOrder() {
        // The callback receives an untyped result and casts it to GetMallOrderBean before drawing
        // it.
        orderPresenter.loadMallOrders(orderId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetMallOrderBean order = (GetMallOrderBean) object;
                showOrder(order);
            }
        });
    }

    /**
     * order is final because the listeners created here read it when clicked. Each call installs
     * new listeners on contactText, button1Text and button2Text, so they act on the most recently
     * loaded order.
     */
    private void showOrder(final GetMallOrderBean order) {
        // Name and phone share one line, separated by a run of spaces.
        userNameText.setText(order.getData().getName() + "          " + order.getData().getPhone());
        addressText.setText(order.getData().getAddress());
        ShopNameText.setText(order.getData().getMallName());
        goodsList.clear();
        goodsList.addAll(order.getData().getGoods());
        goodsAdapter.notifyDataSetChanged();
        // The total is the sum of price times quantity over every goods item, computed in
        // BigDecimal. For example, items of 12.50 x 2 and 3.00 x 1 give 25.00 + 3.00 = 28.00, and
        // an order with no goods shows 0. Each quantity goes through a string to build its
        // BigDecimal.
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < order.getData().getGoods().size(); i++) {
            total = total.add(order.getData().getGoods().get(i).getPrice().multiply(new BigDecimal(order.getData().getGoods().get(i).getNum() + "")));
        }
        // Copied into a final local so that the button2Text listener can send it to
        // PayMentActivity.
        final BigDecimal amount = total;
        // Price and earnest money both show the computed total with the yuan sign.
        PriceText.setText("￥" + total.toString());
        EarnestMoneyText.setText("￥" + total.toString());
        contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the mall's number filled in and does not place
                // the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + order.getData().getMallPhone()));
                startActivity(intent);
            }
        });
        numberText.setText(order.getData().getTransNo());
        TimeText.setText(order.getData().getTimeStart());
        // The pay method row appears only when payType is set. Codes 1 to 4 each set one label,
        // and any other code keeps the row visible with modeText unchanged.
        if (order.getData().getPayType() != null) {
            modeRelativeLayout.setVisibility(View.VISIBLE);
            switch (order.getData().getPayType()) {
                case 1:
                    modeText.setText("余额");
                    break;
                case 2:
                    modeText.setText("支付宝");
                    break;
                case 3:
                    modeText.setText("微信");
                    break;
                case 4:
                    modeText.setText("银联");
                    break;
            }
        } else {
            modeRelativeLayout.setVisibility(View.GONE);
        }
        // 1 is awaiting payment, 2 awaiting shipment, 3 awaiting receipt, 4 completed and 5
        // cancelled. Any other value leaves every view as it was.
        switch (order.getData().getState()){
            case 1:
                stateText.setText("待付款");
                PayRelativeLayout.setVisibility(View.VISIBLE);
                PayText.setVisibility(View.VISIBLE);
                PayText.setText("应付:￥" + total.toString());
                button1Text.setVisibility(View.VISIBLE);
                button1Text.setText("取消订单");
                button2Text.setVisibility(View.VISIBLE);
                button2Text.setText("去支付");
                // This overrides the visibility set by the payType check above, so an unpaid order
                // shows no pay method.
                modeRelativeLayout.setVisibility(View.GONE);
                break;
            case 2:
                stateText.setText("待发货");
                PayRelativeLayout.setVisibility(View.GONE);
                PayText.setVisibility(View.GONE);
                button1Text.setVisibility(View.GONE);
                button2Text.setVisibility(View.GONE);
                break;
            case 3:
                stateText.setText("待收货");
                PayRelativeLayout.setVisibility(View.VISIBLE);
                PayText.setVisibility(View.GONE);
                button1Text.setVisibility(View.GONE);
                button2Text.setVisibility(View.VISIBLE);
                button2Text.setText("确认收货");
                break;
            case 4:
                stateText.setText("已完成");
                PayRelativeLayout.setVisibility(View.GONE);
                PayText.setVisibility(View.GONE);
                button1Text.setVisibility(View.GONE);
                button2Text.setVisibility(View.GONE);
                break;
            case 5:
                stateText.setText("已取消");
                PayRelativeLayout.setVisibility(View.VISIBLE);
                PayText.setVisibility(View.GONE);
                button1Text.setVisibility(View.VISIBLE);
                button1Text.setText("删除订单");
                button2Text.setVisibility(View.GONE);
                break;
        }
        // For an unpaid order, button1Text sends status 5 to cancel it. For a cancelled order, it
        // sends 6 to delete it. In states 2 to 4 the button is hidden.
        button1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read from the order captured when the listener was set, not fetched
                // again.
                if(order.getData().getState() == 1){
                    updateOrderStatus(order.getData().getId(),5,"取消订单");
                }else if(order.getData().getState() == 5){
                    updateOrderStatus(order.getData().getId(),6,"删除");
                }
            }
        });
        // For an unpaid order, button2Text opens payment and passes type "2", the computed total
        // and the order id as strings. For an order awaiting receipt, it sends status 4 to confirm
        // receipt.
        button2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(order.getData().getState() == 1){
                    Intent intent = new Intent(OrderDetailsActivity.this,PayMentActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("money",amount.toString());
                    intent.putExtra("orderId",""+order.getData().getId());
                    startActivity(intent);
                }else if(order.getData().getState() == 3){
                    updateOrderStatus(order.getData().getId(),4,"确认收货");
                }
            }
        });
    }

    /**
     * action is the label used in the toast. For example, "取消订单" shows "取消订单成功" or "取消订单失败".
     * Only a successful update reloads the order.
     */
    private void updateOrderStatus(Integer orderId,Integer type,final String action){
        // The orderId parameter shadows the field and comes from the loaded order data, not from
        // the intent. isData is the success flag.
        statusPresenter.updateOrderStatus(orderId, type, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                UpdateOrderStatusBean statusBean = (UpdateOrderStatusBean)object;
                if(statusBean.isData()){
                    Toast.makeText(OrderDetailsActivity.this, action+"成功", Toast.LENGTH_SHORT).show();
                    // The reload goes back through showOrder, which redraws the labels and
                    // reinstalls the button listeners for the new state.
                    loadOrder();
                }else{
                    Toast.makeText(OrderDetailsActivity.this, action+"失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
