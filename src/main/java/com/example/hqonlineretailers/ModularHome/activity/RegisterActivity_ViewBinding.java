/*
 * Wires RegisterActivity's layout to its annotated fields and sends taps on eight views to the
 * matching handler methods. The constructor resolves every view by id from source. Views that back
 * a field are cast to their type and stored on the activity, and each clickable view is also kept
 * here so unbind can detach its listener. unbind may run once: it nulls the eight activity fields
 * and clears the eight listeners. The countdown thread in RegisterActivity stops once it sees
 * VerificationCodeText become null.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * One field per clickable view. The five views bound only by method (confirmText, xieyiText,
   * yszcText, InvitationCodeRelativeLayout, SignInText) are referenced nowhere else, so these
   * fields are what unbind uses to detach them.
   */
  private View verificationCodeTextView;

  private View customerServiceTextView;

  private View okImgView;

  private View confirmTextView;

  private View xieyiTextView;

  private View yszcTextView;

  private View invitationCodeRelativeLayoutView;

  private View signInTextView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step. The description string names the field in
    // the error raised when the id is missing or the view has another type.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered here and given a listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    verificationCodeTextView = view;
    // Every listener is a DebouncingOnClickListener, which drops rapid repeat taps. This is in
    // addition to the canSendCode check inside VerificationCodeTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    target.InvitationCodeEdit = Utils.findRequiredViewAsType(source, R.id.InvitationCodeEdit, "field 'InvitationCodeEdit'", EditText.class);
    target.PasswordEdit = Utils.findRequiredViewAsType(source, R.id.PasswordEdit, "field 'PasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.CustomerServiceText, "field 'CustomerServiceText' and method 'CustomerServiceTextClick'");
    target.CustomerServiceText = Utils.castView(view, R.id.CustomerServiceText, "field 'CustomerServiceText'", TextView.class);
    customerServiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CustomerServiceTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okImg, "field 'okImg' and method 'okImgClick'");
    target.okImg = Utils.castView(view, R.id.okImg, "field 'okImg'", ImageView.class);
    okImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okImgClick();
      }
    });
    // From here on the views only trigger methods, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyiText, "method 'xieyiTextClick'");
    xieyiTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyiTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcText, "method 'yszcTextClick'");
    yszcTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.InvitationCodeRelativeLayout, "method 'InvitationCodeRelativeLayoutClick'");
    invitationCodeRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.InvitationCodeRelativeLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
    signInTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignInTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target reference is both the guard and the first thing cleared, so a second call throws
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    // Once this is null, the countdown thread stops at its next check and any label updates
    // already posted are skipped.
    target.VerificationCodeText = null;
    target.InvitationCodeEdit = null;
    target.PasswordEdit = null;
    target.CustomerServiceText = null;
    target.okImg = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    verificationCodeTextView.setOnClickListener(null);
    verificationCodeTextView = null;
    customerServiceTextView.setOnClickListener(null);
    customerServiceTextView = null;
    okImgView.setOnClickListener(null);
    okImgView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
    xieyiTextView.setOnClickListener(null);
    xieyiTextView = null;
    yszcTextView.setOnClickListener(null);
    yszcTextView = null;
    invitationCodeRelativeLayoutView.setOnClickListener(null);
    invitationCodeRelativeLayoutView = null;
    signInTextView.setOnClickListener(null);
    signInTextView = null;
  }
}
