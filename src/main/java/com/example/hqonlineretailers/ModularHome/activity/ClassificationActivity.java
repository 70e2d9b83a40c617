/*
 * Lists offline stores for one category. setUIStyle reads the "condition" and "Title" extras and
 * maps the title to a type code. loadStores passes both values to HomePresenter and appends each
 * result to stores, which CooperationAdapter shares by reference and redraws. Pull-to-refresh
 * reloads only while the list is empty, and every load-more repeats the same request and appends
 * what it returns.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineBean;
import com.example.hqonlineretailers.ModularHome.adapter.CooperationAdapter;
import com.example.hqonlineretailers.ModularHome.shop.HomePresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private HomePresenter listPresenter;
    private List<listOfflineBean.DataBean.StoresBean> stores;
    private CooperationAdapter storeAdapter;
    /**
     * Stays null when the title matches none of the four category names, and is passed on as null.
     */
    private Integer type = null;
    private String condition = null;
    private String title = "";


    @Override
    public int initLayout() {
        return R.layout.home_activity_classification;
    }

    @Override
    public void setUIStyle() {
        Intent intent = getIntent();
        if (intent != null) {
            condition = intent.getStringExtra("condition");
            title = intent.getStringExtra("Title");

            // Switching on a String requires a non-null value, so the "Title" extra must be
            // present. For example, "休闲娱乐" sets type to 2, and any unlisted title leaves type
            // null.
            switch (title) {
                case "日用百货":
                    type = 1;
                    break;
                case "休闲娱乐":
                    type = 2;
                    break;
                case "酒店餐饮":
                    type = 3;
                    break;
                case "生活服务":
                    type = 4;
                    break;
            }
        }

        TitleText.setText(title);
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listPresenter = new HomePresenter(this, mCompositeSubscriptions);
        // The adapter holds this same list, so addAll followed by notifyDataSetChanged is enough
        // to show new rows.
        stores = new ArrayList<>();//集合
        storeAdapter = new CooperationAdapter(this, stores);
        listview.setAdapter(storeAdapter);

        loadStores();
        setupRefresh();
    }

    private void setupRefresh() {

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When stores already has rows, a refresh sends no request and only closes the
                // indicator.
                if (stores.size() <= 0) {
                    loadStores();
                }
                // The indicator closes after a 3500 ms delay whether or not the request has
                // answered.
                refreshLayout.finishRefresh(3500);
            }
        });

        // 上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // loadStores sends the same condition and type each time, with no page value, and
                // whatever comes back is appended after the existing rows.
                loadStores();
                refreshLayout.finishLoadMore(3500);
            }
        });

    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }


    private void loadStores() {

        listPresenter.loadOfflineStores(condition, type, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {


                listOfflineBean data = (listOfflineBean) object;

                // An empty result leaves the list unchanged, but the adapter is still notified.
                if (data.getData().getStores().size() > 0) {
                    stores.addAll(data.getData().getStores());
                }

                storeAdapter.notifyDataSetChanged();

            }
        });

    }
}
