/*
 * Connects the order confirmation activity's title, address, list and price views to its fields.
 * It routes taps on the back button, address row and payment text to LButtonClick,
 * addressRelativeLayoutClick and paymentTextClick. The clickable views are also stored here,
 * because unbind needs them to detach their listeners after clearing the activity's fields. unbind
 * is valid once per binding.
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

/**
 * Binds the ConfirmationOfOrderActivity views and its three click handlers. A missing or mistyped id
 * throws during construction.
 */
public class ConfirmationOfOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private ConfirmationOfOrderActivity target;

  private View lButtonView;

  private View addressRelativeLayoutView;

  private View paymentTextView;

  @UiThread
  public ConfirmationOfOrderActivity_ViewBinding(final ConfirmationOfOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The back button is found once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // Debounced: after one click, further debounced clicks are ignored until the re-enable posted
    // to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.PriceText = Utils.findRequiredViewAsType(source, R.id.PriceText, "field 'PriceText'", TextView.class);
    target.hejiText = Utils.findRequiredViewAsType(source, R.id.hejiText, "field 'hejiText'", TextView.class);
    target.CopeWithText = Utils.findRequiredViewAsType(source, R.id.CopeWithText, "field 'CopeWithText'", TextView.class);
    // The address row and payment text are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.addressRelativeLayout, "method 'addressRelativeLayoutClick'");
    addressRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressRelativeLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentText, "method 'paymentTextClick'");
    paymentTextView = view;
    // A rapid double tap on the payment text reaches paymentTextClick only once, because the
    // second tap falls inside the debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationOfOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching views that were
    // already cleared.
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.userNameText = null;
    target.addressText = null;
    target.listview = null;
    target.PriceText = null;
    target.hejiText = null;
    target.CopeWithText = null;

    // Listeners are removed so the views no longer reference target through the anonymous
    // handlers.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    addressRelativeLayoutView.setOnClickListener(null);
    addressRelativeLayoutView = null;
    paymentTextView.setOnClickListener(null);
    paymentTextView = null;
  }
}
