/*
 * Binds CheckTelephoneActivity's title, back arrow, phone label, get-code button and code field,
 * and routes taps on the back arrow, get-code and confirm to its handlers. unbind detaches the
 * listeners and nulls the fields exactly once.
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

/**
 * Holds the activity only until unbind, which uses the null value to detect a second call.
 */
public class CheckTelephoneActivity_ViewBinding implements Unbinder {
  private CheckTelephoneActivity target;

  private View lButtonView;

  private View getCodeView;

  private View confirmTextView;

  @UiThread
  public CheckTelephoneActivity_ViewBinding(final CheckTelephoneActivity target, View view) {
    this.target = target;

    View view1;
    target.TitleText = Utils.findRequiredViewAsType(view, R.id.TitleText, "field 'TitleText'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view1, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LButtonClick();
      }
    });
    target.TelephoneText = Utils.findRequiredViewAsType(view, R.id.TelephoneText, "field 'TelephoneText'", TextView.class);
    // getCode is both a field and a click target. The field is what the activity's countdown
    // writes its label to.
    view1 = Utils.findRequiredView(view, R.id.getCode, "field 'getCode' and method 'getCodeClick'");
    target.getCode = Utils.castView(view1, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view1;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on get-code reaches
    // getCodeClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCodeClick();
      }
    });
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(view, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    // confirmText has a handler but no field, so only its view is kept for unbind.
    view1 = Utils.findRequiredView(view, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTelephoneActivity target = this.target;
    // target is nulled first, so any later unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.TelephoneText = null;
    // Nulling getCode is what ends the activity's countdown loop and makes its pending label
    // updates skip.
    target.getCode = null;
    target.VerificationCodeEdit = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    // Each of the three click listeners is removed so the views no longer hold the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
