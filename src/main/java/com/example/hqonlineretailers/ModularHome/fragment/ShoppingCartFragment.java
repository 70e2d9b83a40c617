/*
 * Shows the shopping cart. Each time the fragment becomes visible, it reloads the cart through
 * CartPresenter into cartItems, which the list's CartAdapter reads directly, and refreshSummary
 * recomputes the selected count and total price. Selection lives on the items themselves through
 * their judge flag: the select-all image sets or clears it on every item, settlement copies the
 * selected items into Constants.listCartData before opening ConfirmationOfOrderActivity, and
 * delete sends their ids to the server. The manage label switches the footer between the totals
 * and settlement controls and the delete control. cartModel, cartItems and cartAdapter are created
 * in initView, and the other methods use them without null checks.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseFragment;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.DeleteCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UpdateCartGoodsBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.activity.ConfirmationOfOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.adapter.CartAdapter;
import com.example.hqonlineretailers.ModularHome.shop.CartPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.AllElectionImg)
    ImageView AllElectionImg;
    @BindView(R.id.SettlementLinearLayout)
    LinearLayout SettlementLinearLayout;
    @BindView(R.id.deleteLinearLayout)
    LinearLayout deleteLinearLayout;
    @BindView(R.id.TotalLinearLayout)
    LinearLayout TotalLinearLayout;
    @BindView(R.id.AggregatePriceText)
    TextView AggregatePriceText;
    @BindView(R.id.QuantityOfSettlementText)
    TextView QuantityOfSettlementText;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.NoDataRelativeLayout)
    View NoDataRelativeLayout;
    @BindView(R.id.YesDataRelativeLayout)
    View YesDataRelativeLayout;

    // 已选商品数量和总价
    private Integer selectedCount;
    private BigDecimal totalPrice = new BigDecimal("0");

    /**
     * True while the footer shows totals and settlement; false while it shows the delete control
     * instead.
     */
    private boolean manageMode = true;

    /**
     * True when the next tap on the select-all image selects every item, false when that tap
     * clears them. It is set back to true wherever the icon is reset to the unselected image.
     */
    private boolean allSelected = true;
    //购物车数据
    private CartAdapter cartAdapter;
    /**
     * The same list instance is shared with cartAdapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<listCartBean.DataBean> cartItems;

    private CartPresenter cartModel;


    @Override
    protected int initLayout() {
        return R.layout.home_fragment_shoppingcart;
    }

    @Override
    public void initData() {
        TitleText.setText("购物车");
        text.setText("管理");
    }

    @Override
    public void initView(View view) {
        // compositeSubscriptions comes from BaseFragment and is handed to the presenter for its
        // requests.
        cartModel = new CartPresenter(getContext(), compositeSubscriptions);

        cartItems = new ArrayList<>();
        cartAdapter = new CartAdapter(getContext(), cartItems, this);

        listView.setAdapter(cartAdapter);

        // With the list still empty, this shows the no-data layout and hides the manage label
        // until a load fills the list.
        refreshSummary();
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume goes through the same path as a tab switch, so the cart reloads only when the
        // fragment is actually visible.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each reload starts with the select-all control in its unselected state, matching the
            // flag reset on the next line.
            AllElectionImg.setImageResource(R.mipmap.img_app_wuxuan);
            allSelected = true;
            loadCart();
        }
    }

    /**
     * Requires the hosting context to be MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @OnClick({R.id.WindowShoppingLinearLayout})
    public void WindowShoppingLinearLayoutClick() {
        ((MainActivity) getContext()).selectTab(0);
    }

    @OnClick({R.id.text})
    public void textClick() {
        // The first tap enters delete mode and the next restores the totals footer; the label text
        // flips between the two captions each time.
        if (manageMode) {
            //点击后 进入编辑模式 隐藏合计和结算控件
            SettlementLinearLayout.setVisibility(View.GONE);
            TotalLinearLayout.setVisibility(View.GONE);
            //下面出来删除按钮
            deleteLinearLayout.setVisibility(View.VISIBLE);
            text.setText("完成");
            manageMode = false;
        } else {
            // 显示合计和结算控件
            SettlementLinearLayout.setVisibility(View.VISIBLE);
            TotalLinearLayout.setVisibility(View.VISIBLE);
            //隐藏删除按钮
            deleteLinearLayout.setVisibility(View.GONE);
            text.setText("管理");
            // 切换为管理
            manageMode = true;
        }
    }


    @OnClick({R.id.AllElectionImg})
    public void AllElectionImgClick() {
        // The icon and every item's flag are set before allSelected is inverted at the end of the
        // method, so the flag describes what the next tap will do.
        if (allSelected) {
            //如果未全选点击后 全部选中
            // 刷新listview和TextView的显示
            for (int i = 0; i < cartItems.size(); i++) {
                cartItems.get(i).setJudge(true);
            }
            // refreshSummary also calls notifyDataSetChanged, which redraws each row's selection
            // state.
            refreshSummary();
            AllElectionImg.setImageResource(R.mipmap.img_app_xuan);
        } else {
            //如果已全选点击后 取消全选中
            // 刷新listview和TextView的显示
            for (int i = 0; i < cartItems.size(); i++) {
                cartItems.get(i).setJudge(false);
            }
            refreshSummary();
            AllElectionImg.setImageResource(R.mipmap.img_app_wuxuan);
        }
        allSelected = !allSelected;
    }

    @OnClick({R.id.SettlementLinearLayout})
    public void SettlementLinearLayoutClick() {
        // The shared list is emptied first so that items selected in an earlier settlement are not
        // carried over.
        Constants.listCartData.clear();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isJudge()) {
                Constants.listCartData.add(cartItems.get(i));
            }
        }
        // With nothing selected, a toast is shown and no activity is started.
        if (Constants.listCartData.size() <= 0) {
            Toast.makeText(getContext(), "请选择购买商品", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getContext(), ConfirmationOfOrderActivity.class);
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.deleteLinearLayout)
    public void deleteLinearLayoutClick() {
        // Collects the selected item objects themselves, so deleteItems can later remove these
        // same objects from cartItems.
        List<listCartBean.DataBean> items = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isJudge()) {
                items.add(cartItems.get(i));
            }
        }

        if (items.size() <= 0) {
            Toast.makeText(getContext(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
        } else {
            deleteItems(items);
        }
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {

    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                 // Pull-to-refresh reloads only when the cart is empty; with items present, it
                 // just ends the indicator.
                 if (cartItems.size()<=0){
                     loadCart();
                 }
                // SmartRefreshLayout ends the refresh animation after the given delay in
                // milliseconds, here 3.5 seconds, whatever the outcome of the load.
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches nothing and only closes its indicator after 3.5 seconds.
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    // 刷新已选商品和合计总价
    public void refreshSummary() {
        // Switches between the empty and filled layouts; the manage label is hidden while the cart
        // has no items.
        if (cartItems.size() > 0) {
            //你的购物车有数据显示
            NoDataRelativeLayout.setVisibility(View.GONE);
            YesDataRelativeLayout.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        } else {
            //你的购物车没有商品显示
            NoDataRelativeLayout.setVisibility(View.VISIBLE);
            YesDataRelativeLayout.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        }
        cartAdapter.notifyDataSetChanged();

        selectedCount = 0;
        // Subtracting the value from itself yields zero, which resets the running total before it
        // is summed again.
        totalPrice = totalPrice.subtract(totalPrice);
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isJudge()) {
                //如果item是选中了的
                selectedCount += 1;
                // Adds price times quantity for each selected line. For items of 12.50 × 3 and 5 ×
                // 2, both selected, the total is 47.50 and selectedCount is 2, since the count is
                // of lines, not units.
                totalPrice = totalPrice.add(cartItems.get(i).getPrice().multiply(new BigDecimal("" + cartItems.get(i).getNum())));
            }
        }

        AggregatePriceText.setText(totalPrice.toString());
        QuantityOfSettlementText.setText("" + selectedCount);
    }

    private void loadCart() {
        cartModel.loadCart(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                listCartBean cartBean = (listCartBean) data;
                //加入数据
                cartItems.clear();
                if (cartBean.getData().size() > 0) {
                    cartItems.addAll(cartBean.getData());
                }
                refreshSummary();
                cartAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the new absolute quantity, the current num plus diff, so diff may be negative: num 3
     * with diff -1 requests 2. The local num changes only when the server reports success, and
     * position must still index the same item when the callback runs.
     */
    public void updateQuantity(Integer goodsCartId, Integer diff, final int position) {
        cartModel.updateCartGoods(goodsCartId, cartItems.get(position).getNum() + diff, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                UpdateCartGoodsBean updateCartGoodsBean = (UpdateCartGoodsBean) data;
                // On success, the local count becomes its value at callback time plus diff.
                if (updateCartGoodsBean.isData()) {
                    //数据库同步了
                    cartItems.get(position).setNum(cartItems.get(position).getNum() + diff);
                } else {
                    //数据库没有同步
                    Toast.makeText(getContext(), "修改数量失败", Toast.LENGTH_SHORT).show();
                }

                // Runs after both outcomes, so the totals match whatever quantity the item now
                // holds.
                refreshSummary();
            }
        });
    }

    public void deleteItems(final List<listCartBean.DataBean> items) {
        // ids becomes each id followed by a comma; for example, items 7 and 9 give "7,9,".
        String ids = "";

        for (int i = 0; i < items.size(); i++) {
            ids += items.get(i).getId() + ",";
        }

        // Items are removed from cartItems only if the server reports success; on failure, the
        // cart stays as it was.
        cartModel.deleteCart(ids, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                DeleteCartBean deleteCartBean = (DeleteCartBean) data;
                if (deleteCartBean.isData()) {
                    //删除成功
                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < items.size(); i++) {
                        // List.remove(Object) matches by equals, and these are the same objects
                        // that were collected from cartItems.
                        cartItems.remove(items.get(i));
                    }
                    AllElectionImg.setImageResource(R.mipmap.img_app_wuxuan);
                    allSelected = true;
                } else {
                    //删除失败
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                // Refreshes after both outcomes, so the layout and totals reflect the list after
                // any removal.
                refreshSummary();
            }
        });
    }

}
