/*
 * Shows the user's consumption-value figures and a list of quota items, and can show a task's
 * status in a dialog. onCreate loads the quota once through the presenter. The sum and single
 * values fill the two header texts, and the items go into itemList for the adapter. The refresh
 * and load-more handlers only end their indicators and fetch nothing new. showTaskStatus and
 * setSingleConsumptionText are public and are not called from within this class.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.TaskInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserQuotaBean;
import com.example.hqonlineretailers.ModularHome.adapter.ConsumptionValueAdapter;
import com.example.hqonlineretailers.ModularHome.dialog.TipsDialog;
import com.example.hqonlineretailers.ModularHome.presenter.QuotaTaskPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionValueActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ThisTimeText)
    TextView ThisTimeText;
    @BindView(R.id.TotalText)
    TextView TotalText;

    private ConsumptionValueAdapter valueAdapter;
    /**
     * Filled once from the quota response and shared with valueAdapter.
     */
    private List<listUserQuotaBean.DataBean.ItemsBean> itemList;

    private QuotaTaskPresenter presenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_consumption_value;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("消费值管理");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuotaTaskPresenter(this, mCompositeSubscriptions);

        itemList = new ArrayList<>();
        valueAdapter = new ConsumptionValueAdapter(this, itemList);
        listview.setAdapter(valueAdapter);

        presenter.loadQuota(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listUserQuotaBean bean = (listUserQuotaBean) object;

                // ThisTimeText receives the sum and TotalText the single value, each with its own
                // label.
                ThisTimeText.setText("总消费值:"+bean.getData().getSum().toString());
                TotalText.setText("本次消费值:"+bean.getData().getSingle().toString());
                // Items are appended only when present; the adapter is notified either way.
                if (bean.getData().getItems().size() > 0) {
                    itemList.addAll(bean.getData().getItems());
                }

                valueAdapter.notifyDataSetChanged();

            }
        });

        setupRefresh();
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No data is reloaded here; the indicator simply stops after 3500 ms.
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //设置刷新完成后停止刷新
                refreshLayout.finishLoadMore(3500);
            }
        });

    }

    /**
     * 查看任务完成情况
     */
    public void showTaskStatus(Integer taskId) {
        presenter.loadTaskInfo(taskId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                TaskInfoBean bean = (TaskInfoBean) object;
                // The response value is the amount still missing, so zero or below counts as
                // reached. Example: 150.5 gives a dialog text ending in 150.5元, while 0 shows the
                // reached message.
                if (bean.getData().doubleValue() <= 0) {
                    //达标
                    new TipsDialog(ConsumptionValueActivity.this, "达标任务", "已达标", null).show();

                } else {
                    new TipsDialog(ConsumptionValueActivity.this, "达标任务", "您邀请的会员在商城中的订单之和未达到目标要求，距离目标还差" + bean.getData().toString() + "元", null).show();

                }
            }
        });
    }

    /**
     * Replaces the single value set by the quota load, this time with a 元 suffix.
     */
    public void setSingleConsumptionText(String money) {
        TotalText.setText("本次消费值:" + money + "元");
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
}
