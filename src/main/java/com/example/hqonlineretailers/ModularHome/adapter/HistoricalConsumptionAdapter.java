/*
 * Shows each instalment of a quota-balance history as one line of text, from a list of items
 * passed in at construction. mView inflates a row only when no recycled view is given, stores a
 * holder with the row's TextView in the view's tag, and reads the holder back on reuse. bindView
 * then writes the line for the requested position.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listQuotaBalanceBean;
import com.example.hqonlineretailers.R;

import java.util.List;

public class HistoricalConsumptionAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so mCount and every bind read the list as it is at that moment; nothing
     * in this adapter copies or changes it.
     */
    private List<listQuotaBalanceBean.DataBean.ItemsBeanX.ItemsBean> items;

    public HistoricalConsumptionAdapter(Context context, List<listQuotaBalanceBean.DataBean.ItemsBeanX.ItemsBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        HistoricalConsumptionHolder holder = null;
        if (view != null) {
            holder = (HistoricalConsumptionHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_historical_consumption_3, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position);
        return view;
    }

    @Override
    public int mCount() {
        return items.size();
    }

    private void bindView(HistoricalConsumptionHolder holder, int position) {
        // A period of 3 and a pay whose string form is 50.00 give 第3次分摊消费:50.00元; a null pay
        // throws here, because toString is called on it.
        holder.contentText.setText("第" + items.get(position).getPeriod() + "次分摊消费:"
                + items.get(position).getPay().toString() + "元");
    }

    private HistoricalConsumptionHolder createHolder(View view) {
        HistoricalConsumptionHolder holder = new HistoricalConsumptionHolder();
        holder.contentText = view.findViewById(R.id.contextText);
        return holder;
    }

    public class HistoricalConsumptionHolder {
        private TextView contentText;
    }
}
