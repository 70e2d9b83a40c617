/*
 * Hosts the home, cart and profile fragments under a CommonTabLayout. initTabs pairs parallel
 * arrays of titles, selected icons and normal icons with fragments in the same order, so tab index
 * i shows fragment i. onActivityResult reacts to flags returned by screens started with request 0.
 * It either switches to the cart tab or replaces this screen with sign-in.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.ModularHome.adapter.TabEntity;
import com.example.hqonlineretailers.ModularHome.fragment.HomePageFragment;
import com.example.hqonlineretailers.ModularHome.fragment.MeFragment;
import com.example.hqonlineretailers.ModularHome.fragment.ShoppingCartFragment;
import com.example.hqonlineretailers.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tl)
    CommonTabLayout mTabLayout;

    /**
     * Titles, normalIcons, selectedIcons and fragments must stay the same length and order,
     * because the loop indexes all of them by titles.length.
     */
    private String[] titles = {"首页", "购物车", "我的"};
    private int[] normalIcons = {R.mipmap.img_app_shouye, R.mipmap.img_app_gouwuche, R.mipmap.img_app_wode};
    private int[] selectedIcons = {R.mipmap.img_app_shouye2, R.mipmap.img_app_gouwuche2, R.mipmap.img_app_wode2};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    public void setUIStyle() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    private void initTabs() {
        fragments.add(new HomePageFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MeFragment());
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], normalIcons[i]));
        }
        // The tab layout swaps the listed fragments inside the R.id.fl_change container as tabs
        // are selected.
        mTabLayout.setTabData(tabEntities, this, R.id.fl_change, fragments);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is non-null whenever a request-0 screen returns RESULT_OK, since its extras
        // are read directly.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The "end" flag is checked first and selects tab 1, the cart. "AccountCenterEnd"
                // is only considered when "end" is absent.
                if (data.getStringExtra("end")!=null){
                    if (data.getStringExtra("end").equals("end")){
                        mTabLayout.setCurrentTab(1);
                    }
                }else if (data.getStringExtra("AccountCenterEnd")!=null){
                    if (data.getStringExtra("AccountCenterEnd").equals("AccountCenterEnd")){
                        // Opening sign-in and finishing clears the main screen.
                        // overridePendingTransition(0, 0) turns off the transition animation.
                        startActivity(new Intent(MainActivity.this,SignInActivity.class));
                        finish();
                        overridePendingTransition(0,0);
                    }
                }

            }
        }

    }

    /**
     * Public so other code can switch tabs. The index must fall within 0 to 2, matching the three
     * fragments.
     */
    public void selectTab(int index){
        mTabLayout.setCurrentTab(index);
    }
}
