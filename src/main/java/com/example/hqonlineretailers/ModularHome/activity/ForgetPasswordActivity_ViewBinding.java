/*
 * Binds ForgetPasswordActivity's seven view fields by id and attaches debounced click listeners
 * that call LButtonClick, getCodeClick and confirmTextClick. The three clicked views are kept so
 * that unbind can clear their listeners after nulling every field. unbind may run only once; a
 * second call throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is the check that rejects a second call.
   */
  private ForgetPasswordActivity target;

  private View viewLButton;

  private View viewGetCode;

  private View viewConfirmText;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    target.AccountNumberEdit = Utils.findRequiredViewAsType(source, R.id.AccountNumberEdit, "field 'AccountNumberEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'getCodeClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    // Taps on getCode reach getCodeClick only through this listener, which ignores repeats that
    // come before the previous click is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    // Both password fields are cast to TextView, matching their declared type in the activity, so
    // an EditText in the layout passes the cast.
    target.XPasswordEdit = Utils.findRequiredViewAsType(source, R.id.XPasswordEdit, "field 'XPasswordEdit'", TextView.class);
    target.XPasswordOKEdit = Utils.findRequiredViewAsType(source, R.id.XPasswordOKEdit, "field 'XPasswordOKEdit'", TextView.class);
    // confirmText is bound only for its click, so viewConfirmText is the only reference unbind can
    // use to clear it.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    viewConfirmText = view;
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
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.AccountNumberEdit = null;
    target.VerificationCodeEdit = null;
    // After this, getCode is null, which ends the countdown thread's loop and makes its already
    // posted updates do nothing.
    target.getCode = null;
    target.XPasswordEdit = null;
    target.XPasswordOKEdit = null;

    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirmText.setOnClickListener(null);
    viewConfirmText = null;
  }
}
