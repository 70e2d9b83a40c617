/*
 * Shows the user's shipping addresses in a pull-to-refresh list and offers setDefaultAddress and
 * deleteAddress for changing single entries. The activity owns one list, addresses, and hands that
 * same instance to AddressAdapter. Every server reply is merged into that list and followed by
 * notifyDataSetChanged. Loading goes through AddressPresenter2. onRestart calls
 * presenter.resetPaging, empties the list and loads again, and deleteAddress reuses that path to
 * rebuild the list after a removal.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.DefaultAddressBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.ModularHome.adapter.AddressAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.AddressPresenter2;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理功能
 */
public class ReceivingAddressActivity extends BaseActivity {

    private AddressPresenter2 presenter;

    @BindView(R.id.TitleText)
    TextView TitleText;//页面标题

    @BindView(R.id.LButton)
    ImageView LButton;//左上角按钮

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Every load appends to this list, and only onRestart clears it. The adapter reads this same
     * instance, so it must be changed in place, never replaced by a new list.
     */
    private List<listUserAddressBase.DataBean> addresses;//地址列表
    private AddressAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_receiving_address;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("收货地址");
        LButton.setImageResource(R.mipmap.img_app_back);//默认返回键
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AddressPresenter2(this, mCompositeSubscriptions);
        addresses = new ArrayList<>();
        // The adapter receives this list instance. The callbacks below change it in place and then
        // call notifyDataSetChanged so the rows follow.
        adapter = new AddressAdapter(this, addresses);
        listview.setAdapter(adapter);
        loadAddressList();

        setupRefresh();//设置刷新

    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {//新建地址
        startActivity(new Intent(this, AddressOfNewReceiptActivity.class));
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down fetches only when the list is empty, so refreshing a filled list
                // leaves its contents as they are. The indicator closes after a fixed 3500 ms
                // delay whether or not a reply has arrived.
                if (addresses.size() <= 0) {
                    loadAddressList();
                }
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up asks the presenter for more addresses and appends them. The
                // indicator again closes after 3500 ms regardless of the reply.
                loadAddressList();
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    public void loadAddressList() {
        presenter.loadAddresses(
                new BaseModel.ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        listUserAddressBase listAddressBase = (listUserAddressBase) result;
                        // An empty reply adds nothing, but the adapter is still notified. That way
                        // a list just cleared by onRestart is redrawn as empty.
                        if (listAddressBase.getData().size() > 0) {
                            addresses.addAll(listAddressBase.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    // 设置默认地址：i 为列表中的位置，pid 为地址 id
    public void setDefaultAddress(final Integer i, Integer pid) {
        presenter.loadDefaultAddress(pid, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                DefaultAddressBean bean = (DefaultAddressBean) result;
                // On success every entry is first set to 1, then the entry at position i is set to
                // 2, so exactly one entry carries 2. For three addresses and i = 1 the flags
                // become 1, 2, 1.
                if (bean.isData()) {
                    for (int j = 0; j < addresses.size(); j++) {
                        addresses.get(j).setIsDefault(1);
                    }
                    addresses.get(i).setIsDefault(2);
                } else {
                    Toast.makeText(ReceivingAddressActivity.this, "设置错误", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from
        // AddressOfNewReceiptActivity. Paging is reset and the list cleared before loading, so the
        // list is rebuilt from the start instead of gaining duplicates.
        presenter.resetPaging();
        addresses.clear();
        loadAddressList();
    }

    public void deleteAddress(Integer pkId) {
        presenter.deleteAddress(pkId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // After a delete the list is rebuilt by calling onRestart directly, reusing its
                // reset, clear and reload sequence.
                onRestart();
            }
        });
    }
}
