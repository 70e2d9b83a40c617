/*
 * Binds ShoppingMallActivity's title, back button, cart count, tab strip and pager to its fields,
 * and routes taps on LButton and ShoppingCartRelativeLayout to their handlers. The constructor
 * fills the five fields from source by id. unbind, allowed once, nulls them and detaches both
 * listeners.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  /**
   * Held so unbind can remove the back button's click listener.
   */
  private View lButtonView;

  /**
   * The cart layout has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View shoppingCartRelativeLayoutView;

  @UiThread
  public ShoppingMallActivity_ViewBinding(final ShoppingMallActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    target.NumberText = Utils.findRequiredViewAsType(source, R.id.NumberText, "field 'NumberText'", TextView.class);
    // The pager and the tab strip must both be in the layout. A missing or wrongly typed view
    // fails here, with the quoted field name in the error.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ShoppingCartRelativeLayout, "method 'ShoppingCartRelativeLayoutClick'");
    shoppingCartRelativeLayoutView = view;
    // A debouncing listener, so a quick double tap does not run the cart handler, and its finish
    // call, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShoppingCartRelativeLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallActivity target = this.target;
    // Throws on a second call. The target is cleared before the fields, so every later call sees
    // null and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.NumberText = null;
    target.vp = null;
    target.tl = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    shoppingCartRelativeLayoutView.setOnClickListener(null);
    shoppingCartRelativeLayoutView = null;
  }
}
