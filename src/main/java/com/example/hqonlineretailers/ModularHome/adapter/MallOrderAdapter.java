/*
 * Fills a list of cart items, one row per item, with cover image, name, price and quantity. Rows
 * are reused through a ViewHolder kept in the view's tag, and bindData sets all four fields again
 * on every call, so a reused row never keeps another item's data.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;

import java.util.List;

public class MallOrderAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listCartBean.DataBean> cartItems;

    public MallOrderAdapter(Context context, List<listCartBean.DataBean> cartItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cartItems = cartItems;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.home_item_mall_order2, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindData(viewHolder, position);
        return convertView;
    }

    @Override
    public int mCount() {
        return cartItems.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p) {
        // The cover load is started on every bind, including reused rows, so the image follows the
        // current position.
        new ImageLoader(context, cartItems.get(p).getCover(), viewHolder.image, null, null);
        viewHolder.nameText.setText(cartItems.get(p).getName());
        // The price is shown through its toString behind a "￥" sign; a null price throws
        // NullPointerException here.
        viewHolder.priceText.setText("￥" + cartItems.get(p).getPrice().toString());
        // The quantity is shown behind a multiplication sign, so 3 shows as "×3".
        viewHolder.numberText.setText("×" + cartItems.get(p).getNum());
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.image = contentView.findViewById(R.id.img);
        viewHolder.nameText = contentView.findViewById(R.id.introduceText);
        viewHolder.priceText = contentView.findViewById(R.id.PriceText);
        viewHolder.numberText = contentView.findViewById(R.id.NumberText);

        return viewHolder;
    }

    public class ViewHolder {
        private ImageView image;
        private TextView nameText;
        private TextView priceText;
        private TextView numberText;
    }
}
