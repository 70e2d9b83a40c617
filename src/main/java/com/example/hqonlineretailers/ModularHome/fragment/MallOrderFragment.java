/*
 * Lists mall orders filtered by a status code and lets the user change an order's status.
 * setStatusFilter maps a label to the code that loadOrders sends. Each time the fragment becomes
 * visible, including on resume, the list is cleared, paging is reset and the first batch reloaded.
 * orders is shared with orderAdapter, so it is changed in place and followed by
 * notifyDataSetChanged, and a successful status update rebuilds the list the same way.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.hqonlineretailers.Base.BaseFragment;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateOrderStatusBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.ModularHome.adapter.MallOrderAdapter2;
import com.example.hqonlineretailers.ModularHome.shop.OrderPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

public class MallOrderFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private OrderPresenter orderLoader;
    private List<listMallOrderBean.DataBean> orders;
    private MallOrderAdapter2 orderAdapter;
    private String statusFilter = "";
    /**
     * Status code sent with every load; 0 is also what the "全部" label maps to, so a fragment with
     * no filter set requests code 0.
     */
    private Integer statusCode = 0;
    private ZLoadingDialog loadingDialog;

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
        // Labels map to codes 0–5 in the order listed. An unknown label is still stored in
        // statusFilter but leaves statusCode as it was. The new code takes effect on the next
        // loadOrders, such as the reload in onHiddenChanged.
        switch (statusFilter){
            case "全部":
                statusCode = 0;
                break;
            case "待付款":
                statusCode = 1;
                break;
            case "待发货":
                statusCode = 2;
                break;
            case "待收货":
                statusCode = 3;
                break;
            case "已完成":
                statusCode = 4;
                break;
            case "已取消":
                statusCode = 5;
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.home_fragment_mall_order;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        loadingDialog = new ZLoadingDialog(getContext());
        // The dialog is configured once here but shown only while updateOrderStatus waits for its
        // response.
        loadingDialog.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE)
                .setLoadingColor(Color.parseColor("#ff5305"))//颜色
                .setHintText("正在加载中...")
                .setHintTextSize(16.0F)
                .setHintTextColor(Color.GRAY)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"));

        orderLoader = new OrderPresenter(getContext(), compositeSubscriptions);
        orders = new ArrayList<>();
        // The adapter holds the same orders list and also receives this fragment.
        orderAdapter = new MallOrderAdapter2(getContext(), orders, this);
        listview.setAdapter(orderAdapter);

        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each showing starts over. Notifying right after the clear removes stale rows before the
        // response arrives, and paging is reset before the new load.
        if(!hidden){
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            orderLoader.resetPaging();
            loadOrders();
        }
    }

    private void initRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A pull loads only when the list is empty. The header and footer close after 3500
                // ms whether or not the response has arrived.
                if(orders.size()<=0){
                    loadOrders();
                }
                refresh.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadOrders();
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    private void loadOrders(){
        orderLoader.loadOrders(statusCode, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listMallOrderBean orderBean = (listMallOrderBean) object;
                // Responses are appended; an empty response leaves orders unchanged, though the
                // adapter is still notified.
                if(orderBean.getData().size()>0){
                    orders.addAll(orderBean.getData());
                }
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * action is used only in the toast text: with action "X" the user sees "X成功" on success or
     * "X失败" otherwise. On success the list is cleared and reloaded so the changed order appears
     * under the current filter. The dialog is dismissed after either toast.
     */
    public void updateOrderStatus(Integer orderId, Integer status, final String action){
        loadingDialog.show();
        orderLoader.updateOrderStatus(orderId, status, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                UpdateOrderStatusBean orderBean = (UpdateOrderStatusBean) object;
                if(orderBean.isData()){
                    Toast.makeText(getContext(), action+"成功", Toast.LENGTH_SHORT).show();
                    orders.clear();
                    orderAdapter.notifyDataSetChanged();
                    orderLoader.resetPaging();
                    loadOrders();
                }else
                    Toast.makeText(getContext(), action+"失败", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }
}
