/*
 * Shows the current account's invitation total and a pull-to-refresh list of invitation records.
 * onCreate creates the presenter, an empty backing list and an adapter over it, fetches once, then
 * attaches the listeners. Each response rewrites the total and appends its items to the shared
 * list. Tapping the invitation row opens InvitationIistActivity.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.listInviteBillBean;
import com.example.hqonlineretailers.ModularHome.adapter.InvitationRecordAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.InviteBillPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.InvitationText)
    TextView InvitationText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Shared with the adapter by reference, so items appended in the callback show up after
     * notifyDataSetChanged.
     */
    private List<listInviteBillBean.DataBean.ItemsBean> records;
    private InvitationRecordAdapter recordAdapter;
    private InviteBillPresenter recordPresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_invitation_record;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("邀请记录");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recordPresenter = new InviteBillPresenter(InvitationRecordActivity.this, mCompositeSubscriptions);
        records = new ArrayList<>();
        recordAdapter = new InvitationRecordAdapter(InvitationRecordActivity.this, records);
        listview.setAdapter(recordAdapter);

        loadRecords();
        setupRefreshListeners();
    }

    /**
     * Opens the invited-user list as a normal activity and expects no result back.
     */
    @OnClick(R.id.InvitationLinearLayout)
    public void InvitationLinearLayoutClick() {
        Intent invitationAddressListIntent = new Intent(InvitationRecordActivity.this, InvitationIistActivity.class);
        startActivity(invitationAddressListIntent);
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    private void setupRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refetches only while no records are loaded. Otherwise the pull just closes the
                // indicator.
                if (records.size() <= 0) {
                    loadRecords();
                }

                // Closes after a fixed 3500 ms, regardless of when the request finishes.
                refreshLayout.finishRefresh(3500);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page or offset is passed, so load-more repeats the same request and appends
                // its items.
                loadRecords();

                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    private void loadRecords() {
        recordPresenter.loadInviteBills(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The cast assumes the presenter delivers a listInviteBillBean whose getData() and
                // getItems() are non-null.
                listInviteBillBean recordBean = (listInviteBillBean) result;

                // Concatenating with "" turns the count into text, so setText gets a CharSequence
                // rather than a number that setText(int) would read as a resource id.
                InvitationText.setText("" + recordBean.getData().getInviteNum());

                // The total above is updated even when the item list is empty. Only the rows are
                // skipped.
                if (recordBean.getData().getItems().size() > 0) {
                    records.addAll(recordBean.getData().getItems());
                }

                recordAdapter.notifyDataSetChanged();
            }
        });
    }
}
