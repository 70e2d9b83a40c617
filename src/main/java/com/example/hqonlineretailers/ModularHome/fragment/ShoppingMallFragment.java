/*
 * Shows a grid of goods for one goods type and lets the user add items to the cart. loadGoods asks
 * GoodsPresenter for the goods of goodsTypeId and appends the result to goodsList, which
 * MallGoodsAdapter displays. The adapter also receives this fragment, so addToCart and
 * refreshCartCount are reachable from it. Whenever the fragment is shown, and after a successful
 * add, the cart count is fetched and passed to the hosting ShoppingMallActivity.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.hqonlineretailers.Base.BaseFragment;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetCartCountBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertCartBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsBean;
import com.example.hqonlineretailers.ModularHome.activity.ShoppingMallActivity;
import com.example.hqonlineretailers.ModularHome.adapter.MallGoodsAdapter;
import com.example.hqonlineretailers.ModularHome.shop.GoodsPresenter;
import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 商城
 */
public class ShoppingMallFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Shared with goodsAdapter; loadGoods only appends to it and never clears it.
     */
    private List<listAgentGoodsBean.DataBean> goodsList;
    private MallGoodsAdapter goodsAdapter;//适配器

    private GoodsPresenter mallModel;

    private String categoryName = "";

    /**
     * The goods type that every load of this tab asks for; only setGoodsTypeId changes it.
     */
    private int goodsTypeId;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Set this before the view is initialised, since initView issues the first load with whatever
     * value goodsTypeId holds then.
     */
    public void setGoodsTypeId(int goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    @Override
    protected int initLayout() {
        return R.layout.home_fragment_shopping_mall;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The presenter takes compositeSubscriptions from BaseFragment for its requests.
        mallModel = new GoodsPresenter(getContext(), compositeSubscriptions);

        goodsList = new ArrayList<>();
        goodsAdapter = new MallGoodsAdapter(getContext(), this, goodsList);
        gridview.setAdapter(goodsAdapter);
        // The first load runs as soon as the grid has its adapter.
        loadGoods();

        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume follows the same path as being shown, so the cart count refreshes only while the
        // fragment is visible.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            refreshCartCount();
        }
    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh loads again only when the grid is still empty; the indicator
                // closes after 3.5 seconds either way.
                if (goodsList.size() <= 0) {
                    loadGoods();
                }
                refreshLayout.finishRefresh(3500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more issues the same request for goodsTypeId and appends whatever it
                // returns.
                loadGoods();
                refreshLayout.finishLoadMore(3500);
            }
        });
    }

    private void loadGoods() {
        mallModel.loadAgentGoods(goodsTypeId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                // An empty response adds nothing, but the adapter is still notified.
                listAgentGoodsBean goodsBean = (listAgentGoodsBean) data;
                //加入数据
                if (goodsBean.getData().size() > 0) {
                    goodsList.addAll(goodsBean.getData());
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * The count is fetched again only after a successful insert; a failure just shows a toast.
     */
    public void addToCart(Integer goodsId) {
        mallModel.insertCart(goodsId, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                InsertCartBean insertCartBean = (InsertCartBean) data;
                if (insertCartBean.isData()) {
                    //加入购物车成功
                    Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    refreshCartCount();
                } else {
                    //加入购物车失败
                    Toast.makeText(getContext(), "添加失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    public void refreshCartCount() {
        mallModel.loadCartCount(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object data) {
                // The host must be ShoppingMallActivity, whose setNumber receives the count; any
                // other host makes the cast fail.
                GetCartCountBean getCartCountBean = (GetCartCountBean) data;
                ((ShoppingMallActivity) getContext()).setNumber(getCartCountBean.getData());
            }
        });
    }
}
