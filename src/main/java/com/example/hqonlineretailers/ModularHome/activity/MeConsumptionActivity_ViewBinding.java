/*
 * Binds MeConsumptionActivity's six view fields and four click handlers to views under a source
 * view, and releases them in unbind. Each view is looked up by id as required, so a missing id
 * fails inside this constructor rather than later in the activity. Views that only carry a click
 * handler, such as confirmText and the two layouts, have no field in the activity. The binding
 * keeps those views in its own fields so that unbind can remove their listeners. unbind clears the
 * activity's fields first, then the listeners, and can run only once.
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

public class MeConsumptionActivity_ViewBinding implements Unbinder {
  private MeConsumptionActivity target;

  /**
   * One field per clicked view; each is set in the constructor and nulled in unbind after its
   * listener is removed.
   */
  private View viewLButton;

  private View viewConfirmText;

  private View viewAdministrationLinearLayout;

  private View viewOrderLinearLayout;

  @UiThread
  public MeConsumptionActivity_ViewBinding(final MeConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton is both a field and a click target, so it is found once untyped, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", TextView.class);
    target.contextText = Utils.findRequiredViewAsType(source, R.id.contextText, "field 'contextText'", TextView.class);
    // confirmText has no field in the activity, so only the plain view is found, and its listener
    // routes taps to confirmTextClick.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    viewConfirmText = view;
    // Like the others, this listener is a DebouncingOnClickListener, so a tap that follows another
    // one too closely is dropped instead of opening a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmTextClick();
      }
    });
    // The two layout rows are click-only as well; their handlers each start a different activity.
    view = Utils.findRequiredView(source, R.id.AdministrationLinearLayout, "method 'AdministrationLinearLayoutClick'");
    viewAdministrationLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AdministrationLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.OrderLinearLayout, "method 'OrderLinearLayoutClick'");
    viewOrderLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeConsumptionActivity target = this.target;
    // A second unbind finds target null and throws, because the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.timeText = null;
    target.stateText = null;
    target.moneyText = null;
    target.contextText = null;

    // Listeners are removed after the activity's fields are nulled; each view stays reachable only
    // through its binding field until that field is set to null.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewConfirmText.setOnClickListener(null);
    viewConfirmText = null;
    viewAdministrationLinearLayout.setOnClickListener(null);
    viewAdministrationLinearLayout = null;
    viewOrderLinearLayout.setOnClickListener(null);
    viewOrderLinearLayout = null;
  }
}
