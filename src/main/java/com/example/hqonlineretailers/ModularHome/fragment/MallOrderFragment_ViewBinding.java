/*
 * Assigns MallOrderFragment's two @BindView fields from the inflated layout, and a missing id
 * fails at bind time because both lookups are required. No click handlers are bound, so unbind
 * only nulls the fields, and it throws if called twice.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallOrderFragment_ViewBinding implements Unbinder {
  private MallOrderFragment target;

  @UiThread
  public MallOrderFragment_ViewBinding(MallOrderFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.listview = null;
  }
}
