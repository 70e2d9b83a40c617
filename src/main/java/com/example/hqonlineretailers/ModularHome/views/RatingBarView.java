/*
 * Horizontal row of five ImageView stars, created once in the constructor. setSelectedNumber
 * repaints every child, lighting those whose index is below the number. Each star's click handler
 * calls it with its one-based position unless enable is false. Only the AttributeSet constructor
 * exists, so the view is built from layout XML.
 */
package com.example.hqonlineretailers.ModularHome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five star images; the first selectedNumber are lit. When enabled, a tap on a star
 * selects up to it.
 */
public class RatingBarView extends LinearLayout {

    private boolean enable = true;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            // Copied into a final one-based value so each listener keeps its own position; the
            // star at index 2 selects 3.
            final int number = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enable) {
                        setSelectedNumber(number);
                    }
                }
            });
            addView(star);
        }
        // Starts with every star off.
        setSelectedNumber(0);
    }

    /**
     * Only gates taps; setSelectedNumber still works while disabled.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSelectedNumber(int number) {
        // 3 lights indices 0 to 2; any number of 5 or more lights all stars, and 0 or less lights
        // none.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < number
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
