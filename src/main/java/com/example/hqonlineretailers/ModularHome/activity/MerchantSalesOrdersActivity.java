/*
 * Shows a merchant's offline sales orders for one month in a pull-to-refresh list, with a header
 * for the merchant name and a one-line summary of totals. Each request goes through
 * OfflineOrderPresenter.loadOfflineOrders, and its callback appends the returned items to the
 * orders list that the adapter also holds. The year-month picker and the three status tabs (QText,
 * SText, XText) first set the presenter's filter with filterByMonthType, then empty the list and
 * request again. Load-more passes a null date so that results are added to what is already shown.
 * The presenter must exist before any load, which is why onCreate builds it before the first
 * loadOrders call.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineOrderBean;
import com.example.hqonlineretailers.ModularHome.adapter.MerchantSalesOrdersAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.OfflineOrderPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MerchantSalesOrdersActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.QText)
    TextView QText;
    @BindView(R.id.SText)
    TextView SText;
    @BindView(R.id.XText)
    TextView XText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.jluText)
    TextView jluText;
    @BindView(R.id.yearText)
    TextView yearText;
    @BindView(R.id.monthText)
    TextView monthText;

    private MerchantSalesOrdersAdapter adapter;
    /**
     * The adapter receives this same list instance, so clearing it or adding to it, followed by
     * notifyDataSetChanged, is what updates the ListView; assigning a new list here would cut it
     * off from the adapter.
     */
    private List<listOfflineOrderBean.DataBean.ItemsBean> orders;
    /**
     * Holds a "yyyy-MM" string such as "2000-03"; the initial value is replaced in onCreate and
     * onRestart before any request uses it.
     */
    private String yearMonth = "1900-01";
    /**
     * The three tabs set this to null, 1 or 2; it is kept across a month change and passed to
     * filterByMonthType before the reload.
     */
    private Integer orderState;

    private OfflineOrderPresenter salesOrdersModel;

    @Override
    public int initLayout() {
        return R.layout.home_activity_merchant_sales_orders;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("商家销售订单");
        text.setText("退出");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before loadOrders below, which calls into it.
        salesOrdersModel = new OfflineOrderPresenter(this, mCompositeSubscriptions);

        // Date.getYear() counts years since 1900 and getMonth() starts at 0, so both are
        // corrected; the int addition runs before the string concatenation because it sits on the
        // left. A getMonth() of 2 becomes 3 and is padded by "%02d" to "03".
        yearText.setText(new Date().getYear() + 1900 + "年" + String.format("%02d", (new Date().getMonth() + 1)) + "月");
        monthText.setText(String.format("%02d", (new Date().getMonth() + 1)));

        // Uses the same "yyyy-MM" form as the picker callback, so both paths send the presenter
        // the same format.
        yearMonth = new Date().getYear() + 1900 + "-" + String.format("%02d", (new Date().getMonth() + 1));

        orders = new ArrayList<listOfflineOrderBean.DataBean.ItemsBean>();
        adapter = new MerchantSalesOrdersAdapter(this, orders);
        listview.setAdapter(adapter);

        // A non-null date makes loadOrders clear the list first, so this starts from an empty
        // list.
        loadOrders(yearMonth);

        setupRefresh();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen resets it to the current month and drops any month picked
        // earlier; orderState and its tab styling stay as they were.
        super.onRestart();

        yearText.setText(new Date().getYear() + 1900 + "年" + String.format("%02d", (new Date().getMonth() + 1)) + "月");
        monthText.setText(String.format("%02d", (new Date().getMonth() + 1)));

        yearMonth = new Date().getYear() + 1900 + "-" + String.format("%02d", (new Date().getMonth() + 1));

        loadOrders(yearMonth);
    }

    @OnClick(R.id.GetTime)
    public void GetTimeClick() {
        // mode 1: pick year and month only
        DatePicker datePicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        datePicker.setGravity(Gravity.BOTTOM);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        // The picker sheet is full screen width and 35% of the screen height, anchored to the
        // bottom.
        datePicker.setHeight((int) (datePicker.getScreenHeightPixels() * 0.35F));
        datePicker.setRangeStart(2000, 1, 1);
        // Selectable range runs from 2000 up to ten years past the current year; the wheel opens
        // on January of the current year, not on the month currently shown.
        datePicker.setRangeEnd((new Date().getYear() + 1900) + 10, 1, 1);
        datePicker.setSelectedItem((new Date().getYear() + 1900), 1);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The picker hands over year and month as strings, so they are joined directly
                // into the "yyyy-MM" key and the labels.
                yearMonth = year + "-" + month;
                yearText.setText(year + "年" + month + "月");
                monthText.setText(month);
                orders.clear();
                // The filter is pushed to the presenter before the request so the reload uses the
                // current tab; clearing here is repeated inside loadOrders because the date is
                // non-null.
                salesOrdersModel.filterByMonthType(orderState);
                loadOrders(yearMonth);
            }
        });
        datePicker.show();
    }

    @OnClick(R.id.QText)
    public void QTextClick() {
        // The tapped tab gets white text and the z_bule_bule_fillet_img background, and the other
        // two get grey (193,193,193) text on z_white_fillet_img; the three handlers differ only in
        // which tab is highlighted and which orderState is set.
        QText.setTextColor(Color.rgb(255, 255, 255));
        SText.setTextColor(Color.rgb(193, 193, 193));
        XText.setTextColor(Color.rgb(193, 193, 193));
        QText.setBackgroundResource(R.drawable.z_bule_bule_fillet_img);
        SText.setBackgroundResource(R.drawable.z_white_fillet_img);
        XText.setBackgroundResource(R.drawable.z_white_fillet_img);

        orderState = null;
        salesOrdersModel.filterByMonthType(orderState);

        orders.clear();
        // loadOrders(null) does not clear the list, so the clear above is what stops the new tab's
        // orders from being appended to the old ones.
        loadOrders(null);
    }

    @OnClick(R.id.SText)
    public void STextClick() {
        QText.setTextColor(Color.rgb(193, 193, 193));
        SText.setTextColor(Color.rgb(255, 255, 255));
        XText.setTextColor(Color.rgb(193, 193, 193));
        QText.setBackgroundResource(R.drawable.z_white_fillet_img);
        SText.setBackgroundResource(R.drawable.z_bule_bule_fillet_img);
        XText.setBackgroundResource(R.drawable.z_white_fillet_img);

        orderState = 1;
        salesOrdersModel.filterByMonthType(orderState);

        orders.clear();
        loadOrders(null);
    }

    @OnClick(R.id.XText)
    public void XTextClick() {
        QText.setTextColor(Color.rgb(193, 193, 193));
        SText.setTextColor(Color.rgb(193, 193, 193));
        XText.setTextColor(Color.rgb(255, 255, 255));
        QText.setBackgroundResource(R.drawable.z_white_fillet_img);
        SText.setBackgroundResource(R.drawable.z_white_fillet_img);
        XText.setBackgroundResource(R.drawable.z_bule_bule_fillet_img);

        orderState = 2;
        salesOrdersModel.filterByMonthType(orderState);

        orders.clear();
        loadOrders(null);
    }

    @OnClick(R.id.text)
    public void textClick() {
        salesOrdersModel.logout();
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh requests again only when nothing is shown; with rows present it
                // just ends the indicator.
                if (orders.size() <= 0) {
                    loadOrders(yearMonth);
                }
                // The indicator closes after a fixed 3500 ms delay, whether or not the response
                // has arrived.
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Null keeps the existing rows, so the next items are appended under them.
                loadOrders(null);
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    /**
     * A non-null date empties the list before the request; null leaves it and adds the response to
     * the end.
     */
    private void loadOrders(String date) {

        if (date != null) {
            orders.clear();
        }

        salesOrdersModel.loadOfflineOrders(date, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                listOfflineOrderBean bean = (listOfflineOrderBean) data;

                nameText.setText(bean.getData().getName());

                // Builds the summary line from the response: "N records in total, turnover X yuan,
                // settlement Y yuan".
                jluText.setText("共" + bean.getData().getTotal() + "条记录，营业额：" + bean.getData().getFee() + "元，结算额：" + bean.getData().getSettelment() + "元");

                // Items are appended here. Any clearing happens before the request is sent; a
                // filter change cancels the earlier request, so its late answer adds nothing.
                orders.addAll(bean.getData().getItems());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
