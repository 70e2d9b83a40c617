/*
 * Lists mall orders, one row per order, each holding a nested list of its goods, a computed total,
 * a state label and up to two action buttons. mView reuses rows through a tagged holder, and
 * bindView fills the row and attaches new listeners on every call, so each click acts on the
 * position last bound to that row. Status changes go back to the MallOrderFragment through
 * updateOrderStatus, while order details, payment and dialing start activities through the
 * context. Each holder owns one MallOrderGoodsAdapter over a list that bindView refills in place.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listMallOrderBean;
import com.example.hqonlineretailers.ModularHome.activity.OrderDetailsActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayMentActivity;
import com.example.hqonlineretailers.ModularHome.fragment.MallOrderFragment;
import com.example.hqonlineretailers.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallOrderAdapter2 extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<listMallOrderBean.DataBean> orders;
    /**
     * Receives updateOrderStatus calls from the primary button, so it must be set when one of
     * those buttons is tapped.
     */
    private MallOrderFragment fragment;

    public MallOrderAdapter2(Context context, List<listMallOrderBean.DataBean> orders,
                             MallOrderFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.fragment = fragment;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        MallOrderHolder holder = null;
        if (view != null) {
            holder = (MallOrderHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_mall_order1, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        // Any exception from bindView, such as a null goods list or price, is caught so the row is
        // still returned; texts set before the failure stay as they were.
        try{
            bindView(holder, position, view);
        }catch (Exception e){
            // A recycled row that failed to bind keeps no listener of the order it showed before.
            view.setOnClickListener(null);
            holder.primaryButton.setOnClickListener(null);
            holder.secondaryButton.setOnClickListener(null);
            holder.contactText.setOnClickListener(null);
        }
        return view;
    }

    @Override
    public int mCount() {
        return orders.size();
    }

    private void bindView(MallOrderHolder holder, final int position, View view) {

        holder.mallNameText.setText(orders.get(position).getMallName());

        //计算总价
        BigDecimal decimal = new BigDecimal("0");

        // Sums price × num over the order's goods. For example, price 12.50 with num 2 plus price
        // 3.00 with num 1 gives 25.00 + 3.00 = 28.00. Starting from BigDecimal 0 keeps the sum
        // exact, and an empty goods list gives 0.
        for(int i = 0 ; i < orders.get(position).getGoods().size(); i++){
            decimal = decimal.add(orders.get(position).getGoods().get(i).getPrice().
                    multiply(new BigDecimal("" +orders.get(position).getGoods().get(i).getNum())));
        }

        // The count is the number of goods lines, not the sum of their quantities: the example
        // above shows 共2件商品 合计:￥28.00.
        holder.totalText.setText("共" + orders.get(position).getGoods().size() + "件商品 合计:￥" + decimal.toString());
        // This final copy is captured by the pay listener, so payment uses the total as computed
        // at bind time.
        final BigDecimal orderTotal = decimal;

        //0 ： 全部     1 ：待付款     2 ：待发货     3 ：待收货     4 ：已完成     5 ：已取消
        switch (orders.get(position).getState()) {
            case 0:
                holder.stateText.setText("全部");
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                break;
            case 1:
                holder.stateText.setText("待付款");
                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.VISIBLE);
                holder.primaryButton.setText("取消订单");
                holder.secondaryButton.setText("去付款");
                break;
            case 2:
                holder.stateText.setText("待发货");
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                break;
            case 3:
                holder.stateText.setText("待收货");
                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText("确认收货");
                break;
            case 4:
                holder.stateText.setText("已完成");
                holder.primaryButton.setVisibility(View.GONE);
                holder.secondaryButton.setVisibility(View.GONE);
                break;
            case 5:
                holder.stateText.setText("已取消");
                holder.primaryButton.setVisibility(View.VISIBLE);
                holder.secondaryButton.setVisibility(View.GONE);
                holder.primaryButton.setText("删除");
                break;
        }

        // Refilling the same list object that the nested adapter was built over keeps that adapter
        // in step. Assigning a new list to holder.goods would not reach it, and it would go on
        // showing the old goods.
        holder.goods.clear();
        holder.goods.addAll(orders.get(position).getGoods());
        holder.goodsAdapter.notifyDataSetChanged();

        //订单详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderId",orders.get(position).getId() + "");
                context.startActivity(intent);
            }
        });

        //0 ： 全部     1 ：待付款     2 ：待发货     3 ：待收货     4 ：已完成     5 ：已取消
        //6 ：删除
        //取消订单 ：1（待付款）
        //确认收货 ：3（待收货）
        //删除 ： 5（已取消）
        holder.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orders.get(position).getState() == 1){
                    fragment.updateOrderStatus(orders.get(position).getId(),5,"取消订单");
                }else if (orders.get(position).getState() == 3){
                    fragment.updateOrderStatus(orders.get(position).getId(),4,"确认收货");
                }else if (orders.get(position).getState() == 5){
                    fragment.updateOrderStatus(orders.get(position).getId(),6,"删除");
                }
            }
        });

        //去付款
        holder.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayMentActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("money",orderTotal.toString());
                intent.putExtra("orderId",orders.get(position).getId() + "");
                context.startActivity(intent);
            }
        });

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself. This view gets a listener in every state.
        holder.contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orders.get(position).getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Runs once per inflated row; the nested goods adapter and its list are created here and then
     * reused for every order the row shows later.
     */
    private MallOrderHolder createHolder(View view) {
        MallOrderHolder holder = new MallOrderHolder();

        holder.mallNameText = view.findViewById(R.id.nameText);
        holder.stateText = view.findViewById(R.id.stateText);
        holder.totalText = view.findViewById(R.id.TotalText);
        holder.contactText = view.findViewById(R.id.contactText);
        // The two buttons are TextViews; bindView changes their labels and visibility per state.
        holder.primaryButton = view.findViewById(R.id.button1Text);
        holder.secondaryButton = view.findViewById(R.id.button2Text);
        holder.goodsList = view.findViewById(R.id.listview);
        holder.goods = new ArrayList<>();
        holder.goodsAdapter = new MallOrderGoodsAdapter(context,holder.goods);
        holder.goodsList.setAdapter(holder.goodsAdapter);

        return holder;
    }

    /**
     * Holds a row's views together with the row's own goods list and the adapter over that list.
     */
    public class MallOrderHolder {
        private TextView mallNameText;
        private TextView stateText;
        private TextView totalText;
        private TextView contactText;
        private TextView primaryButton;
        private TextView secondaryButton;
        private ListView goodsList;

        private List<listMallOrderBean.DataBean.GoodsBean> goods;
        private MallOrderGoodsAdapter goodsAdapter;

    }
}
