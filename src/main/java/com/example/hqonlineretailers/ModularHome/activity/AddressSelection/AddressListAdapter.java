/*
 * Shows one name per row and sends a tap to the AddressActivity step that matches the current
 * level. This lets one adapter serve the province, city and area stages of a pick, with setLevel
 * switching between them.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.Base.BaseListAdapter;
import com.example.hqonlineretailers.R;

import java.util.List;

/**
 * The name list of AddressActivity. level tells what the list holds: "a" provinces, "b" cities,
 * "c" areas; a tap hands the name to Sheng, ChengShi or Xian accordingly.
 */
public class AddressListAdapter extends BaseListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * The level starts at "a", and any value other than "a" or "b" is treated as areas.
     */
    private String level = "a";

    public AddressListAdapter(Context context, List<String> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * The click listeners read level when tapped, not when bound, so a change here applies even to
     * rows already on screen.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.home_item_address_list, null);
        }
        TextView nameText = view.findViewById(R.id.nameText);
        nameText.setText(items.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at tap time, so the Context given to the constructor must be
                // the AddressActivity.
                AddressActivity activity = (AddressActivity) context;
                if (level.equals("a")) {
                    activity.Sheng(items.get(position));
                } else if (level.equals("b")) {
                    activity.ChengShi(items.get(position));
                } else {
                    // Example: setLevel("c"), or any unknown string, leads to this branch.
                    activity.Xian(items.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public int mCount() {
        return items.size();
    }
}
