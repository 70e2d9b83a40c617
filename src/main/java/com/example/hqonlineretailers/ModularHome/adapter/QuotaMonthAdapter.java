/*
 * Middle level of the history list: each row shows a month and its total, and holds a nested
 * ListView driven by HistoricalConsumptionAdapter. Each row owns one list shared with that nested
 * adapter; bindData clears and refills it with the month's items and calls notifyDataSetChanged,
 * so a reused row shows the right entries.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listQuotaBalanceBean;
import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.R;

import java.util.ArrayList;
import java.util.List;

public class QuotaMonthAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listQuotaBalanceBean.DataBean.ItemsBeanX> months;

    public QuotaMonthAdapter(Context context, List<listQuotaBalanceBean.DataBean.ItemsBeanX> months) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.months = months;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.home_item_historical_consumption_2, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindData(viewHolder, position);
        return convertView;
    }

    @Override
    public int mCount() {
        return months.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p) {
        viewHolder.monthText.setText(months.get(p).getMonth());
        // The sum is joined through its toString between two fixed texts; a null sum throws
        // NullPointerException here.
        viewHolder.totalText.setText("消费总需付款" + months.get(p).getSum().toString() + "元");
        // Refilled in place rather than replaced, because the nested adapter holds the reference
        // passed to it in createViewHolder; a new list would leave the adapter showing the old
        // one.
        viewHolder.items.clear();
        viewHolder.items.addAll(months.get(p).getItems());
        viewHolder.itemAdapter.notifyDataSetChanged();
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.monthText = contentView.findViewById(R.id.monthText);
        viewHolder.totalText = contentView.findViewById(R.id.totalText);
        viewHolder.listView = contentView.findViewById(R.id.listview);
        // Made once per inflated row and shared with its own adapter, so rows never share a list.
        viewHolder.items = new ArrayList<>();
        viewHolder.itemAdapter = new HistoricalConsumptionAdapter(context, viewHolder.items);
        viewHolder.listView.setAdapter(viewHolder.itemAdapter);

        return viewHolder;
    }

    public class ViewHolder {
        private TextView monthText;
        private TextView totalText;
        private ListView listView;
        private List<listQuotaBalanceBean.DataBean.ItemsBeanX.ItemsBean> items;
        private HistoricalConsumptionAdapter itemAdapter;
    }
}
