/*
 * Outer level of a three-level history list: each row shows a year and holds a nested ListView
 * driven by QuotaMonthAdapter, which in turn nests HistoricalConsumptionAdapter for the single
 * entries. Each row owns one list that is shared with its nested adapter; bindData refills that
 * list and tells the adapter to redraw.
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

public class QuotaBalanceAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listQuotaBalanceBean.DataBean> years;

    public QuotaBalanceAdapter(Context context, List<listQuotaBalanceBean.DataBean> years) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.years = years;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.home_item_historical_consumption_1, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindData(viewHolder, position);
        return convertView;
    }

    @Override
    public int mCount() {
        return years.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p) {
        viewHolder.yearText.setText(years.get(p).getYear());
        // The same list is cleared and refilled rather than replaced, because the month adapter
        // keeps the reference it was given in createViewHolder, and notifyDataSetChanged then
        // redraws it with the new year's months.
        viewHolder.items.clear();
        viewHolder.items.addAll(years.get(p).getItems());
        viewHolder.monthAdapter.notifyDataSetChanged();
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.yearText = contentView.findViewById(R.id.yearText);
        viewHolder.listView = contentView.findViewById(R.id.listview);
        // Created once per inflated row and handed to the month adapter, so that list and adapter
        // stay paired for the life of the row.
        viewHolder.items = new ArrayList<>();
        viewHolder.monthAdapter = new QuotaMonthAdapter(context, viewHolder.items);
        viewHolder.listView.setAdapter(viewHolder.monthAdapter);

        return viewHolder;
    }

    public class ViewHolder {
        private TextView yearText;
        private ListView listView;
        private List<listQuotaBalanceBean.DataBean.ItemsBeanX> items;
        private QuotaMonthAdapter monthAdapter;
    }
}
