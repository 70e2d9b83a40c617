/*
 * Shows mall goods as list rows built from a list of goods beans, and reuses row views through a
 * ViewHolder kept in the view tag. bindItem fills in the cover, name and price and sets two click
 * paths. The add-to-cart text calls ShoppingMallFragment.addToCart with the goods id. The row
 * itself opens CommodityDetailsActivity for a result. The hosting Context must be an Activity,
 * because the row click casts it in order to start the details screen.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listAgentGoodsBean;
import com.example.hqonlineretailers.ModularHome.activity.CommodityDetailsActivity;
import com.example.hqonlineretailers.ModularHome.fragment.ShoppingMallFragment;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MallGoodsAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<listAgentGoodsBean.DataBean> goodsList;
    /**
     * Receives add-to-cart taps with the goods id of the tapped row.
     */
    private ShoppingMallFragment mallFragment;

    public MallGoodsAdapter(Context context, ShoppingMallFragment mallFragment, List<listAgentGoodsBean.DataBean> goodsList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mallFragment = mallFragment;
        this.goodsList = goodsList;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView != null){
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }else {
            view = inflater.inflate(R.layout.home_item_shopping_mall,null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindItem(holder,position,view);
        return view;
    }

    @Override
    public int mCount() {
        return goodsList.size();
    }

    private void bindItem(ViewHolder holder, final int position, View view){
        // Only a non-null cover is handed to ImageLoader with this row's image view; 20 and null
        // are passed through unchanged.
        if (goodsList.get(position).getCover() != null){
            new ImageLoader(context,goodsList.get(position).getCover(), holder.coverImg, 20,null);
        } else {
            // 没有图片时取消复用行上一条的加载并清掉它的图片
            Picasso.with(context).cancelRequest(holder.coverImg);
            holder.coverImg.setImageDrawable(null);
        }
        holder.nameView.setText("  "+goodsList.get(position).getGoods_name());
        // The price gets two spaces and a yuan sign before its toString, e.g. a price of 12.5
        // shows as "  ￥12.5"; the name above gets the same two-space padding.
        holder.priceView.setText("  ￥"+goodsList.get(position).getGoods_price().toString());
        holder.addToCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallFragment.addToCart(goodsList.get(position).getId());
            }
        });
        // Listeners are reset on every bind, so a recycled row opens the goods it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the id as a String extra "id" and the name as
                // "GoodsName", and is started with request code 0, so its result returns to the
                // hosting activity's onActivityResult.
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                intent.putExtra("id",""+goodsList.get(position).getId());
                intent.putExtra("GoodsName",goodsList.get(position).getGoods_name());
                ((Activity) context).startActivityForResult(intent,0);
            }
        });
    }

    private ViewHolder createHolder(View view){
        ViewHolder holder = new ViewHolder();
        holder.coverImg = view.findViewById(R.id.imgview);
        holder.nameView = view.findViewById(R.id.contentText);
        holder.priceView = view.findViewById(R.id.moneyText);
        holder.addToCartView = view.findViewById(R.id.AddToCartText);
        return holder;
    }

    public class ViewHolder{
        private ImageView coverImg;
        private TextView nameView;
        private TextView priceView;
        private TextView addToCartView;
    }
}
