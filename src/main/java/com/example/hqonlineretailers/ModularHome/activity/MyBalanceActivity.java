/*
 * Shows the user's balance and a pull-to-refresh list of bill entries for one chosen month, using
 * UserBillPresenter for every request. On create and on restart it sets the month to the current
 * one, then requests the bills and the balance separately; picking another month reloads only the
 * bills. Each bill response is appended to the bills list, which the adapter also holds, and
 * model.resetPaging() is called each time that list is emptied. The withdrawal entry first checks
 * the user's auth state before opening the withdrawal screen, and the rule entry opens an
 * agreement page.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserAuthBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetUserEstateBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserBillBean;
import com.example.hqonlineretailers.ModularHome.adapter.MyBalanceAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.UserBillPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.moneyText)
    TextView moneyText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.yearText)
    TextView yearText;
    @BindView(R.id.monthText)
    TextView monthText;

    /**
     * Holds a "yyyy-MM" string; replaced in onCreate before the first request and sent with every
     * loadBills call, including load-more.
     */
    private String yearMonth = "1900-01";

    private MyBalanceAdapter adapter;
    /**
     * Shared with the adapter; loadBills only adds to it, so each place that starts over clears it
     * explicitly.
     */
    private List<listUserBillBean.DataBean> bills;

    private UserBillPresenter model;

    @Override
    public int initLayout() {
        return R.layout.home_activity_my_balance;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("我的余额");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getYear() counts years since 1900 and getMonth() starts at 0; a getMonth() of 10 gives
        // 11 and the label month "11".
        yearText.setText(new Date().getYear() + 1900 + "年" + String.format("%02d", (new Date().getMonth() + 1)) + "月");
        monthText.setText(String.format("%02d", (new Date().getMonth() + 1)));

        yearMonth = new Date().getYear() + 1900 + "-" + String.format("%02d", (new Date().getMonth() + 1));

        model = new UserBillPresenter(this, mCompositeSubscriptions);

        bills = new ArrayList<listUserBillBean.DataBean>();
        adapter = new MyBalanceAdapter(this, bills);
        listview.setAdapter(adapter);

        // The two requests run independently and each updates its own view when it answers, so
        // their order here does not matter.
        loadBills();
        loadBalance();

        setupRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        yearText.setText(new Date().getYear() + 1900 + "年" + String.format("%02d", (new Date().getMonth() + 1)) + "月");
        monthText.setText(String.format("%02d", (new Date().getMonth() + 1)));

        yearMonth = new Date().getYear() + 1900 + "-" + String.format("%02d", (new Date().getMonth() + 1));

        // On return the presenter state is reset and the list emptied before reloading, so the
        // current month starts from the first results instead of appending after the old rows.
        model.resetPaging();
        bills.clear();
        loadBills();
        loadBalance();
    }

    @OnClick(R.id.GetTime)
    public void GetTimeClick() {
        // mode 1: pick year and month only
        DatePicker datePicker = new DatePicker(this, DatePicker.YEAR_MONTH);
        datePicker.setGravity(Gravity.BOTTOM);
        datePicker.setWidth(datePicker.getScreenWidthPixels());
        datePicker.setHeight((int) (datePicker.getScreenHeightPixels() * 0.35F));
        // Range is 2000 up to ten years past the current year; the wheel opens on January of the
        // current year.
        datePicker.setRangeStart(2000, 1, 1);
        datePicker.setRangeEnd((new Date().getYear() + 1900) + 10, 1, 1);
        datePicker.setSelectedItem((new Date().getYear() + 1900), 1);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                yearMonth = year + "-" + month;
                yearText.setText(year + "年" + month + "月");
                monthText.setText(month);
                // Same reset, clear and reload order as onRestart; the balance is not reloaded
                // here since it is not requested per month.
                model.resetPaging();
                bills.clear();
                loadBills();
            }
        });
        datePicker.show();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        this.finish();
    }

    @OnClick(R.id.CashWithdrawalText)
    public void CashWithdrawalTextClick() {
        model.loadUserAuth(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetUserAuthBean bean = (GetUserAuthBean) data;
                // Auth state 1 shows a "card not yet bound" toast and 2 opens the withdrawal
                // screen; any other value leaves the tap with no visible effect.
                if (bean.getData().getAuthstate() == 1) {
                    Toast.makeText(MyBalanceActivity.this, "还没有绑卡", Toast.LENGTH_SHORT).show();
                } else if (bean.getData().getAuthstate() == 2) {
                    Intent intent = new Intent(MyBalanceActivity.this, CashWithdrawalActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.ruleLinearLayout)
    public void ruleLinearLayoutClick() {
        Intent intent = new Intent(this, AgreementActivity.class);
        // The title extra is "Withdrawal rules", passed to AgreementActivity as its page title.
        intent.putExtra("title", "提现规则");
        startActivity(intent);
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only requests when the list is empty; either way the indicator
                // closes after 3500 ms.
                if (bills.size() <= 0) {
                    loadBills();
                }
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the same yearMonth without resetting the presenter, so whatever
                // it returns is appended under the current rows.
                loadBills();
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    private void loadBills() {
        model.loadUserBills(yearMonth, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                listUserBillBean bean = (listUserBillBean) data;
                // An empty response adds nothing, but the adapter is still notified.
                if (bean.getData().size() > 0) {
                    bills.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadBalance() {
        model.loadUserEstate(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                GetUserEstateBean bean = (GetUserEstateBean) data;
                // Shows the response data through its toString(), with no formatting applied here.
                moneyText.setText(bean.getData().toString());
            }
        });
    }

}
