/*
 * A GridView that lays out all its rows at full height instead of scrolling them itself, so it can
 * sit inside a scrolling parent; only the height measure is changed.
 */
package com.example.hqonlineretailers.ModularHome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NonSlidingGridView extends GridView {

    public NonSlidingGridView(Context context) {
        super(context);
    }

    public NonSlidingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSlidingGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold, and
        // with AT_MOST the grid sums its rows' heights rather than filling the parent's bounded
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
