/*
 * Builds the rows of a receiving-address list from a list of address beans, and recycles row views
 * through a ViewHolder stored in each view's tag. mView inflates or reuses a row and passes it to
 * bindItem, which fills in the name, phone and address and wires three click targets. Tapping the
 * select icon or the delete text calls back into the hosting ReceivingAddressActivity. Tapping the
 * row opens EditReceivingAddressActivity for that address's id. The list is kept as passed, not
 * copied, so the rows reflect whatever the caller puts in it.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.Bean.ModularHomeBean.listUserAddressBase;
import com.example.hqonlineretailers.ModularHome.activity.EditReceivingAddressActivity;
import com.example.hqonlineretailers.ModularHome.activity.ReceivingAddressActivity;
import com.example.hqonlineretailers.R;

import java.util.List;

public class AddressAdapter extends BaseListAdapter {
    /**
     * Starts the edit screen and, through casts, reaches ReceivingAddressActivity; it must be that
     * activity or the select and delete taps throw ClassCastException.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<listUserAddressBase.DataBean> addresses;

    public AddressAdapter(Context context,List<listUserAddressBase.DataBean> addresses){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addresses = addresses;
    }

    @Override
    public View mView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView != null){
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }else {
            view = inflater.inflate(R.layout.home_item_receiving_address,null);
            holder = createHolder(view);
            view.setTag(holder);
        }
        bindItem(holder,view,position);
        return view;
    }

    @Override
    public int mCount() {
        return addresses.size();
    }

    /**
     * Every listener is set again on each bind, so a recycled row never keeps the position of the
     * address it showed before.
     */
    private void bindItem(ViewHolder holder, View view, final int position){
        // An isDefault of 2 shows img_app_xuan; any other value shows img_app_wuxuan.
        if (addresses.get(position).getIsDefault() == 2){
            holder.selectImg.setImageResource(R.mipmap.img_app_xuan);
        }else {
            holder.selectImg.setImageResource(R.mipmap.img_app_wuxuan);
        }
        holder.selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an address whose isDefault is 1 is passed on; a tap on one with 2 or any
                // other value does nothing.
                if (addresses.get(position).getIsDefault() == 1){
                    ((ReceivingAddressActivity) context).setDefaultAddress(position,addresses.get(position).getId());
                }
            }
        });
        // Name and phone share one line, joined by a run of ten spaces.
        holder.nameView.setText(addresses.get(position).getName()+"          "+addresses.get(position).getPhone());
        holder.addressView.setText(addresses.get(position).getAddress());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,EditReceivingAddressActivity.class);
                // The id goes into the extra "id" as a String, e.g. id 15 becomes "15".
                intent.putExtra("id",""+addresses.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReceivingAddressActivity) context).deleteAddress(addresses.get(position).getId());
            }
        });
    }

    private ViewHolder createHolder(View view){
        ViewHolder holder = new ViewHolder();
        holder.nameView = view.findViewById(R.id.nameText);
        holder.addressView = view.findViewById(R.id.addressText);
        holder.editImg = view.findViewById(R.id.editText);
        holder.selectImg = view.findViewById(R.id.xuanzeImg);
        holder.deleteView = view.findViewById(R.id.DeleteText);
        return holder;
    }

    public class ViewHolder{
        private TextView nameView;
        private TextView addressView;
        private ImageView editImg;
        private ImageView selectImg;
        private TextView deleteView;
    }
}
