/*
 * Butter Knife binding for InvitationRecordActivity. The constructor fills the activity's title,
 * back button, count label, refresh layout and list fields. It wires the back button to
 * LButtonClick and the invitation row to InvitationLinearLayoutClick. unbind nulls the fields,
 * removes both listeners and throws if called twice.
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

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  /**
   * Holds the back button's view only so unbind can remove its listener.
   */
  private View lButtonView;

  /**
   * The invitation row has no field on the activity and is bound only for its click. It is kept
   * here so the listener can be detached.
   */
  private View invitationLinearLayoutView;

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One lookup serves both the LButton field and its click handler. castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    // Each required lookup throws if the id is missing from source, with the quoted description
    // naming the field.
    target.InvitationText = Utils.findRequiredViewAsType(source, R.id.InvitationText, "field 'InvitationText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The row can be any View, because only a click listener is attached and no cast is needed.
    view = Utils.findRequiredView(source, R.id.InvitationLinearLayout, "method 'InvitationLinearLayoutClick'");
    invitationLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InvitationLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be nulled after the binding has released target.
    InvitationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.InvitationText = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    // Both listeners are removed so the views stop calling into the activity after unbinding.
    invitationLinearLayoutView.setOnClickListener(null);
    invitationLinearLayoutView = null;
  }
}
