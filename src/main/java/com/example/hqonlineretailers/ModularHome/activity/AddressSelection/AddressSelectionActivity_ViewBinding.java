/*
 * Fills AddressSelectionActivity's title, back button, hot-city grid and city list from the source
 * view and sends debounced back-button taps to LButtonClick. unbind nulls those four fields and
 * detaches the listener; a second call throws.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.MyGridView;
import com.example.hqonlineretailers.R;

/**
 * Binds AddressSelectionActivity's views and its back-button click; unbind clears them again.
 */
public class AddressSelectionActivity_ViewBinding implements Unbinder {
  private AddressSelectionActivity target;

  /**
   * This view is kept so that unbind can still reach it after LButton has been nulled on the
   * target.
   */
  private View lButtonView;

  @UiThread
  public AddressSelectionActivity_ViewBinding(final AddressSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // One lookup serves both the field and the click, and the description names both so that a
    // missing id is reported for each.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    // The layout must hold a MyGridView at this id, or the typed lookup throws.
    target.hotGridView = Utils.findRequiredViewAsType(source, R.id.hotGridView, "field 'hotGridView'", MyGridView.class);
    target.cityListView = Utils.findRequiredViewAsType(source, R.id.cityListView, "field 'cityListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectionActivity target = this.target;
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.hotGridView = null;
    target.cityListView = null;

    // The listener is removed through the saved view after the fields are nulled, so the view no
    // longer holds the activity.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
  }
}
