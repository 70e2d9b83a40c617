package com.example.hqonlineretailers.ModularHome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.e.b.t;
import com.example.hqonlineretailers.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

/**
 * Shows one full-size, center-cropped image page for each URL in imageUrls.
 */
public class RollPagerViewAdapter extends StaticPagerAdapter {
    private List<String> imageUrls;
    private Context context;

    public RollPagerViewAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public View a(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // The same drawable is passed to both the a(...) and b(...) calls, so one image is used in
        // both of those states.
        t.a(context)
                .a(imageUrls.get(position))
                .a(R.drawable.img_app_android_ps_img)
                .b(R.drawable.img_app_android_ps_img).a(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
