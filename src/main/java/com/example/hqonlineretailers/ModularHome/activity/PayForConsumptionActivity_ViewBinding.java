/*
 * Connects a PayForConsumptionActivity to its inflated layout. The constructor finds each required
 * view under source by id, stores it in the activity's fields, and wires the back button to
 * LButtonClick and the confirm view to confirmTextClick. Both clicked views are kept here for
 * unbind, which may run only once. unbind clears the activity's fields and detaches both
 * listeners.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class PayForConsumptionActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null to detect a second call.
     */
    private PayForConsumptionActivity target;

    /**
     * confirmTextView has no activity field, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View lButtonView;
    private View confirmTextView;

    @UiThread
    public PayForConsumptionActivity_ViewBinding(final PayForConsumptionActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        // A required lookup throws if the id is absent from source, naming the quoted field in the
        // error. LButton is found once and then cast for the field.
        view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        lButtonView = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LButtonClick();
            }
        });
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", EditText.class);
        target.ShopNameText = Utils.findRequiredViewAsType(source, R.id.ShopNameText, "field 'ShopNameText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
        target.ExplainText = Utils.findRequiredViewAsType(source, R.id.ExplainText, "field 'ExplainText'", TextView.class);
        // Only the click handler is bound for confirmText. This keeps a quick double tap from
        // starting PayMentActivity twice.
        view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
        confirmTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmTextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first so that a repeated call throws.
        PayForConsumptionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.moneyText = null;
        target.ShopNameText = null;
        target.addressText = null;
        target.ExplainText = null;

        // The listeners capture target, so removing them stops the views from holding the
        // activity.
        lButtonView.setOnClickListener(null);
        lButtonView = null;
        confirmTextView.setOnClickListener(null);
        confirmTextView = null;
    }
}
