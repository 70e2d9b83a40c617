/*
 * Fills a list of consumption periods, one row per item, with a label, a status and a progress
 * bar. bindData first resets each row to a gray default look and then lets the status code (1 to
 * 5) change the label, the backgrounds and which texts are visible. The bar width is set in a
 * posted task once the row has been laid out. mView and the click on arriveText both call back
 * into ConsumptionValueActivity, so the context must be that activity.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserQuotaBean;
import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionValueActivity;
import com.example.hqonlineretailers.R;

import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

public class ConsumptionValueAdapter extends BaseListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<listUserQuotaBean.DataBean.ItemsBean> items;

    public ConsumptionValueAdapter(Context context, List<listUserQuotaBean.DataBean.ItemsBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.home_item_consumption_value, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        bindData(viewHolder, position);
        // Checked after binding: when the last row has status 5 the activity's single-consumption
        // text is set to "0", and this runs again each time that last row is drawn.
        if (position == items.size() - 1 && items.get(position).getStatus() == 5) {
            ((ConsumptionValueActivity) context).setSingleConsumptionText("0");
        }
        return convertView;
    }

    @Override
    public int mCount() {
        return items.size();
    }

    private void bindData(final ViewHolder viewHolder, final int p) {
        viewHolder.consumptionText.setText("第" + items.get(p).getPeriod().toString() + "次消费值:" + items.get(p).getTotal().toString() + "元");
        // These defaults must be set before the switch because a reused row may still show another
        // status; each case only overrides what differs from them.
        viewHolder.timeText.setVisibility(View.GONE);
        viewHolder.arriveText.setVisibility(View.VISIBLE);
        viewHolder.endLayout.setBackgroundColor(Color.rgb(229, 229, 229));
        viewHolder.progressText.setBackgroundResource(R.drawable.z_gray2_img);
        viewHolder.reachedText.setVisibility(View.GONE);
        // A status outside 1 to 5 matches no case, so no label is set for it.
        switch (items.get(p).getStatus()) {
            case 1:
                viewHolder.endText.setText("未开启");
                viewHolder.arriveText.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.endText.setText("待开启");
                break;
            case 3:
                viewHolder.endText.setText("已达标");
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.endLayout.setBackgroundResource(R.drawable.z_tuhaojing_img);
                viewHolder.progressText.setBackgroundResource(R.drawable.z_red_img);
                break;
            case 4:
                viewHolder.endText.setText("使用中");
                viewHolder.endLayout.setBackgroundResource(R.drawable.z_tuhaojing_img);
                viewHolder.progressText.setBackgroundResource(R.drawable.z_red_img);
                viewHolder.reachedText.setVisibility(View.VISIBLE);
                viewHolder.reachedText.setText("已消费:" + items.get(p).getUsed().toString());
                break;
            case 5:
                viewHolder.endText.setText("已结束");
                viewHolder.reachedText.setVisibility(View.VISIBLE);
                viewHolder.reachedText.setText("已消费:" + items.get(p).getUsed().toString());
                break;
        }
        // Posting delays the work until the row has been laid out; before that getWidth() of the
        // background returns 0.
        viewHolder.progressBackText.post(new Runnable() {
            @Override
            public void run() {
                int progressBackWidth = viewHolder.progressBackText.getWidth();
                MathContext mathContext = new MathContext(2, RoundingMode.HALF_DOWN);
                // The ratio used/total is rounded to two significant digits with HALF_DOWN and
                // scaled by the background width, e.g. used 37 and total 120 give 0.31, which is
                // 124 px on a 400 px bar; a total of zero makes divide throw ArithmeticException.
                float progressWidth = items.get(p).getUsed().divide(items.get(p).getTotal(), mathContext).floatValue() * progressBackWidth;
                ViewGroup.LayoutParams layoutParams = viewHolder.progressText.getLayoutParams();
                layoutParams.width = (int) progressWidth;
                viewHolder.progressText.setLayoutParams(layoutParams);
            }
        });
        // Passes the item's id to showTaskStatus as an Integer; Integer.valueOf throws
        // NumberFormatException if the id is not a number.
        viewHolder.arriveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConsumptionValueActivity) context).showTaskStatus(Integer.valueOf(items.get(p).getId()));
            }
        });
    }

    private ViewHolder createViewHolder(View contentView) {
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.progressBackText = contentView.findViewById(R.id.ProgressBarTextBk);
        viewHolder.progressText = contentView.findViewById(R.id.ProgressBarText);
        viewHolder.endLayout = contentView.findViewById(R.id.EndRelativeLayout);
        viewHolder.endText = contentView.findViewById(R.id.EndText);
        viewHolder.consumptionText = contentView.findViewById(R.id.ConsumptionText);
        viewHolder.timeText = contentView.findViewById(R.id.UseText);
        viewHolder.reachedText = contentView.findViewById(R.id.YiDaBiaoText);
        viewHolder.arriveText = contentView.findViewById(R.id.ArriveText);

        return viewHolder;
    }

    public class ViewHolder {
        private TextView progressBackText;
        private TextView progressText;
        private RelativeLayout endLayout;
        private TextView endText;
        private TextView consumptionText;
        private TextView timeText;
        private TextView reachedText;
        private TextView arriveText;
    }
}
