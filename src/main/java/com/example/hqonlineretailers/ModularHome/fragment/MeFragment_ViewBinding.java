/*
 * Binds MeFragment's widgets and click handlers to a root view, and later releases them. The
 * constructor looks up each required id under source and writes the nine typed view fields onto
 * the fragment. It also attaches debouncing click listeners to nine views, each forwarding to one
 * of the fragment's click methods. Views that carry a listener are kept in private fields, because
 * unbind needs them to detach the listeners even where the fragment has no field for them. unbind
 * may run once: the null target marks the bindings as cleared, and a second call throws.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that null is what makes a
   * repeated unbind fail.
   */
  private MeFragment target;

  /**
   * Each view* field below holds a view with a listener only so unbind can remove that listener;
   * the fragment itself never receives these references.
   */
  private View viewOrderRelativeLayout;

  private View viewAccountCenterLinearLayout;

  private View viewMallOrderLinearLayout;

  private View viewConsumptionOrderLinearLayout;

  private View viewBalanceRelativeLayout;

  private View viewInvitationLinearLayout;

  private View viewAddressLinearLayout;

  private View viewCustomerServiceLinearLayout;

  private View viewWeLinearLayout;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view across its lookup, cast and listener
    // registration.
    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.MobilePhoneText = Utils.findRequiredViewAsType(source, R.id.MobilePhoneText, "field 'MobilePhoneText'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
    target.AuthenticationText = Utils.findRequiredViewAsType(source, R.id.AuthenticationText, "field 'AuthenticationText'", TextView.class);
    // The description names both the field and the click method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.OrderRelativeLayout, "field 'OrderRelativeLayout' and method 'OrderRelativeLayoutClick'");
    target.OrderRelativeLayout = Utils.castView(view, R.id.OrderRelativeLayout, "field 'OrderRelativeLayout'", RelativeLayout.class);
    viewOrderRelativeLayout = view;
    // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled itself
    // after the previous one, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderRelativeLayoutClick();
      }
    });
    target.DueOrderText = Utils.findRequiredViewAsType(source, R.id.DueOrderText, "field 'DueOrderText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balanceText, "field 'balanceText'", TextView.class);
    // This view has a click method but no fragment field, so the private field below is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.AccountCenterLinearLayout, "method 'AccountCenterLinearLayoutClick'");
    viewAccountCenterLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AccountCenterLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.MallOrderLinearLayout, "method 'MallOrderLinearLayoutClick'");
    viewMallOrderLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MallOrderLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ConsumptionOrderLinearLayout, "method 'ConsumptionOrderLinearLayoutClick'");
    viewConsumptionOrderLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ConsumptionOrderLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceRelativeLayout, "method 'balanceRelativeLayoutClick'");
    viewBalanceRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.balanceRelativeLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.InvitationLinearLayout, "method 'InvitationLinearLayoutClick'");
    viewInvitationLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InvitationLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressLinearLayout, "method 'addressLinearLayoutClick'");
    viewAddressLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CustomerServiceLinearLayout, "method 'CustomerServiceLinearLayoutClick'");
    viewCustomerServiceLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CustomerServiceLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WeLinearLayout, "method 'WeLinearLayoutClick'");
    viewWeLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WeLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guard against a double unbind: target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields leaves it holding no views from the unbound layout.
    target.userName = null;
    target.MobilePhoneText = null;
    target.userImg = null;
    target.AuthenticationText = null;
    target.OrderRelativeLayout = null;
    target.DueOrderText = null;
    target.timeText = null;
    target.moneyText = null;
    target.balanceText = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the fragment.
    viewOrderRelativeLayout.setOnClickListener(null);
    viewOrderRelativeLayout = null;
    viewAccountCenterLinearLayout.setOnClickListener(null);
    viewAccountCenterLinearLayout = null;
    viewMallOrderLinearLayout.setOnClickListener(null);
    viewMallOrderLinearLayout = null;
    viewConsumptionOrderLinearLayout.setOnClickListener(null);
    viewConsumptionOrderLinearLayout = null;
    viewBalanceRelativeLayout.setOnClickListener(null);
    viewBalanceRelativeLayout = null;
    viewInvitationLinearLayout.setOnClickListener(null);
    viewInvitationLinearLayout = null;
    viewAddressLinearLayout.setOnClickListener(null);
    viewAddressLinearLayout = null;
    viewCustomerServiceLinearLayout.setOnClickListener(null);
    viewCustomerServiceLinearLayout = null;
    viewWeLinearLayout.setOnClickListener(null);
    viewWeLinearLayout = null;
  }
}
