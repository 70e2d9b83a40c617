/*
 * Lists quota balance records. onCreate creates the presenter, attaches QuotaBalanceAdapter over
 * an empty dataList and requests the records once. The callback appends them and notifies the
 * adapter. The refresh layout accepts pull-down and pull-up gestures, but their listeners issue no
 * new request, so the list holds only the first load for the screen's lifetime.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listQuotaBalanceBean;
import com.example.hqonlineretailers.ModularHome.adapter.QuotaBalanceAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.QuotaBalancePresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoricalConsumptionActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private QuotaBalancePresenter presenter;

    /**
     * Created empty before the load and only ever appended to, never replaced; the adapter is
     * notified after the change.
     */
    private List<listQuotaBalanceBean.DataBean> dataList;
    private QuotaBalanceAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_historical_consumption;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("历史消费订单");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuotaBalancePresenter(this,mCompositeSubscriptions);
        dataList = new ArrayList<>();
        adapter = new QuotaBalanceAdapter(this,dataList);
        listview.setAdapter(adapter);

        presenter.loadQuotaBalance(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                listQuotaBalanceBean responseData = (listQuotaBalanceBean)result;
                // An empty result appends nothing, yet the adapter is still notified, which leaves
                // an empty list on screen.
                if (responseData.getData().size() > 0){
                    dataList.addAll(responseData.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The listeners are attached after the load is requested; neither gesture touches
        // dataList.
        initRefresh();
    }

    // both pull listeners only end the gesture after 3500 ms
    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The argument is a delay in milliseconds before the header finishes, not a
                // timeout for any loading.
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
}
