/*
 * Binds ClassificationActivity's title, back arrow, refresh layout and list view. Only the back
 * arrow gets a click handler. unbind clears all four fields and that listener once.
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

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  /**
   * Only the back arrow has a click handler, so it is the only view kept for unbind.
   */
  private View lButtonView;

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    // The refresh layout and the list are bound as plain fields. The activity attaches their
    // listeners and adapter itself.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.smartRefreshLayout = null;
    target.listview = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
  }
}
