/*
 * Lists a merchant's offline sales orders, showing each order's consumption number, its content
 * and its formatted creation time. It reuses the balance row layout and hides that layout's amount
 * view. Rows are inflated once and reused through a holder in the view's tag, and bindView
 * rewrites every view on each call.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listOfflineOrderBean;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.TimeFormatter;

import java.util.List;

public class MerchantSalesOrdersAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; mCount and bindView always read the list as it currently is.
     */
    private List<listOfflineOrderBean.DataBean.ItemsBean> items;

    public MerchantSalesOrdersAdapter(Context context, List<listOfflineOrderBean.DataBean.ItemsBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int mCount() {
        return items.size();
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        OfflineOrderBalanceHolder holder = null;
        if (view != null) {
            holder = (OfflineOrderBalanceHolder) view.getTag();
        } else {
            // Uses the same layout as MyBalanceAdapter, so the view ids below belong to that
            // layout.
            view = inflater.inflate(R.layout.home_item_my_balance, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position, view);
        return view;
    }

    private void bindView(OfflineOrderBalanceHolder holder, final int position, View view) {
        holder.consumNoText.setText("消费单号：" + items.get(position).getConsumNo());
        holder.contentText.setText(items.get(position).getContent());
        // The amount view is hidden on every bind, and this adapter never makes it visible.
        holder.moneyText.setVisibility(View.GONE);
        // A new TimeFormatter is made on each bind and given the item's creation time.
        holder.timeText.setText(new TimeFormatter().formatTime(items.get(position).getCreateTime()));
    }

    private OfflineOrderBalanceHolder createHolder(View view) {
        OfflineOrderBalanceHolder holder = new OfflineOrderBalanceHolder();


        // DetailedText receives the consumption number and ReasonText receives the content.
        holder.consumNoText = view.findViewById(R.id.DetailedText);
        holder.contentText = view.findViewById(R.id.ReasonText);
        holder.moneyText = view.findViewById(R.id.moneyText);
        holder.timeText = view.findViewById(R.id.TimeText);

        return holder;
    }

    public class OfflineOrderBalanceHolder {

        private TextView consumNoText;
        private TextView contentText;
        private TextView moneyText;
        private TextView timeText;
    }
}
