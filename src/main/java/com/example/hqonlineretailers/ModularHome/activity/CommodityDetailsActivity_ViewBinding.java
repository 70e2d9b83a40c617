/*
 * Wires the product-details activity's views and five click handlers to the target activity, then
 * tears them down again. The constructor looks up each id under the root view and stores it in the
 * activity's fields. It also keeps its own reference to every clickable view so that unbind can
 * later detach the listener. unbind may run only once after construction. It clears the activity
 * fields and listeners so the activity no longer holds the views.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.jude.rollviewpager.RollPagerView;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private CommodityDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view also fills the activity's LButton
   * field.
   */
  private View lButtonView;

  private View shoppingCartView;

  private View customerServiceView;

  private View button1TextView;

  private View button2TextView;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has another class, so a layout mismatch fails here instead of
    // leaving a null field.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // DebouncingOnClickListener drops further clicks from any debouncing listener until its posted
    // re-enable runs, so a quick double tap calls LButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", TextView.class);
    target.OriginalPriceText = Utils.findRequiredViewAsType(source, R.id.OriginalPriceText, "field 'OriginalPriceText'", TextView.class);
    target.NumberText = Utils.findRequiredViewAsType(source, R.id.NumberText, "field 'NumberText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ShoppingCartNumberText = Utils.findRequiredViewAsType(source, R.id.ShoppingCartNumberText, "field 'ShoppingCartNumberText'", TextView.class);
    // ShoppingCart, CustomerService and the two button views are looked up only for their click
    // handlers; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ShoppingCart, "method 'ShoppingCartClick'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShoppingCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CustomerService, "method 'CustomerServiceClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CustomerServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button1Text, "method 'button1TextClick'");
    button1TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button1TextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2Text, "method 'button2TextClick'");
    button2TextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button2TextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated unbind hits the check above rather than
    // dereferencing cleared views.
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.rollPagerView = null;
    target.moneyText = null;
    target.OriginalPriceText = null;
    target.NumberText = null;
    target.contentText = null;
    target.webview = null;
    target.ShoppingCartNumberText = null;

    // Removing each listener drops the anonymous handler's reference to target.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    button1TextView.setOnClickListener(null);
    button1TextView = null;
    button2TextView.setOnClickListener(null);
    button2TextView = null;
  }
}
