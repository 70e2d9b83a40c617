/*
 * Connects an OrderDetailsActivity to its inflated layout. The constructor finds each required
 * view under source by id and assigns it to the matching activity field. Only the back button is
 * wired here, to LButtonClick. The other clickable views, contactText and the two buttons, get
 * their listeners from the activity's showOrder. unbind may run only once; it clears every field
 * set here and detaches the back button's listener.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind nulls this, so a second unbind call can be
     * detected.
     */
    private OrderDetailsActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View lButtonView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from source or the view has the wrong
        // class, naming the quoted field in the error.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        // LButton is found once and used both as the field and as the click source, which is why
        // the find and the cast are separate.
        view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        lButtonView = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one, so a double tap closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LButtonClick();
            }
        });
        target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
        target.ShopNameText = Utils.findRequiredViewAsType(source, R.id.ShopNameText, "field 'ShopNameText'", TextView.class);
        target.PriceText = Utils.findRequiredViewAsType(source, R.id.PriceText, "field 'PriceText'", TextView.class);
        target.EarnestMoneyText = Utils.findRequiredViewAsType(source, R.id.EarnestMoneyText, "field 'EarnestMoneyText'", TextView.class);
        target.contactText = Utils.findRequiredViewAsType(source, R.id.contactText, "field 'contactText'", TextView.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
        target.TimeText = Utils.findRequiredViewAsType(source, R.id.TimeText, "field 'TimeText'", TextView.class);
        // modeRelativeLayout and PayRelativeLayout are stored as plain Views without a class
        // check. The activity only changes their visibility.
        target.modeRelativeLayout = Utils.findRequiredView(source, R.id.modeRelativeLayout, "field 'modeRelativeLayout'");
        target.modeText = Utils.findRequiredViewAsType(source, R.id.modeText, "field 'modeText'", TextView.class);
        target.PayRelativeLayout = Utils.findRequiredView(source, R.id.PayRelativeLayout, "field 'PayRelativeLayout'");
        target.PayText = Utils.findRequiredViewAsType(source, R.id.PayText, "field 'PayText'", TextView.class);
        target.button1Text = Utils.findRequiredViewAsType(source, R.id.button1Text, "field 'button1Text'", TextView.class);
        target.button2Text = Utils.findRequiredViewAsType(source, R.id.button2Text, "field 'button2Text'", TextView.class);
        // listview must be bound before onCreate sets its adapter.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first so that a repeated call throws instead of clearing
        // twice.
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.TitleText = null;
        target.LButton = null;
        target.stateText = null;
        target.userNameText = null;
        target.addressText = null;
        target.ShopNameText = null;
        target.PriceText = null;
        target.EarnestMoneyText = null;
        target.contactText = null;
        target.numberText = null;
        target.TimeText = null;
        target.modeRelativeLayout = null;
        target.modeText = null;
        target.PayRelativeLayout = null;
        target.PayText = null;
        target.button1Text = null;
        target.button2Text = null;
        target.listview = null;

        // The listener captures target, so it is detached as well.
        lButtonView.setOnClickListener(null);
        lButtonView = null;
    }
}
