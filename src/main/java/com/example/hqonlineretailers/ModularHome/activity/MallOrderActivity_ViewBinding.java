/*
 * Connects MallOrderActivity's view fields and its back-button handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required id, casts it to
 * the field's type, and puts a debouncing click listener on LButton that calls LButtonClick. That
 * view is also kept in viewLButton so that unbind can remove the listener. unbind can run only
 * once: a second call finds target null and throws.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MallOrderActivity_ViewBinding implements Unbinder {
  private MallOrderActivity target;

  /**
   * Held only so that unbind can detach the click listener after the activity's LButton field has
   * been cleared.
   */
  private View viewLButton;

  @UiThread
  public MallOrderActivity_ViewBinding(final MallOrderActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton serves both as a field and as a click target, so it is found once untyped and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    // A debouncing listener drops a tap that arrives right after another, so rapid taps do not
    // call LButtonClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above instead of clearing the
    // fields again.
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.viewPager = null;
    target.tabLayout = null;

    viewLButton.setOnClickListener(null);
    viewLButton = null;
  }
}
