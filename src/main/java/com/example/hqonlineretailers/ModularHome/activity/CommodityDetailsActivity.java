/*
 * Shows one product, identified by the "id" extra. onCreate asks GoodsDetailPresenter for the
 * product details and, when they arrive, fills the image carousel, prices, sales count, name, HTML
 * detail and service phone. The same callback also replaces Constants.listCartData with a single
 * entry for this product, with quantity 1. The cart badge comes from GoodsPresenter and is
 * refreshed on create, on restart and after each successful add. The cart button returns the
 * activity's own start intent as a RESULT_OK result with an "end" extra, then closes without
 * animation.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetCartCountBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetGoodsDetailBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.adapter.RollPagerViewAdapter;
import com.example.hqonlineretailers.ModularHome.dialog.TipsDialog;
import com.example.hqonlineretailers.ModularHome.presenter.GoodsDetailPresenter;
import com.example.hqonlineretailers.ModularHome.shop.GoodsPresenter;
import com.example.hqonlineretailers.R;
import com.jude.rollviewpager.RollPagerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailsActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.ShoppingCartNumberText)
    TextView ShoppingCartNumberText;
    /**
     * Parsed from the "id" string extra in onCreate and used for both the detail request and
     * add-to-cart.
     */
    private int goodsId;//当前商品id
    private String goodsName;
    /**
     * Null until the detail request answers. CustomerServiceClick checks for that before offering
     * a call.
     */
    private String phone;

    /**
     * Filled once by the detail callback and then handed to the carousel adapter.
     */
    public List<String> coverImages;

    private GoodsDetailPresenter detailPresenter;
    private GoodsPresenter cartPresenter;  //将商品数据存到购物车

    @Override
    public int initLayout() {
        return R.layout.home_activity_commodity_details;
    }

    @Override
    public void setUIStyle() {

        TitleText.setText("商品详情");
        LButton.setImageResource(R.mipmap.img_app_back);

    }

    private RollPagerViewAdapter rollAdapter;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @BindView(R.id.moneyText)
    TextView moneyText;
    @BindView(R.id.OriginalPriceText)
    TextView OriginalPriceText;
    @BindView(R.id.NumberText)
    TextView NumberText;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be a decimal integer string, or parseInt throws
            // NumberFormatException. For example, "12" becomes 12.
            goodsId = Integer.parseInt(intent.getStringExtra("id"));
            goodsName = intent.getStringExtra("GoodsName");
        }

        coverImages = new ArrayList<>();

        detailPresenter = new GoodsDetailPresenter(this,mCompositeSubscriptions);
        cartPresenter = new GoodsPresenter(this,mCompositeSubscriptions);

//        获取商品详情
        detailPresenter.loadGoodsDetail(goodsId,new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetGoodsDetailBean data = (GetGoodsDetailBean) object;

//                商品image
                coverImages.addAll(data.getData().getCoverImgs());
                // The adapter is created only after the images are in the list, so the carousel
                // starts with the full set.
                rollAdapter = new RollPagerViewAdapter(coverImages,CommodityDetailsActivity.this);
                rollPagerView.setAdapter(rollAdapter);

                moneyText.setText("￥" +data.getData().getPrice().toString());

                    // The crossed-out price is the sale price plus 500. For example, 19.90 shows
                    // as "￥519.90".
                    OriginalPriceText.setText("￥" +data.getData().getPrice().add(new BigDecimal("500")).toString());

                // Uses the sale count from the detail response, followed by a fixed label.
                NumberText.setText(data.getData().getSaleNum() + "人已付款");

                contentText.setText(data.getData().getName());

                phone = data.getData().getPhone();

                //信息成功获取后进行页面填充
                webview.loadDataWithBaseURL(null,
                        "<head><style>img{max-width:100% !important;}</style></head>" + data.getData().getDetail(),
                        "text/html",
                        "UTF-8",
                        null);

//                保存购物车数据到本地
                Constants.listCartData.clear();

                // The shared list is cleared first, so after this callback it holds exactly one
                // entry, for this product.
                listCartBean.DataBean dataBean = new listCartBean.DataBean();

                // The cover is set only when at least one image came back. Otherwise it is left
                // unset.
                if (data.getData().getCoverImgs().size() > 0) {
                    dataBean.setCover(data.getData().getCoverImgs().get(0));
                }

                dataBean.setName(data.getData().getName());
                dataBean.setNum(1);
                dataBean.setPrice(data.getData().getPrice());
                dataBean.setGoodsId(data.getData().getId());

                Constants.listCartData.add(dataBean);

               }
        });

        // The count request runs independently of the detail request, so either may answer first.
        refreshCartCount();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the count again whenever the user returns to this screen, since the cart may
        // have changed elsewhere.
        refreshCartCount();
    }

    @OnClick(R.id.ShoppingCart)
    public void ShoppingCartClick(){

        // The activity's own start intent is reused as the result, with "end" added.
        // overridePendingTransition(0, 0) right after finish turns off the closing animation.
        Intent intent = getIntent();
        if (intent != null){
            intent.putExtra("end","end");
            setResult(RESULT_OK,intent);
            finish();
            overridePendingTransition(0, 0);
        }

    }

    @OnClick(R.id.CustomerService)
    public void CustomerServiceClick() {

        // Until the detail request has returned there is no phone, and a tap does nothing.
        if (phone == null) return;
        new TipsDialog(this, "联系客服", "确认拨打客服电话" + phone + "吗？", new TipsDialog.DialogConfirmListener() {
            @Override
            public void onOk() {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                //开启系统拨号器
                startActivity(intent);
            }
        }).show();

    }

    @OnClick(R.id.button1Text)
    public void button1TextClick() {
        addToCart(goodsId); //添加到购物车接口
    }

    @OnClick(R.id.button2Text)
    public void button2TextClick() {
        // Starts the order screen with no extras. The single-entry listCartData filled after the
        // details loaded is the product state this screen prepares.
        startActivity(new Intent(this,ConfirmationOfOrderActivity.class));
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }


    /**
     * After a successful insert the badge is fetched from the server, not incremented locally.
     */
    public void addToCart(Integer id) {
//        添加到购物车接口
        cartPresenter.insertCart(id,new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                InsertCartBean data = (InsertCartBean) object;
                if(data.isData()){
                    Toast.makeText(CommodityDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    refreshCartCount();
                }else{
                    Toast.makeText(CommodityDetailsActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void refreshCartCount() {

//        加载购物车数据条数
        cartPresenter.loadCartCount(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetCartCountBean data = (GetCartCountBean) object;

                // Appending "" makes a String, so setText displays the count itself.
                ShoppingCartNumberText.setText(data.getData()+"");
            }
        });

    }


}
