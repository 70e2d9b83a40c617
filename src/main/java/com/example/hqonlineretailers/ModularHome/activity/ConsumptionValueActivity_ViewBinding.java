/*
 * Binds the consumption value activity's title, back button, refresh layout, list and two value
 * texts to its fields, and routes debounced back-button taps to LButtonClick. Every view is
 * required, so a layout that lacks an id or holds a different view class makes the constructor
 * throw. unbind reverses the binding once and throws on a second call.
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

public class ConsumptionValueActivity_ViewBinding implements Unbinder {
  private ConsumptionValueActivity target;

  private View lButtonView;

  @UiThread
  public ConsumptionValueActivity_ViewBinding(final ConsumptionValueActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The back button view serves both the field and the listener; the listener's view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // Debouncing ignores a second quick tap until the re-enable posted to the main thread runs, so
    // finish is not requested twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ThisTimeText = Utils.findRequiredViewAsType(source, R.id.ThisTimeText, "field 'ThisTimeText'", TextView.class);
    target.TotalText = Utils.findRequiredViewAsType(source, R.id.TotalText, "field 'TotalText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast.
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.smartRefreshLayout = null;
    target.listview = null;
    target.ThisTimeText = null;
    target.TotalText = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
  }
}
