/*
 * Shows the goods lines of one mall order, each with a cover image, a name, a unit price and a
 * quantity. MallOrderAdapter2 builds one of these per order row over the row's goods list, refills
 * that list in place and then notifies this adapter, so this adapter only reads it. Rows are
 * reused through a holder kept in the view's tag.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MallOrderGoodsAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the parent row's holder, which clears and refills it, so positions are valid
     * only for the current contents.
     */
    private List<listMallOrderBean.DataBean.GoodsBean> goods;

    public MallOrderGoodsAdapter(Context context, List<listMallOrderBean.DataBean.GoodsBean> goods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    @Override
    public View mView(int position, View view, ViewGroup viewGroup) {
        MallOrderGoodsHolder holder = null;
        if (view != null) {
            holder = (MallOrderGoodsHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_mall_order2, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position);
        return view;
    }

    @Override
    public int mCount() {
        return goods.size();
    }

    private void bindView(MallOrderGoodsHolder holder, int position) {
        // Takes this branch only for a non-null cover, which is handed to ImageLoader together
        // with the arguments 20 and null.
        if (goods.get(position).getCover() != null) {
            new ImageLoader(context, goods.get(position).getCover(), holder.cover, 20, null);
        } else {
            // 没有图片时取消复用行上一条的加载并清掉它的图片
            Picasso.with(context).cancelRequest(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        holder.nameText.setText(goods.get(position).getName());
        // A price of 12.50 shows as ￥12.50, and a num of 2 as ×2.
        holder.priceText.setText("￥" + goods.get(position).getPrice().toString());
        holder.numberText.setText("×" + goods.get(position).getNum());

    }

    private MallOrderGoodsHolder createHolder(View view) {
        MallOrderGoodsHolder holder = new MallOrderGoodsHolder();

        holder.cover = view.findViewById(R.id.img);
        holder.nameText = view.findViewById(R.id.introduceText);
        holder.priceText = view.findViewById(R.id.PriceText);
        holder.numberText = view.findViewById(R.id.NumberText);

        return holder;
    }

    public class MallOrderGoodsHolder {
        private ImageView cover;
        private TextView nameText;
        private TextView priceText;
        private TextView numberText;
    }
}
