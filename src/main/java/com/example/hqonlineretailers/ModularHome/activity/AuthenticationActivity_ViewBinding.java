/*
 * Binds AuthenticationActivity's title, back image and four state views to views under the source
 * view. It attaches click handlers to the back image and to the two row containers. The three
 * clicked views are kept here so unbind can clear their listeners, since the activity has no
 * fields for the two containers. unbind runs once and throws if it is called again.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared. unbind checks this before doing any work.
   */
  private AuthenticationActivity target;

  private View lButtonView;

  /**
   * The card-row container, held only for its click listener. It has no matching field on the
   * activity.
   */
  private View tieOnCardLinearLayoutView;

  private View sesameLinearLayoutView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    // These lookups have no type cast, because the activity declares all four as View. Each must
    // still exist in the layout, or the lookup throws with the field name.
    target.TieOnCar1 = Utils.findRequiredView(source, R.id.TieOnCar1, "field 'TieOnCar1'");
    target.TieOnCar2 = Utils.findRequiredView(source, R.id.TieOnCar2, "field 'TieOnCar2'");
    target.sesame1 = Utils.findRequiredView(source, R.id.sesame1, "field 'sesame1'");
    target.sesame2 = Utils.findRequiredView(source, R.id.sesame2, "field 'sesame2'");
    // A method-only binding. The error description names just the handler, since no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.TieOnCardLinearLayout, "method 'TieOnCardLinearLayoutClick'");
    tieOnCardLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.TieOnCardLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sesameLinearLayout, "method 'sesameLinearLayoutClick'");
    sesameLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sesameLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Reading and nulling target first means that a repeated call fails before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.TieOnCar1 = null;
    target.TieOnCar2 = null;
    target.sesame1 = null;
    target.sesame2 = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    // Detaching each listener drops the handler's captured activity reference held by the view.
    tieOnCardLinearLayoutView.setOnClickListener(null);
    tieOnCardLinearLayoutView = null;
    sesameLinearLayoutView.setOnClickListener(null);
    sesameLinearLayoutView = null;
  }
}
