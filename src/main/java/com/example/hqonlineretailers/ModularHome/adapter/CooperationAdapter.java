/*
 * Fills a list of partner stores, one row per store, with a head image, name, score, monthly
 * sales, distance and address. Rows are reused through a ViewHolder kept in the view's tag, and
 * bindData sets each field and listener again on every call. The phone area opens the dialer with
 * the store's number, and the whole row opens MerchantHomepageActivity for that store.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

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
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CooperationAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listOfflineBean.DataBean.StoresBean> stores;

    public CooperationAdapter(Context context, List<listOfflineBean.DataBean.StoresBean> stores) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.stores = stores;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the root layout params of the item XML are not
            // applied.
            convertView = inflater.inflate(R.layout.home_item_cooperation_1, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindData(viewHolder, position);
        return convertView;
    }

    @Override
    public int mCount() {
        return stores.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p) {
        // The image goes through the project's ImageLoader only when a URL is present; the else
        // branch clears the reused row instead.
        if (stores.get(p).getHeadImg() != null) {
            new ImageLoader(context, stores.get(p).getHeadImg(), viewHolder.shopImage, 20, null);
        } else {
            // 没有图片时取消复用行上一条的加载并清掉它的图片
            Picasso.with(context).cancelRequest(viewHolder.shopImage);
            viewHolder.shopImage.setImageDrawable(null);
        }
        viewHolder.shopName.setText(stores.get(p).getName());
        // Score and sales are joined straight into the label, so a null value shows as the text
        // "null".
        viewHolder.score.setText("评分" + stores.get(p).getScore());
        viewHolder.monthlySales.setText("月销" + stores.get(p).getSaleNum() + "份");
        viewHolder.distance.setText(stores.get(p).getDistance());
        viewHolder.address.setText(stores.get(p).getAddress());
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed; a null phone gives "tel:null".
        viewHolder.telephoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + stores.get(p).getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        viewHolder.cooperationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantHomepageActivity.class);
                // The store id becomes a string extra under "id", e.g. 12 becomes "12".
                intent.putExtra("id", stores.get(p).getId() + "");
                context.startActivity(intent);
            }
        });
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.shopImage = contentView.findViewById(R.id.imageview);
        viewHolder.shopName = contentView.findViewById(R.id.ShopNameText);
        viewHolder.score = contentView.findViewById(R.id.scoreText);
        viewHolder.monthlySales = contentView.findViewById(R.id.MonthlySalesText);
        viewHolder.distance = contentView.findViewById(R.id.distanceText);
        viewHolder.address = contentView.findViewById(R.id.AddressText);
        viewHolder.telephoneLayout = contentView.findViewById(R.id.TelephoneRelativeLayout);
        viewHolder.cooperationLayout = contentView.findViewById(R.id.cooperationLinearLayout);

        return viewHolder;
    }

    public class ViewHolder {
        private ImageView shopImage;
        private TextView shopName;
        private TextView score;
        private TextView monthlySales;
        private TextView distance;
        private TextView address;
        /**
         * Typed as View so that any layout type in the item XML can be used for the clickable
         * areas.
         */
        private View telephoneLayout;
        private View cooperationLayout;
    }
}
