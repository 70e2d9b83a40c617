/*
 * Butter Knife binding that assigns JnmbActivity's ViewPager field from source and nulls it on
 * unbind, which may run only once.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class JnmbActivity_ViewBinding implements Unbinder {
  private JnmbActivity target;

  @UiThread
  public JnmbActivity_ViewBinding(JnmbActivity target, View source) {
    this.target = target;

    // Throws if the layout has no viewPager id or if that view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JnmbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view reference so the activity no longer holds it after unbinding.
    target.viewPager = null;
  }
}
