/*
 * Supplies the pages of an auto-rolling image banner: each page is an ImageView filled by Picasso
 * from the URL at the same index, and the page count is the size of the URL list.
 */
package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.example.hqonlineretailers.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class RollPagerViewAdapter extends StaticPagerAdapter {
    private List<String> imageUrls;
    private Context context;

    public RollPagerViewAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is built for every request, with no reuse between pages.
        ImageView imageView = new ImageView(container.getContext());
        // The same drawable is passed to both placeholder and error, so one image is used in
        // both of those states.
        Picasso.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.img_app_android_ps_img)
                .error(R.drawable.img_app_android_ps_img).into(imageView);
        // CENTER_CROP fills the whole page and cuts off any part of the image that does not fit
        // its shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
