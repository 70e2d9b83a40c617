/*
 * GridView that measures its height against a huge AT_MOST bound instead of the parent's spec, so
 * it reports the height of all its rows; the three constructors only pass through to GridView.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 *
 * 自定义的GridView，按全部内容的高度进行测量。
 *
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    /**
     * 使用代码将GridView的高度尽可能的放大。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, so the size must fit in the rest; AT_MOST lets GridView grow to fit every row.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }

}
