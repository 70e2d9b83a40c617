/*
 * Adapts ListView rows to two abstract hooks: getCount comes from mCount and getView from mView.
 */
package com.example.hqonlineretailers.Base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * BaseAdapter whose rows come from mCount and mView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    public abstract int mCount();

    public abstract View mView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mCount();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position, so row data has to be read from the subclass.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mView(position, convertView, parent);
    }
}
