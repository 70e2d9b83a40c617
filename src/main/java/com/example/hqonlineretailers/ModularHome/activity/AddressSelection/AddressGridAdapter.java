/*
 * Shows one name per grid cell, reusing recycled cell views, and turns a tap into a LeMenChengShi
 * call on the hosting AddressActivity.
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
 * The hot-city grid of AddressActivity; a tap hands the city name to LeMenChengShi.
 */
public class AddressGridAdapter extends BaseListAdapter {

    /**
     * This Context must be an AddressActivity, because the click handler casts it and any other
     * Context throws ClassCastException on tap.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public AddressGridAdapter(Context context, List<String> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View mView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A view is inflated only when no recycled one is offered; a recycled view keeps its
            // old text until the lines below overwrite it.
            view = inflater.inflate(R.layout.home_item_address_grid, null);
        }
        TextView nameText = view.findViewById(R.id.nameText);
        nameText.setText(items.get(position));
        // The listener is replaced on each bind so that it captures this position and not the one
        // the view first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddressActivity) context).LeMenChengShi(items.get(position));
            }
        });
        return view;
    }

    @Override
    public int mCount() {
        // items is held by reference, not copied, so the list's current size is the cell count.
        return items.size();
    }
}
