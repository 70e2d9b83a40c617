/*
 * Binds the layout's views into ChangePasswordActivity's fields and routes taps on the back arrow
 * and the confirm button to its handlers. unbind reverses this once. After that, target is null
 * and a second call throws.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View lButtonView;

  private View confirmTextView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The description string names both the field and the method, so a missing view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // The debouncing listener drops rapid repeat taps before the activity's handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    target.PasswordEdit = Utils.findRequiredViewAsType(source, R.id.PasswordEdit, "field 'PasswordEdit'", EditText.class);
    target.XPasswordEdit = Utils.findRequiredViewAsType(source, R.id.XPasswordEdit, "field 'XPasswordEdit'", EditText.class);
    target.FPasswordEdit = Utils.findRequiredViewAsType(source, R.id.FPasswordEdit, "field 'FPasswordEdit'", EditText.class);
    // confirmText is bound to a method only, with no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared before anything else, which makes a repeated unbind fail fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.PasswordEdit = null;
    target.XPasswordEdit = null;
    target.FPasswordEdit = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
