/*
 * Drives the home tab: a location fix, or a city set elsewhere in Constants.CURRENT_CITY, decides
 * which offline stores are listed, while the banner pager, the search box and the category rows
 * lead to other screens. initView wires everything once. stores and agentShop are shared with
 * storeAdapter, so every load changes them in place and then notifies the adapter. Whenever the
 * city changes, paging is reset and stores is cleared before loadStores runs, so results for one
 * city never add onto another's. Pull-to-refresh and load-more both go through loadStores, which
 * appends each response.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.example.hqonlineretailers.Base.BaseFragment;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listBannerBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.AddressSelectionActivity;
import com.example.hqonlineretailers.ModularHome.activity.ClassificationActivity;
import com.example.hqonlineretailers.ModularHome.adapter.RollPagerViewAdapter;
import com.example.hqonlineretailers.ModularHome.adapter.StoreAdapter;
import com.example.hqonlineretailers.ModularHome.shop.HomePresenter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.LocationHelper;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.SearchEdit)
    EditText SearchEdit;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;

    private RollPagerViewAdapter bannerAdapter;
    public List<String> bannerUrls;
    private HomePresenter homeDataLoader;

    private LocationHelper locationHelper;
    /**
     * City the current store list was loaded for; onHiddenChanged compares it with
     * Constants.CURRENT_CITY to decide whether to start the list over.
     */
    private String currentCity = "";

    private List<listOfflineBean.DataBean.StoresBean> stores;
    /**
     * Created empty in initView and handed to storeAdapter. loadStores copies fields into this
     * same object instead of replacing it, because the adapter keeps the original reference.
     */
    private listOfflineBean.DataBean.AgentShopBean agentShop;
    private StoreAdapter storeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.home_fragment_homepage;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        bannerUrls = new ArrayList<>();
        homeDataLoader = new HomePresenter(getContext(), compositeSubscriptions);
        agentShop = new listOfflineBean.DataBean.AgentShopBean();
        stores = new ArrayList<>();
        storeAdapter = new StoreAdapter(getContext(), agentShop, stores);
        listView.setAdapter(storeAdapter);

        locationHelper = new LocationHelper(getContext());
        // Only a non-null fix with error code 0 is used. It publishes the city and coordinates
        // through Constants and sets currentCity, so onHiddenChanged won't reload for the same
        // city. It then starts the list over and stops location updates. A failed fix is ignored
        // and location keeps running.
        locationHelper.requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    Constants.CURRENT_CITY = aMapLocation.getCity();
                    Constants.CITY_LATITUDE = aMapLocation.getLatitude();
                    Constants.CITY_LONGITUDE = aMapLocation.getLongitude();
                    addressText.setText(Constants.CURRENT_CITY);
                    currentCity = Constants.CURRENT_CITY;
                    homeDataLoader.resetPaging();
                    stores.clear();
                    loadStores();
                    locationHelper.stopLocation();
                }
            }
        });

        SearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, by returning true; any other
                // action returns false so the EditText's default handling still runs.
                // Concatenating with an empty string turns the Editable into the String sent as
                // "condition".
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    Intent intent = new Intent(getContext(), ClassificationActivity.class);
                    intent.putExtra("condition", SearchEdit.getText() + "");
                    intent.putExtra("Title", "搜索");
                    getContext().startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        homeDataLoader.loadBanners(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listBannerBean bannerBean = (listBannerBean) object;
                // Each banner's cover URL is appended in response order. The pager adapter is
                // built only after the data arrives, so rollPagerView has no adapter until this
                // callback runs.
                for(int i=0;i<bannerBean.getData().size();i++) {
                    bannerUrls.add(bannerBean.getData().get(i).getCover());
                }
                bannerAdapter = new RollPagerViewAdapter(bannerUrls, getContext());
                rollPagerView.setAdapter(bannerAdapter);
            }
        });

        initRefresh();
    }

    @OnClick(R.id.addressLinearLayout)
    public void addressLinearLayoutClick(){
        Intent intent = new Intent(getContext(), AddressSelectionActivity.class);
        startActivity(intent);
        // Location is stopped when the user goes to pick a city by hand, so a late fix can no
        // longer overwrite the city. Any city placed in Constants.CURRENT_CITY meanwhile is picked
        // up by onHiddenChanged on resume.
        locationHelper.stopLocation();
    }

    @OnClick(R.id.DepartmentStoreLinearLayout)
    public void DepartmentStoreLinearLayoutClick(){
        // Category rows send only a "Title" extra and no "condition", unlike the search box.
        Intent intent = new Intent(getContext(), ClassificationActivity.class);
        intent.putExtra("Title", "日用百货");

        startActivity(intent);
    }

    @OnClick(R.id.EntertainmentLinearLayout)
    public void EntertainmentLinearLayoutClick(){
        Intent intent = new Intent(getContext(), ClassificationActivity.class);
        intent.putExtra("Title", "休闲娱乐");
        startActivity(intent);
    }

    @OnClick(R.id.RestaurantLinearLayout)
    public void RestaurantLinearLayoutClick(){
        Intent intent = new Intent(getContext(), ClassificationActivity.class);
        intent.putExtra("Title", "酒店餐饮");
        startActivity(intent);
    }

    @OnClick(R.id.ServiceLinearLayout)
    public void ServiceLinearLayoutClick(){
        Intent intent = new Intent(getContext(), ClassificationActivity.class);
        intent.putExtra("Title", "生活服务");
        startActivity(intent);
    }

    private void initRefresh(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A pull loads only when the list is empty; otherwise it just ends the animation.
                // finishRefresh(1000) closes the header after 1000 ms whether or not the response
                // has arrived.
                if(stores.size()<=0){
                    loadStores();
                }
                refresh.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more appends the next response to stores; the footer closes after 1000 ms
                // regardless of the request.
                loadStores();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is routed into onHiddenChanged, so returning from another screen gets the same
        // city check as switching tabs; a visible fragment passes hidden=false.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work happens only when the fragment is shown and the city differs. Example: currentCity
        // is "A" and Constants.CURRENT_CITY is now "B", so paging is reset, the list cleared,
        // currentCity becomes "B", stores for "B" are loaded and the label is updated. When the
        // new city is the literal 未定位, the list is still cleared and the label set, but nothing is
        // loaded.
        if(!hidden && !currentCity.equals(Constants.CURRENT_CITY)){
            homeDataLoader.resetPaging();
            stores.clear();
            currentCity = Constants.CURRENT_CITY;
            if(!Constants.CURRENT_CITY.equals("未定位"))
                loadStores();
            addressText.setText(Constants.CURRENT_CITY);
        }
    }

    @Override
    public void onDestroyView() {
        // Location may still be running when no good fix came; it stops with the view.
        locationHelper.stopLocation();
        super.onDestroyView();
    }

    private void loadStores(){
        homeDataLoader.loadOfflineStores(null, null, new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                listOfflineBean offlineBean = (listOfflineBean) object;
                // If the response has no agent shop, agentShop keeps the fields from the previous
                // load.
                if(offlineBean.getData().getAgentShop()!=null){
                    agentShop.setHeadImg(offlineBean.getData().getAgentShop().getHeadImg());
                    agentShop.setId(offlineBean.getData().getAgentShop().getId());
                    agentShop.setName(offlineBean.getData().getAgentShop().getName());
                }
                // Results are appended, never replaced, so callers that want a fresh list clear
                // stores and reset paging first. An empty page adds nothing, but the adapter is
                // still notified.
                if(offlineBean.getData().getStores().size()>0){
                    stores.addAll(offlineBean.getData().getStores());
                }
                storeAdapter.notifyDataSetChanged();
            }
        });
    }

}
