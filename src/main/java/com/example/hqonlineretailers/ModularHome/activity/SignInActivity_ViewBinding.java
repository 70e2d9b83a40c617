/*
 * Connects SignInActivity to its layout. The constructor finds each required view in source by id,
 * stores the two edits and the service-number text on the activity's fields, and attaches click
 * listeners that call the activity's handler methods. Views with listeners are kept here so unbind
 * can detach them.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View customerServiceTextView;

  private View confirmTextView;

  private View wjmmTextView;

  private View zhuceTeztView;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.zhEdit = Utils.findRequiredViewAsType(source, R.id.zhEdit, "field 'zhEdit'", EditText.class);
    target.mmEdit = Utils.findRequiredViewAsType(source, R.id.mmEdit, "field 'mmEdit'", EditText.class);
    // A missing view, or one of the wrong type, makes the lookup throw, and the description string
    // names the field or method in that error. CustomerServiceText is both a field and a click
    // target, so it is cast after a single lookup.
    view = Utils.findRequiredView(source, R.id.CustomerServiceText, "field 'CustomerServiceText' and method 'CustomerServiceTextClick'");
    target.CustomerServiceText = Utils.castView(view, R.id.CustomerServiceText, "field 'CustomerServiceText'", TextView.class);
    customerServiceTextView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CustomerServiceTextClick();
      }
    });
    // confirmText, wjmmText and zhuceTezt have no field on the activity; only their views are
    // kept, for removing the listeners later.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wjmmText, "method 'wjmmTextClick'");
    wjmmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wjmmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuceTezt, "method 'zhuceTeztClick'");
    zhuceTeztView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuceTeztClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws. The activity's fields
    // are nulled before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhEdit = null;
    target.mmEdit = null;
    target.CustomerServiceText = null;

    customerServiceTextView.setOnClickListener(null);
    customerServiceTextView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
    wjmmTextView.setOnClickListener(null);
    wjmmTextView = null;
    zhuceTeztView.setOnClickListener(null);
    zhuceTeztView = null;
  }
}
