/*
 * Lists a user's balance entries, one row each, showing the relation type, the content, the money
 * and the formatted creation time. Rows are inflated once and reused through a holder kept in the
 * view's tag. bindView sets all four views on every call, so recycled rows carry nothing over.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserBillBean;
import com.example.hqonlineretailers.R;
import com.example.hqonlineretailers.permission.TimeFormatter;

import java.util.List;

public class MyBalanceAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the caller; mCount and bindView follow its current contents.
     */
    private List<listUserBillBean.DataBean> bills;

    public MyBalanceAdapter(Context context, List<listUserBillBean.DataBean> bills) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bills = bills;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        UserBalanceHolder holder = null;
        if (view != null) {
            holder = (UserBalanceHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_my_balance, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position, view);
        return view;
    }

    @Override
    public int mCount() {
        return bills.size();
    }

    private void bindView(UserBalanceHolder holder, final int position, View view) {

        // The relation type goes into the DetailedText view, which MerchantSalesOrdersAdapter
        // fills with a consumption number instead.
        holder.relationTypeText.setText(bills.get(position).getRelationType());
        holder.contentText.setText(bills.get(position).getContent());
        // The money value is passed straight to setText, with no currency sign or formatting
        // added.
        holder.moneyText.setText(bills.get(position).getMoney());
        // A new TimeFormatter is built on each bind to turn the creation time into the displayed
        // text.
        holder.timeText.setText(new TimeFormatter().formatTime(bills.get(position).getCreateTime()));

    }

    private UserBalanceHolder createHolder(View view) {
        UserBalanceHolder holder = new UserBalanceHolder();

        holder.relationTypeText = view.findViewById(R.id.DetailedText);
        holder.contentText = view.findViewById(R.id.ReasonText);
        holder.moneyText = view.findViewById(R.id.moneyText);
        holder.timeText = view.findViewById(R.id.TimeText);

        return holder;
    }

    public class UserBalanceHolder {
        private TextView relationTypeText;
        private TextView contentText;
        private TextView moneyText;
        private TextView timeText;
    }
}
