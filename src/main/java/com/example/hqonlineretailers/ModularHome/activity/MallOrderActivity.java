/*
 * Shows a mall-order screen whose tabs each switch to one MallOrderFragment per entry of titles.
 * onCreate builds one fragment per title in title order and hands the fragments, together with the
 * same titles array, to MyPagerAdapter. It then sets that adapter on the ViewPager, and only after
 * that attaches the SlidingTabLayout, which builds its tabs from the pager. The back image
 * finishes the activity.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.ModularHome.adapter.MyPagerAdapter;
import com.example.hqonlineretailers.ModularHome.fragment.MallOrderFragment;
import com.example.hqonlineretailers.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MallOrderActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.tl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;

    /**
     * Filled once in onCreate, so index i pairs with titles[i]; the list and the titles array must
     * keep the same length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"全部", "待付款", "待发货","待收货","已完成"};
    private MyPagerAdapter pagerAdapter;


    @Override
    public int initLayout() {
        return R.layout.home_activity_mall_order;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("商城订单");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // viewPager and tabLayout are used right after this call, so they must already be bound
        // when it returns.
        super.onCreate(savedInstanceState);

        // 初始化Fragment列表
        for (String title : titles) {
            MallOrderFragment fragment = new MallOrderFragment();
            // Each fragment receives its own tab title, so the five fragments differ only by the
            // text passed here.
            fragment.setStatusFilter(title);
            fragments.add(fragment);
        }

        // 设置适配器
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // The adapter is set before the tab layout is attached, because the tab layout reads its
        // tabs from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);

        // 绑定TabLayout和ViewPager
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.LButton)
    public  void LButtonClick(){
        finish();
    }
}
