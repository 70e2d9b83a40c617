/*
 * Fills a list of consumption orders, one row per order, with the order number, store name,
 * formatted time and amount. mView reuses rows through a ViewHolder kept in the view's tag, and
 * bindData sets every field again on each call. Rows of orders with no evaluation show a rating
 * button that opens EvaluateDialog and passes the score to the hosting ConsumptionOrderActivity.
 * Tapping any row opens MerchantHomepageActivity for that order's store.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listConsumOrderBean;
import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MerchantHomepageActivity;
import com.example.hqonlineretailers.ModularHome.dialog.EvaluateDialog;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.TimeFormatter;

import java.util.List;

public class ConsumptionOrderAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the reference to the caller's list is stored, and every bind reads it again, so changes
     * the caller makes to it show up when the list is redrawn.
     */
    private List<listConsumOrderBean.DataBean> orders;

    public ConsumptionOrderAdapter(Context context, List<listConsumOrderBean.DataBean> orders) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orders = orders;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row already carries the ViewHolder set when it was first inflated, so
        // findViewById runs only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the root layout params of the item XML are not
            // applied.
            convertView = inflater.inflate(R.layout.home_item_consumption_order, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // bindData runs for new and reused rows alike, so each value and listener it sets replaces
        // what the row showed for an earlier position.
        bindData(viewHolder, position, convertView);
        return convertView;
    }

    @Override
    public int mCount() {
        return orders.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p, View view) {
        viewHolder.numberText.setText("消费订单：" + orders.get(p).getOrderNo());
        viewHolder.shopNameText.setText(orders.get(p).getStoreName());
        viewHolder.timeText.setText("时间：" + new TimeFormatter().formatTime(orders.get(p).getCreateTime()));
        viewHolder.amountText.setText("￥" + orders.get(p).getMoney().toString() + "    ");
        viewHolder.buttonText.setText("评分");
        // The button is shown only while getEva() is null; both branches set visibility because a
        // reused row may still hold the state of another order.
        if (orders.get(p).getEva() == null) {
            viewHolder.buttonText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.buttonText.setVisibility(View.GONE);
        }
        // The click handlers are set again on each bind so that they capture the current position
        // p rather than the one the row was first built for.
        viewHolder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback casts context to ConsumptionOrderActivity, so the adapter must be
                // built with that activity, or submitting throws ClassCastException; the float
                // rating is cut to an int, so 3.5 is sent as 3.
                EvaluateDialog dialog = new EvaluateDialog(context, "请对商家进行评分", orders.get(p).getStoreName(), new EvaluateDialog.RatingListener() {
                    @Override
                    public void onSubmit(float rating) {
                        ((ConsumptionOrderActivity) context).submitEvaluation(orders.get(p).getId(), (int) rating);
                    }
                });
                dialog.show();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantHomepageActivity.class);
                // Appending "" turns the store id into a string extra, e.g. 12 becomes "12", under
                // the key "id".
                intent.putExtra("id", orders.get(p).getStoreId()+"");
                context.startActivity(intent);
            }
        });
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.numberText = contentView.findViewById(R.id.numberText);
        viewHolder.stateText = contentView.findViewById(R.id.stateText);
        viewHolder.shopNameLayout = contentView.findViewById(R.id.ShopNameRelativeLayout);
        viewHolder.shopNameText = contentView.findViewById(R.id.ShopNameText);
        viewHolder.amountText = contentView.findViewById(R.id.XiaofText);
        viewHolder.timeText = contentView.findViewById(R.id.TimeText);
        viewHolder.buttonText = contentView.findViewById(R.id.buttonText);

        return viewHolder;
    }

    public class ViewHolder {
        private TextView numberText;
        private TextView stateText;
        private RelativeLayout shopNameLayout;
        private TextView shopNameText;
        private TextView amountText;
        private TextView timeText;
        private TextView buttonText;
    }
}
