/*
 * Butter Knife binding for InvitationIistActivity. The constructor writes the title, back button,
 * refresh layout and list views straight into the activity's fields and wires the back button's
 * click to LButtonClick. unbind nulls those fields, removes the click listener, and refuses a
 * second call.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationIistActivity_ViewBinding implements Unbinder {
  private InvitationIistActivity target;

  /**
   * Kept separately so the listener can be removed in unbind after target's fields have been
   * cleared.
   */
  private View lButtonView;

  @UiThread
  public InvitationIistActivity_ViewBinding(final InvitationIistActivity target, View source) {
    this.target = target;

    View view;
    // Assigns directly to the activity's fields, so those fields must not be private.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton serves as both a bound field and a click target. It is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    InvitationIistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from referring to views after unbinding.
    target.TitleText = null;
    target.LButton = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
  }
}
