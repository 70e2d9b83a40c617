/*
 * Presents one shop's goods as tabbed pages: one ShoppingMallFragment per category that
 * GoodsTypePresenter returns for the shop id in the launching intent. Fragments and tab titles are
 * built together in the load callback, so both lists have the same length and order before
 * MyPagerAdapter and the SlidingTabLayout are attached. Going to the cart, either directly or
 * through a child screen's result, ends this activity with RESULT_OK and an end extra in its own
 * intent.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsTypeBean;
import com.example.hqonlineretailers.ModularHome.adapter.MyPagerAdapter;
import com.example.hqonlineretailers.ModularHome.fragment.ShoppingMallFragment;
import com.example.hqonlineretailers.ModularHome.presenter.GoodsTypePresenter;
import com.example.hqonlineretailers.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城功能
 */
public class ShoppingMallActivity extends BaseActivity {

    private GoodsTypePresenter presenter;

    @BindView(R.id.TitleText)
    TextView TitleText;//页面标题

    @BindView(R.id.LButton)
    ImageView LButton;//左上角按钮

    @BindView(R.id.NumberText)
    TextView NumberText;//购物车数量

    @BindView(R.id.tl)
    SlidingTabLayout tl;

    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Read from the launching intent; shopId selects which categories are loaded.
     */
    private Integer shopId;
    private String shopName;
    /**
     * Filled in the load callback in the same order as titles, so position i in both lists
     * describes one tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private MyPagerAdapter pagerAdapter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_shopping_mall;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("商城");
        LButton.setImageResource(R.mipmap.img_app_back);//默认返回键
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent must carry id as a numeric string, because Integer.parseInt throws on
            // null or non-numeric text. A missing intent leaves shopId null for the load call.
            shopId = Integer.parseInt(intent.getStringExtra("id"));
            shopName = intent.getStringExtra("name");
        }
        // A name extra, when present, replaces the fixed title set in setUIStyle.
        if (shopName != null) {
            TitleText.setText(shopName);
        }
        presenter = new GoodsTypePresenter(this, mCompositeSubscriptions);
        titles = new ArrayList<>();
        presenter.loadGoodsTypes(shopId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                listAgentGoodsTypeBean listGoodsTypeBean = (listAgentGoodsTypeBean) result;
                // An empty category list attaches nothing, and the pager is left without an
                // adapter. For categories A and B the loop yields fragments for A then B, and
                // titles A, B.
                if (listGoodsTypeBean.getData().size() > 0) {
                    for(int i = 0 ; i < listGoodsTypeBean.getData().size();i++){
                        ShoppingMallFragment fragment = new ShoppingMallFragment();
                        fragment.setCategoryName(listGoodsTypeBean.getData().get(i).getName());
                        fragment.setGoodsTypeId(listGoodsTypeBean.getData().get(i).getId());
                        fragments.add(fragment);
                        titles.add(listGoodsTypeBean.getData().get(i).getName());
                    }
                    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments,titles.toArray(new String[titles.size()]));
                    vp.setAdapter(pagerAdapter);
                    // The tab strip is bound only after the pager has its adapter, from which it
                    // builds its tabs.
                    tl.setViewPager(vp);
                }
            }
        });
    }

    public void setNumber(int number) {
        // Appending an empty string turns the int into text, so setText shows the number instead
        // of treating it as a resource id.
        NumberText.setText(number + "");
    }

    @OnClick(R.id.ShoppingCartRelativeLayout)
    public void ShoppingCartRelativeLayoutClick() {//购物车

        Intent intent = getIntent();
        if (intent != null) {
            // The launching intent is reused as the result data with end added, and the screen
            // closes without a transition animation.
            intent.putExtra("end", "end");
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {//返回键
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request code 0 that returns end passes the same signal up, so both
        // screens close in one step. data is expected to carry the end extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getStringExtra("end").equals("end")) {
                Intent intent = getIntent();
                if (intent != null) {
                    intent.putExtra("end", "end");
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }

    }
}
