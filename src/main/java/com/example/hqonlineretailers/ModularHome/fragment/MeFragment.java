/*
 * Shows the logged-in user's profile summary on this tab and sends each row to its own screen.
 * Constants.USER_NAME controls the flow: while it is empty, the account, order, balance,
 * invitation and address rows show a toast and stop, and no profile request is made. Each time the
 * fragment becomes visible, including on resume, loadUserInfo requests the summary again and fills
 * the bound views from the response.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseFragment;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserIndexBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.activity.AboutUsActivity;
import com.example.hqonlineretailers.ModularHome.activity.AccountCenterActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MallOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MeConsumptionActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyBalanceActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyInvitationActivity;
import com.example.hqonlineretailers.ModularHome.activity.ReceivingAddressActivity;
import com.example.hqonlineretailers.ModularHome.shop.UserIndexPresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;

public class MeFragment extends BaseFragment {
    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.balanceText)
    TextView balanceText;
    @BindView(R.id.AuthenticationText)
    TextView AuthenticationText;
    @BindView(R.id.MobilePhoneText)
    TextView MobilePhoneText;
    @BindView(R.id.OrderRelativeLayout)
    RelativeLayout OrderRelativeLayout;
    @BindView(R.id.DueOrderText)
    TextView DueOrderText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.moneyText)
    TextView moneyText;

    private UserIndexPresenter userInfoLoader;

    @Override
    protected int initLayout() {
        return R.layout.home_fragment_me;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        userInfoLoader = new UserIndexPresenter(getContext(), compositeSubscriptions);
    }

    @OnClick(R.id.AccountCenterLinearLayout)
    public void AccountCenterLinearLayoutClick(){
        // An empty USER_NAME counts as not logged in. The same check repeats in the next six
        // handlers, while the customer-service and about-us rows have none.
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity is started through the host Activity with request code 0, so any result
        // goes to the Activity's onActivityResult rather than this fragment's. The cast requires
        // getContext() to be an Activity.
        Intent intent = new Intent(getContext(), AccountCenterActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, 0);
    }

    @OnClick(R.id.OrderRelativeLayout)
    public void OrderRelativeLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), MeConsumptionActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.MallOrderLinearLayout)
    public void MallOrderLinearLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), MallOrderActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ConsumptionOrderLinearLayout)
    public void ConsumptionOrderLinearLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), ConsumptionOrderActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.balanceRelativeLayout)
    public void balanceRelativeLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), MyBalanceActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.InvitationLinearLayout)
    public void InvitationLinearLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), MyInvitationActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.addressLinearLayout)
    public void addressLinearLayoutClick(){
        if(Constants.USER_NAME.equals("")){
            Toast.makeText(getContext(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getContext(), ReceivingAddressActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.CustomerServiceLinearLayout)
    public void CustomerServiceLinearLayoutClick(){
        // ACTION_DIAL opens the dialer with Constants.USER_TELEPHONE filled in, and the user still
        // places the call, so no call permission is involved.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + Constants.USER_TELEPHONE));
        getContext().startActivity(dialIntent);
    }

    @OnClick(R.id.WeLinearLayout)
    public void WeLinearLayoutClick(){
        Intent intent = new Intent(getContext(), AboutUsActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume goes through onHiddenChanged, so every return to this tab fetches the profile
        // again, for example after the account-center screen closes.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadUserInfo();
        }
    }

    private void loadUserInfo(){
        // With no user name nothing is requested, and the views keep whatever they showed before.
        if(!Constants.USER_NAME.equals("")){
            userInfoLoader.loadUserIndex(new BaseModel.ResultCallback() {
                @Override
                public void onResult(Object object) {
                    UserIndexBean userIndexBean = (UserIndexBean) object;
                    // The head image URL and userImg go to a new ImageLoader, with the last two
                    // arguments left null.
                    new ImageLoader(getContext(),
                            userIndexBean.getData().getHeadimg(), userImg, null, null);
                    userName.setText(userIndexBean.getData().getName());
                    // The balance is shown through toString with 元 appended; a balance of 12.5
                    // shows as "12.5元".
                    balanceText.setText(userIndexBean.getData().getBalance().toString()+"元");
                    if(userIndexBean.getData().getName().equals("未认证"))
                        AuthenticationText.setText(userIndexBean.getData().getName());
                    else
                        AuthenticationText.setText("已认证");
                    MobilePhoneText.setText(userIndexBean.getData().getPhone());
                    // A consumption state of 1 hides the due-order block. Any other value shows it
                    // and fills the label, due time and amount from getOrderInfo().
                    if(userIndexBean.getData().getConsumstate()==1){
                        OrderRelativeLayout.setVisibility(View.GONE);
                    }else{
                        OrderRelativeLayout.setVisibility(View.VISIBLE);
                        // States 1 to 4 each pick a fixed label. Any other state leaves
                        // DueOrderText with its previous text, while the time and amount are still
                        // updated.
                        switch (userIndexBean.getData().getOrderInfo().getState()) {
                            case 1:
                                DueOrderText.setText("到期订单（即将到期）");
                                break;
                            case 2:
                                DueOrderText.setText("到期订单（已处理）");
                                break;
                            case 3:
                                DueOrderText.setText("到期订单（未到期）");
                                break;
                            case 4:
                                DueOrderText.setText("到期订单（已到期）");
                                break;
                        }
                        // The due time is shown as returned, after a fixed prefix and without
                        // formatting.
                        timeText.setText("到期时间 "+userIndexBean.getData().getOrderInfo().getBackTime());
                        moneyText.setText(userIndexBean.getData().getOrderInfo().getMoney().toString());
                    }
                }
            });
        }
    }
}
