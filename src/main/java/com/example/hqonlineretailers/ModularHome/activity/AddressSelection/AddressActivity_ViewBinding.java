/*
 * Assigns nine AddressActivity fields from the source view and wires the guanbiText click to
 * guanbiTextClick. unbind nulls those fields and removes the click listener, and it may run only
 * once per binding.
 */
package com.example.hqonlineretailers.ModularHome.activity.AddressSelection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

/**
 * Binds AddressActivity's views and its close click; unbind clears them again.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * guanbiText is bound for its click only and has no field on the target, so its view is kept
   * here so that unbind can detach the listener.
   */
  private View guanbiTextView;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source, and the typed lookups also
    // throw when the view has another class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.ProvinceGridView = Utils.findRequiredViewAsType(source, R.id.ProvinceGridView, "field 'ProvinceGridView'", GridView.class);
    // ProvinceInclude and CityInclude are taken as plain View, so any view type at those ids is
    // accepted.
    target.ProvinceInclude = Utils.findRequiredView(source, R.id.ProvinceInclude, "field 'ProvinceInclude'");
    target.ProvinceListView = Utils.findRequiredViewAsType(source, R.id.ProvinceListView, "field 'ProvinceListView'", ListView.class);
    target.CityInclude = Utils.findRequiredView(source, R.id.CityInclude, "field 'CityInclude'");
    target.CityListView = Utils.findRequiredViewAsType(source, R.id.CityListView, "field 'CityListView'", ListView.class);
    target.ShengText = Utils.findRequiredViewAsType(source, R.id.ShengText, "field 'ShengText'", TextView.class);
    target.ChengsText = Utils.findRequiredViewAsType(source, R.id.ChengsText, "field 'ChengsText'", TextView.class);
    target.XianText = Utils.findRequiredViewAsType(source, R.id.XianText, "field 'XianText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanbiText, "method 'guanbiTextClick'");
    guanbiTextView = view;
    // The debouncing listener drops a rapid second tap, so guanbiTextClick runs once per quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guanbiTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, AddressActivity code that runs late finds these view fields null.
    target.mScrollView = null;
    target.ProvinceGridView = null;
    target.ProvinceInclude = null;
    target.ProvinceListView = null;
    target.CityInclude = null;
    target.CityListView = null;
    target.ShengText = null;
    target.ChengsText = null;
    target.XianText = null;

    guanbiTextView.setOnClickListener(null);
    guanbiTextView = null;
  }
}
