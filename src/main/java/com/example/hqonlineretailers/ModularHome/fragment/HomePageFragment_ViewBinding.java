/*
 * Looks up each view that HomePageFragment declares with @BindView and assigns it to the
 * fragment's package-visible fields. It then attaches click listeners that call the fragment's
 * @OnClick methods. The constructor runs on the inflated layout before those fields are used, and
 * unbind reverses it and may run only once. The five container views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires the views and click handlers of HomePageFragment to its layout; unbind releases them.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View addressLinearLayoutView;

  private View departmentStoreLinearLayoutView;

  private View entertainmentLinearLayoutView;

  private View restaurantLinearLayoutView;

  private View serviceLinearLayoutView;

  /**
   * Every lookup is required: if the layout lacks one of these ids, butterknife throws with the
   * quoted field or method name in the message instead of leaving a null.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // view is reused for each clickable container and copied into its own field before the
    // listener is set.
    View view;
    target.SearchEdit = Utils.findRequiredViewAsType(source, R.id.SearchEdit, "field 'SearchEdit'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.addressLinearLayout, "method 'addressLinearLayoutClick'");
    addressLinearLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back on the
    // main thread, so a fast double tap runs the handler once. The listener captures the final
    // target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.DepartmentStoreLinearLayout, "method 'DepartmentStoreLinearLayoutClick'");
    departmentStoreLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DepartmentStoreLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.EntertainmentLinearLayout, "method 'EntertainmentLinearLayoutClick'");
    entertainmentLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.EntertainmentLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RestaurantLinearLayout, "method 'RestaurantLinearLayoutClick'");
    restaurantLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.RestaurantLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ServiceLinearLayout, "method 'ServiceLinearLayoutClick'");
    serviceLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ServiceLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the old view hierarchy after
    // unbinding.
    target.SearchEdit = null;
    target.smartRefreshLayout = null;
    target.listView = null;
    target.addressText = null;
    target.rollPagerView = null;

    // Each anonymous listener captures the fragment, so leaving it on a view would keep the
    // fragment reachable from that view.
    addressLinearLayoutView.setOnClickListener(null);
    addressLinearLayoutView = null;
    departmentStoreLinearLayoutView.setOnClickListener(null);
    departmentStoreLinearLayoutView = null;
    entertainmentLinearLayoutView.setOnClickListener(null);
    entertainmentLinearLayoutView = null;
    restaurantLinearLayoutView.setOnClickListener(null);
    restaurantLinearLayoutView = null;
    serviceLinearLayoutView.setOnClickListener(null);
    serviceLinearLayoutView = null;
  }
}
