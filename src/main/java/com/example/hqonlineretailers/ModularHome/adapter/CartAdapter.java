/*
 * Renders shopping-cart rows from a list of cart beans and relays row actions to the
 * ShoppingCartFragment that owns the list. mView reuses a tagged ViewHolder or inflates a new row,
 * then bindItem shows the cover, name, price, quantity and a selection icon. The selection flag
 * lives on each bean, so toggling it changes the shared list before the fragment's refreshSummary
 * is called. Quantity changes are not applied here: the adapter passes the item id, a step of +1
 * or -1 and the row position to updateQuantity.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listCartBean;
import com.example.hqonlineretailers.ModularHome.fragment.ShoppingCartFragment;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.image.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listCartBean.DataBean> items;
    /**
     * Receives selection toggles and quantity steps from every row.
     */
    private ShoppingCartFragment cartFragment;

    public CartAdapter(Context context,List<listCartBean.DataBean> items, ShoppingCartFragment cartFragment){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.cartFragment = cartFragment;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView != null){
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }else {
            view = inflater.inflate(R.layout.home_item_shopping,null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindItem(holder,position);
        return view;
    }

    @Override
    public int mCount() {
        return items.size();
    }

    private void bindItem(final ViewHolder holder, final int position){
        // A non-null cover URL is handed to ImageLoader together with this row's image view and
        // the fixed arguments 20 and null.
        if (items.get(position).getCover() != null){
            new ImageLoader(context,items.get(position).getCover(), holder.coverImg,20,null);
        } else {
            // 没有图片时取消复用行上一条的加载并清掉它的图片
            Picasso.with(context).cancelRequest(holder.coverImg);
            holder.coverImg.setImageDrawable(null);
        }
        holder.specView.setText(items.get(position).getName());
        // toString needs a non-null price.
        holder.priceView.setText(items.get(position).getPrice().toString());
        // Prefixing an empty string turns the numeric quantity into text, e.g. 3 becomes "3".
        holder.numberView.setText(""+items.get(position).getNum());
        if (items.get(position).isJudge()){
            holder.choiceImg.setImageResource(R.mipmap.img_app_xuan);
        }else {
            holder.choiceImg.setImageResource(R.mipmap.img_app_wuxuan);
        }
        holder.choiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's flag is flipped first so the icon and the summary both see the new
                // value; the icon is updated in place rather than by rebinding the list.
                items.get(position).setJudge(!items.get(position).isJudge());
                if (items.get(position).isJudge()){
                    holder.choiceImg.setImageResource(R.mipmap.img_app_xuan);
                }else {
                    holder.choiceImg.setImageResource(R.mipmap.img_app_wuxuan);
                }
                cartFragment.refreshSummary();
            }
        });
        holder.reduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps this button from taking the quantity below 1: with num 1 a tap is ignored,
                // with num 3 it asks for a step of -1.
                if (items.get(position).getNum()>1){
                    cartFragment.updateQuantity(items.get(position).getId(),-1,position);
                }
            }
        });
        holder.plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked before asking for a step of +1.
                cartFragment.updateQuantity(items.get(position).getId(),1,position);
            }
        });
    }

    private ViewHolder createHolder(View view){
        ViewHolder holder = new ViewHolder();
        // The R.id lookups happen once per inflated row; bindItem only reads these cached fields.
        holder.choiceImg = view.findViewById(R.id.ChoiceImg);
        holder.coverImg = view.findViewById(R.id.Img);
        holder.specView = view.findViewById(R.id.SpContentText);
        holder.priceView = view.findViewById(R.id.PriceText1);
        holder.reduceView = view.findViewById(R.id.reduceText);
        holder.plusView = view.findViewById(R.id.plusText);
        holder.numberView = view.findViewById(R.id.NumberText);
        return holder;
    }

    public class ViewHolder{
        private ImageView choiceImg;
        private ImageView coverImg;
        private TextView specView;
        private TextView priceView;
        private TextView reduceView;
        private TextView plusView;
        private TextView numberView;
    }
}
