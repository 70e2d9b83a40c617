/*
 * Shows the users the current account has invited in a pull-to-refresh ListView. onCreate builds
 * the presenter, an empty backing list and an adapter over that same list, runs one fetch, then
 * attaches the refresh and load-more listeners. Every fetch appends its rows to the shared list
 * and notifies the adapter. Nothing in this screen ever clears the list, so rows only accumulate.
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
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserInviteBean;
import com.example.hqonlineretailers.ModularHome.adapter.InvitationListAdapter;
import com.example.hqonlineretailers.ModularHome.presenter.UserInvitePresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvitationIistActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * The same list instance is given to the adapter, which lets the load callback add rows and
     * have them appear after notifyDataSetChanged.
     */
    private List<listUserInviteBean.DataBean> invitations;
    private InvitationListAdapter invitationAdapter;
    private UserInvitePresenter invitationPresenter;

    @Override
    public int initLayout() {
        return R.layout.home_activity_invitation_list;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("邀请人名单");
        LButton.setImageResource(R.mipmap.img_app_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hands the base activity's subscription container to the presenter, so requests it starts
        // are held alongside the activity's other subscriptions.
        invitationPresenter = new UserInvitePresenter(InvitationIistActivity.this, mCompositeSubscriptions);
        invitations = new ArrayList<>();
        invitationAdapter = new InvitationListAdapter(InvitationIistActivity.this, invitations);
        listview.setAdapter(invitationAdapter);

        loadInvitations();
        setupRefreshListeners();
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }

    private void setupRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refetches only while the list is empty. If rows are already present,
                // it just closes the indicator and no reload happens.
                if (invitations.size() <= 0) {
                    loadInvitations();
                }

                // The indicator closes after a fixed 3500 ms, however long the request actually
                // takes.
                refreshLayout.finishRefresh(3500);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No page or offset is passed, so each load-more issues the same request and
                // appends whatever comes back.
                loadInvitations();

                refreshLayout.finishLoadMore(3500);
            }
        });
    }
    private void loadInvitations() {
        invitationPresenter.loadUserInvites(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The cast assumes the presenter delivers a listUserInviteBean whose getData() is
                // non-null.
                listUserInviteBean inviteBean = (listUserInviteBean) result;

                if (inviteBean.getData().size() > 0) {
                    invitations.addAll(inviteBean.getData());
                }

                // Runs even when nothing was added, so the adapter is refreshed after every
                // response.
                invitationAdapter.notifyDataSetChanged();
            }
        });
    }
}
