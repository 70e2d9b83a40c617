/*
 * Binds BindingTelephoneActivity's title, back image, phone label, two input fields and code
 * button. It attaches click handlers to the back image, the code button and the confirm text.
 * getCode is both a field and a click target, while confirmText only gets a handler. The three
 * clicked views are kept here so unbind can remove their listeners after the fields are nulled.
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

public class BindingTelephoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind. A second unbind finds it null and throws
   * IllegalStateException.
   */
  private BindingTelephoneActivity target;

  private View lButtonView;

  private View getCodeView;

  private View confirmTextView;

  @UiThread
  public BindingTelephoneActivity_ViewBinding(final BindingTelephoneActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.TelephoneText = Utils.findRequiredViewAsType(source, R.id.TelephoneText, "field 'TelephoneText'", TextView.class);
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    // A single lookup feeds both the getCode field and its click handler. The description names
    // both uses, so a missing view fails with an error that points to each.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'getCodeClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCodeClick();
      }
    });
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    // The confirm view is bound for its click only. The activity keeps no field for it, so unbind
    // reaches it through confirmTextView alone.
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
    BindingTelephoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.TelephoneText = null;
    target.TelephoneEdit = null;
    // The activity's countdown thread checks getCode before each tick. Nulling it here stops
    // further label updates from being posted.
    target.getCode = null;
    target.VerificationCodeEdit = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    // Removing the listeners releases the handlers' captured activity reference from views that
    // may still be alive.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
