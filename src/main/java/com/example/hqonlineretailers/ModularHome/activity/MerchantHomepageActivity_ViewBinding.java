/*
 * Binds MerchantHomepageActivity's ten view fields and four click handlers to views under a source
 * view, and releases them in unbind. The constructor finds each view by id as required and casts
 * display views to their field types, including RatingBarView and WebView. dialText,
 * NavigationText and confirmText carry only click handlers, while LButton is both a field and a
 * click target. The binding keeps each clicked view in its own field so that unbind can detach its
 * debouncing listener. unbind clears the activity's fields, then the listeners, and throws if it
 * is called a second time.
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

import com.example.hqonlineretailers.ModularHome.views.RatingBarView;
import com.example.hqonlineretailers.R;

public class MerchantHomepageActivity_ViewBinding implements Unbinder {
  private MerchantHomepageActivity target;

  /**
   * One field per clicked view, set in the constructor and nulled in unbind right after its
   * listener is removed.
   */
  private View viewLButton;

  private View viewDialText;

  private View viewNavigationText;

  private View viewConfirmText;

  @UiThread
  public MerchantHomepageActivity_ViewBinding(final MerchantHomepageActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton is found once untyped, cast for the field, then reused as the click target for
    // LButtonClick.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    // A DebouncingOnClickListener drops a tap that follows another one too closely, so a double
    // tap does not finish or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    // These display views are found with typed lookups, so a view of a different class under one
    // of these ids fails the cast here.
    target.ShopNameText = Utils.findRequiredViewAsType(source, R.id.ShopNameText, "field 'ShopNameText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
    target.SellOutText = Utils.findRequiredViewAsType(source, R.id.SellOutText, "field 'SellOutText'", TextView.class);
    target.ScoreRatingBar = Utils.findRequiredViewAsType(source, R.id.ScoreRatingBar, "field 'ScoreRatingBar'", RatingBarView.class);
    target.ScoreText = Utils.findRequiredViewAsType(source, R.id.ScoreText, "field 'ScoreText'", TextView.class);
    target.TelephoneText = Utils.findRequiredViewAsType(source, R.id.TelephoneText, "field 'TelephoneText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // dialText has no field in the activity; it is kept only here so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.dialText, "method 'dialTextClick'");
    viewDialText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialTextClick();
      }
    });
    // Taps here start the location request in NavigationTextClick; the debounce keeps a double tap
    // from starting it twice.
    view = Utils.findRequiredView(source, R.id.NavigationText, "method 'NavigationTextClick'");
    viewNavigationText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NavigationTextClick();
      }
    });
    // confirmText opens the payment screen with the merchant id.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    viewConfirmText = view;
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
    MerchantHomepageActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.ShopNameText = null;
    target.typeText = null;
    target.SellOutText = null;
    target.ScoreRatingBar = null;
    target.ScoreText = null;
    target.TelephoneText = null;
    target.addressText = null;
    target.webview = null;

    // Each clicked view's listener is removed before its binding field is nulled, because after
    // that the view is no longer reachable from here.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewDialText.setOnClickListener(null);
    viewDialText = null;
    viewNavigationText.setOnClickListener(null);
    viewNavigationText = null;
    viewConfirmText.setOnClickListener(null);
    viewConfirmText = null;
  }
}
