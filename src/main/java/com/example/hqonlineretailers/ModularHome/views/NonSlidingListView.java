/*
 * A ListView that measures itself to the height of its items instead of scrolling them, for use
 * inside a scrolling parent; width measuring is left unchanged.
 */
package com.example.hqonlineretailers.ModularHome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonSlidingListView extends ListView
{

    public NonSlidingListView(Context context) {
        super(context);
    }

    public NonSlidingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSlidingListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by two leaves room for the two mode bits in the spec, and
        // AT_MOST makes the list total its children's heights up to that near-unbounded limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
