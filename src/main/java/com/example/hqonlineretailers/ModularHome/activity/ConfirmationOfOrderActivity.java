/*
 * Order confirmation screen: it totals the cart items held in Constants.listCartData, shows the
 * total, and builds the order request. It loads the user's first shipping address and, on payment,
 * submits the order and moves to the payment screen. onCreate fills orderPost with goods and fee,
 * while loadAddress fills in its address id; both happen before paymentTextClick sends it. Coming
 * back from the address screen triggers onRestart, which reloads the address. The
 * addressPromptPending flag lets the screen redirect to address setup once, then close itself if a
 * later load still finds no address.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertMallOrderBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.adapter.MallOrderAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.MallOrderPresenter;
import com.example.hqonlineretailers.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public  class ConfirmationOfOrderActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
     @BindView(R.id.userNameText)
    TextView userNameText;
     @BindView(R.id.addressText)
    TextView addressText;
     @BindView(R.id.listview)
    ListView listview;
     @BindView(R.id.PriceText)
    TextView PriceText;
     @BindView(R.id.CopeWithText)
    TextView CopeWithText;
    @BindView(R.id.hejiText)
    TextView hejiText;

    /**
     * Copy of the cart data taken in onCreate; later changes to Constants.listCartData do not
     * reach this list or the adapter.
     */
    private List<listCartBean.DataBean> cartList;
    private MallOrderAdapter cartAdapter;
    private MallOrderPresenter presenter;
    private Integer addressId;
    /**
     * True until the first empty address list is seen; it decides between redirecting to address
     * setup and closing the screen.
     */
    private boolean addressPromptPending = true;
    /**
     * Request body sent by paymentTextClick: goods and fee are set in onCreate, and addressId is
     * set by each loadAddress that finds an address.
     */
    private HttpPostBean.InsertMallOrderPostBean orderPost = new HttpPostBean.InsertMallOrderPostBean();
    /**
     * Running sum of price times quantity, starting from zero; it is also passed as the money
     * extra to the payment screen.
     */
    private BigDecimal totalPrice = new BigDecimal("0");

    @Override
    public int initLayout() {
        return R.layout.home_activity_confirmation_of_order;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("确认订单");
        LButton.setImageResource(R.mipmap.img_app_back);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new MallOrderPresenter(this, mCompositeSubscriptions);

        cartList = new ArrayList<>();
        cartList.addAll(Constants.listCartData);
        cartAdapter = new MallOrderAdapter(this, cartList);
        listview.setAdapter(cartAdapter);
        orderPost.setGoods(new ArrayList<>());
        for (int i = 0; i < cartList.size(); i++) {
            // Each line total is the price multiplied by the quantity turned into a BigDecimal via
            // its string form. Example: items at 12.50 x 2 and 3.00 x 1 give 25.00 + 3.00 = 28.00,
            // shown as ￥28.00.
            totalPrice =   totalPrice.add(cartList.get(i).getPrice().multiply(new BigDecimal(""+cartList.get(i).getNum())));
            // One goods entry per cart line, carrying the goods id, the cart row id and the bought
            // quantity.
            HttpPostBean.InsertMallOrderPostBean.goodsData data = new HttpPostBean.InsertMallOrderPostBean.goodsData();
            data.setGoodsId(cartList.get(i).getGoodsId());
            data.setCartId(cartList.get(i).getId());
            data.setBuyNum(cartList.get(i).getNum());
            orderPost.getGoods().add(data);
        }
        PriceText.setText("￥"+totalPrice.toString());
        hejiText.setText("合计:￥"+totalPrice.toString());
        CopeWithText.setText("￥"+totalPrice.toString());
        // The fee is the same BigDecimal shown on screen, so the displayed total and the requested
        // fee match.
        orderPost.setFee(totalPrice);

        loadAddress();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after coming back, for example from ReceivingAddressActivity, so a newly added
        // address replaces the empty state.
        loadAddress();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @OnClick(R.id.addressRelativeLayout)
    public void addressRelativeLayoutClick() {
        Intent intent = new Intent(ConfirmationOfOrderActivity.this, ReceivingAddressActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.paymentText)
    public void paymentTextClick() {
        // On result, the response's order id, type "2" and the total go to PayMentActivity2, and
        // this screen finishes so back navigation does not return to it.
        presenter.insertMallOrder(orderPost, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                InsertMallOrderBean bean = (InsertMallOrderBean) object;
                Intent intent = new Intent(ConfirmationOfOrderActivity.this, PayMentActivity2.class);
                intent.putExtra("type", "2");
                intent.putExtra("money",totalPrice.toString());
                intent.putExtra("orderId",""+ bean.getData());
                startActivity(intent);

                finish();
            }
        });
    }

    private void loadAddress() {
        presenter.loadAddressList(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listUserAddressBase bean = (listUserAddressBase) object;
                // Only the first address in the list is used, both for display and for the order.
                if (bean.getData().size() > 0) {
                    addressId = bean.getData().get(0).getId();
                    orderPost.setAddressId(addressId);
                    userNameText.setText(bean.getData().get(0).getName() + "          "+ bean.getData().get(0).getPhone());
                    addressText.setText(bean.getData().get(0).getAddress());
                }
                else {
                        // The first empty result sends the user to address setup; any later empty
                        // result, such as returning without adding an address, closes the screen.
                        if (addressPromptPending) {
                        addressPromptPending = false;
                        Toast.makeText(ConfirmationOfOrderActivity.this, "没有设置地址，请先设置地址", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ConfirmationOfOrderActivity.this, ReceivingAddressActivity.class);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }
            }
        });
    }
}
