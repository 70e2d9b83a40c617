/*
 * Lists cooperating stores with a logo, score, monthly sales, distance and address, and shows a
 * banner for one agent online mall under a single row. Rows reuse a tagged holder, and bindView
 * writes the store fields and attaches new listeners on every call, so clicks act on the last
 * bound position. Tapping the phone area dials the store, the store area opens
 * MerchantHomepageActivity with the store's id, and the mall area starts ShoppingMallActivity for
 * a result through the context cast to Activity.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineBean;
import com.example.hqonlineretailers.ModularHome.activity.MerchantHomepageActivity;
import com.example.hqonlineretailers.ModularHome.activity.ShoppingMallActivity;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;

import java.util.List;

public class StoreAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read by the banner on one row and by the mall click on every row; the click skips the launch
     * when this is null.
     */
    private listOfflineBean.DataBean.AgentShopBean agentShop;
    /**
     * The row count is the size of this list, and the banner position is worked out from the same
     * size.
     */
    private List<listOfflineBean.DataBean.StoresBean> stores ;

    public StoreAdapter(Context context, listOfflineBean.DataBean.AgentShopBean agentShop,
                        List<listOfflineBean.DataBean.StoresBean> stores) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.agentShop = agentShop;
        this.stores = stores;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        CooperationStoreHolder holder = null;
        if (view != null) {
            holder = (CooperationStoreHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_cooperation_1, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position);
        return view;
    }

    @Override
    public int mCount() {
        return stores.size();
    }

    private void bindView(CooperationStoreHolder holder, final int position) {
        //合作商家
        new ImageLoader(context,stores.get(position).getHeadImg(),holder.logo,20,null);
        holder.shopName.setText(stores.get(position).getName());
        // A score of 4.8 shows as 评分4.8, and a sale count of 120 as 月销120份 on the next line.
        holder.score.setText("评分" + stores.get(position).getScore());
        holder.monthlySales.setText("月销" + stores.get(position).getSaleNum() + "份");
        // The distance is shown as returned, with no unit added here.
        holder.distance.setText(stores.get(position).getDistance());
        holder.address.setText(stores.get(position).getAddress());
        // ACTION_DIAL only fills the store's number into the dialer; the user still has to place
        // the call.
        holder.telephoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + stores.get(position).getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });


        //线上商城
        if((stores.size() <= 10 && stores.size() == position + 1) || (stores.size() > 10 && position == 9)) {
            holder.agentInclude.setVisibility(View.VISIBLE);
            new ImageLoader(context, agentShop.getHeadImg(), holder.agentLogo, 20, null);
            holder.agentName.setText(agentShop.getName());
            holder.agentAdvertisement.setText("线上商城    质量严选    送货上门");
        }else {
            // Hiding the banner explicitly matters because a recycled row may be the one that
            // showed it before.
            holder.agentInclude.setVisibility(View.GONE);
        }

        // Opens the store's homepage, passing the id as a string extra named id.
        holder.cooperationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MerchantHomepageActivity.class);
                intent.putExtra("id", stores.get(position).getId() + "");
                context.startActivity(intent);
            }
        });

        // The context must be an Activity, because startActivityForResult is called through that
        // cast; the request code is 0, and the mall's id and name travel as extras.
        holder.mallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agentShop != null){
                    Intent shoppingMallIntent = new Intent(context,ShoppingMallActivity.class);
                    shoppingMallIntent.putExtra("id",agentShop.getId() + "");
                    shoppingMallIntent.putExtra("name",agentShop.getName());
                    ((Activity)context).startActivityForResult(shoppingMallIntent,0);
                }
            }
        });
    }

    private CooperationStoreHolder createHolder(View view) {
        CooperationStoreHolder holder = new CooperationStoreHolder();

        //合作商家
        holder.logo = view.findViewById(R.id.imageview);
        holder.shopName = view.findViewById(R.id.ShopNameText);
        //商户得分
        holder.score = view.findViewById(R.id.scoreText);
        //月销量数
        holder.monthlySales = view.findViewById(R.id.MonthlySalesText);
        //商户距离
        holder.distance = view.findViewById(R.id.distanceText);
        //商户地址
        holder.address = view.findViewById(R.id.AddressText);
        //商户电话
        holder.telephoneLayout = view.findViewById(R.id.TelephoneRelativeLayout);
        //查看详情
        holder.cooperationLayout = view.findViewById(R.id.cooperationLinearLayout);

        //线上商城
        holder.agentInclude = view.findViewById(R.id.cooperationInclude);
        //商城logo
        holder.agentLogo = view.findViewById(R.id.imageview2);
        //商城name
        holder.agentName = view.findViewById(R.id.BusinessNameText);
        //商城简介
        holder.agentAdvertisement = view.findViewById(R.id.AdvertisementText);
        //进入商城
        holder.enterLayout = view.findViewById(R.id.GetIntoRelativeLayout);

        // The listener on this view is attached in bindView for every row, whether or not the
        // banner is shown.
        holder.mallLayout = view.findViewById(R.id.nmmpview);

        return holder;
    }

    /**
     * Holds every view a row needs for both the store part and the mall banner part, looked up
     * once in createHolder.
     */
    public class CooperationStoreHolder {
        //合作logo
        private ImageView logo;
        //合作商家名字
        private TextView shopName;
        //商户得分
        private TextView score;
        //月销量数
        private TextView monthlySales;
        //商户距离
        private TextView distance;
        //商户地址
        private TextView address;
        //商户电话
        private View telephoneLayout;
        //查看详情
        private View cooperationLayout;

        //广告栏
        private View agentInclude;
        //商家logo
        private ImageView agentLogo;
        //商家名字
        private TextView agentName;
        //商家广告
        private TextView agentAdvertisement;
        //进入店铺
        private View enterLayout;

        private View mallLayout;
    }
}
