/*
 * Lists invitation records, one row per record, showing the record's content, its creation time
 * and a badge for direct invitations. Rows are inflated once and reused through a holder in the
 * view's tag. bindView overwrites all three views on every call, so recycled rows never keep the
 * previous record.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listInviteBillBean;
import com.example.hqonlineretailers.R;

import java.util.List;

public class InvitationRecordAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Held by reference; the row count and every bind follow whatever the list holds at that
     * moment.
     */
    private List<listInviteBillBean.DataBean.ItemsBean> records;

    public InvitationRecordAdapter(Context context, List<listInviteBillBean.DataBean.ItemsBean> records) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = records;
    }

    @Override
    public View mView(int position, View view, ViewGroup viewGroup) {
        InvitationRecordHolder holder = null;
        if (view != null) {
            holder = (InvitationRecordHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.home_item_invitation_record, null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindView(holder, position);
        return view;
    }

    @Override
    public int mCount() {
        return records.size();
    }

    private void bindView(InvitationRecordHolder holder, int position) {
        holder.contentText.setText(records.get(position).getContent());
        // The creation time is shown exactly as returned, with no TimeFormatter pass, unlike the
        // balance rows.
        holder.timeText.setText(records.get(position).getCreateTime());

        // Visibility is set in both branches so a reused row drops a badge left over from an
        // earlier record.
        if (records.get(position).isDirect()){
            holder.directBadge.setVisibility(View.VISIBLE);
        }else {
            holder.directBadge.setVisibility(View.GONE);
        }
    }

    private InvitationRecordHolder createHolder(View view) {
        InvitationRecordHolder holder = new InvitationRecordHolder();

        holder.contentText = view.findViewById(R.id.RecordText);
        holder.timeText = view.findViewById(R.id.TimeText);
        holder.directBadge = view.findViewById(R.id.zhiText);

        return holder;
    }

    public class InvitationRecordHolder {
        private TextView contentText;
        private TextView timeText;
        private TextView directBadge;

    }
}
