/*
 * A WebView whose height grows to fit its content instead of scrolling inside its own bounds, so
 * an enclosing scroll container does the scrolling; the four constructors pass straight through to
 * WebView.
 */
package com.example.hqonlineretailers.ModularHome.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NonSlidingWebView extends WebView {
    /**
     * The four-argument constructor exists only on newer API levels; the annotation silences lint
     * for it rather than guarding the call.
     */
    @SuppressLint("NewApi")
    public NonSlidingWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NonSlidingWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public NonSlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSlidingWebView(Context context) {
        super(context);
    }


    /**
     * 重写该方法，达到使WebView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Handing the super call an AT_MOST spec with a size this large lets the page report its
        // full content height instead of being clipped to the height the parent offers.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
