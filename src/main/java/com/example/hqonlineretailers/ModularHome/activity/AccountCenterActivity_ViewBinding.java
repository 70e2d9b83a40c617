/*
 * Looks up views in the source layout by id, stores them in the activity's fields and gives six of
 * them click listeners that call the activity's handler methods. The constructor keeps each
 * clicked view in a field of its own so that unbind can later detach its listener. A binding
 * clears once: unbind nulls target, and a second call finds it null and throws.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

/**
 * Binds AccountCenterActivity's views and routes its six clicks to the handlers; unbind clears
 * both.
 */
public class AccountCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private AccountCenterActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the activity's own LButton field is
   * cleared separately.
   */
  private View viewLButton;

  private View viewHeadLinearLayout;

  private View viewTelephoneLinearLayout;

  private View viewPasswordLinearLayout;

  private View viewAuthenticationLinearLayout;

  private View viewSignOutText;

  @UiThread
  public AccountCenterActivity_ViewBinding(final AccountCenterActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton is both a field and a click source, so it is looked up once as a View, cast to
    // ImageView for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    // Butterknife's debouncing listener ignores further clicks until the main looper re-enables
    // it, so a fast double tap calls LButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.TelephoneText = Utils.findRequiredViewAsType(source, R.id.TelephoneText, "field 'TelephoneText'", TextView.class);
    // This row only has a handler, so no activity field is set; the view is reachable only through
    // viewHeadLinearLayout.
    view = Utils.findRequiredView(source, R.id.HeadLinearLayout, "method 'HeadLinearLayoutClick'");
    viewHeadLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.HeadLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.TelephoneLinearLayout, "method 'TelephoneLinearLayoutClick'");
    viewTelephoneLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TelephoneLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.PasswordLinearLayout, "method 'PasswordLinearLayoutClick'");
    viewPasswordLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PasswordLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.AuthenticationLinearLayout, "method 'AuthenticationLinearLayoutClick'");
    viewAuthenticationLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AuthenticationLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SignOutText, "method 'SignOutTextClick'");
    viewSignOutText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOutTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any clearing, so a repeated unbind hits the null check
    // and throws instead of touching views again.
    AccountCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; any later use of these fields in the activity gets
    // null.
    target.TitleText = null;
    target.LButton = null;
    target.userImg = null;
    target.TelephoneText = null;

    // Listeners are detached before the references go, so views that outlive the binding cannot
    // call handlers on a released activity.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewHeadLinearLayout.setOnClickListener(null);
    viewHeadLinearLayout = null;
    viewTelephoneLinearLayout.setOnClickListener(null);
    viewTelephoneLinearLayout = null;
    viewPasswordLinearLayout.setOnClickListener(null);
    viewPasswordLinearLayout = null;
    viewAuthenticationLinearLayout.setOnClickListener(null);
    viewAuthenticationLinearLayout = null;
    viewSignOutText.setOnClickListener(null);
    viewSignOutText = null;
  }
}
