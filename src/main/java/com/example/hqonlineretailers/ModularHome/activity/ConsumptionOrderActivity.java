/*
 * Shows the user's consumption orders in a pull-to-refresh list and lets the list submit an
 * evaluation for an order. loadOrders appends whatever result the presenter returns to orderList,
 * which the adapter displays. Load-more calls it again, while pull-to-refresh calls it only when
 * the list is still empty. After a successful evaluation, the presenter's page number is reset and
 * the list is cleared and reloaded. The fresh orders therefore replace the old rows instead of
 * being appended after them.
 */
package com.example.hqonlineretailers.ModularHome.activity;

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
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertEvaBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listConsumOrderBean;
import com.example.hqonlineretailers.ModularHome.adapter.ConsumptionOrderAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.ConsumOrderPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionOrderActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Shared with the adapter; it is only appended to or cleared, and the adapter is notified
     * afterwards.
     */
    private List<listConsumOrderBean.DataBean> orderList;
    private ConsumptionOrderAdapter orderAdapter;

    private ConsumOrderPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_consumption_order;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("消费订单");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConsumOrderPresenter(this, mCompositeSubscriptions);

        orderList = new ArrayList<>();
        orderAdapter = new ConsumptionOrderAdapter(this, orderList);
        listview.setAdapter(orderAdapter);

        loadOrders();

        setupRefresh();
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh does not reload a list that already has rows, so it only recovers from
                // an empty first load. finishRefresh(3500) ends the indicator after 3500 ms
                // whether or not a load has completed.
                if (orderList.size() <= 0) {
                    loadOrders();
                }
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more appends another result to the end of the list.
                loadOrders();
                //设置刷新完成后停止刷新
                refreshLayout.finishLoadMore(3500);
            }
        });

    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }


    /**
     * 加载消费订单
     */
    private void loadOrders() {
        presenter.loadConsumOrders(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listConsumOrderBean bean = (listConsumOrderBean) object;
                if (bean.getData().size() > 0) {
                    orderList.addAll(bean.getData());
                }
                // Notified even for an empty result, so the list view stays in step with
                // orderList.
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 提交评价
     */
    public void submitEvaluation(Integer orderId, Integer score) {
        // isData on the response tells success from failure; only success triggers a reload.
        presenter.submitEvaluation(orderId, score, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                InsertEvaBean bean = (InsertEvaBean) object;
                if (bean.isData()) {
                    Toast.makeText(ConsumptionOrderActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                    // Order matters: the page number is reset and the list cleared before loading,
                    // otherwise the reload would append after the stale rows.
                    presenter.resetPageNum();
                    orderList.clear();
                    loadOrders();
                } else {
                    Toast.makeText(ConsumptionOrderActivity.this, "评价失败", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
