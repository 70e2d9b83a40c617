/*
 * Connects PayMentActivity2 to its layout. The constructor looks up each view by id in source,
 * assigns the field views to the activity, and attaches click listeners that call the activity's
 * handler methods. Views that carry a listener are also kept in fields here, so unbind() can
 * detach their listeners later. unbind() can run only once: it clears the activity's view fields
 * and these references, and a second call throws.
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

public class PayMentActivity2_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a repeated unbind is detected.
   */
  private PayMentActivity2 target;

  private View lButtonView;

  private View playTextView;

  private View alipayLayoutView;

  private View weChatLayoutView;

  private View unionPayLayoutView;

  private View yueLayoutView;

  @UiThread
  public PayMentActivity2_ViewBinding(final PayMentActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted string names what was being bound in that error.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    // DebouncingOnClickListener drops a click that follows another before it re-enables itself on
    // the main thread, so a double tap does not run LButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.PlayText, "field 'PlayText' and method 'PlayTextClick'");
    target.PlayText = Utils.castView(view, R.id.PlayText, "field 'PlayText'", TextView.class);
    playTextView = view;
    // The same debouncing keeps a double tap from starting two payments through PlayTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayTextClick();
      }
    });
    // The layout rows are looked up only for their clicks, and the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.AlipayLinearLayout, "method 'AlipayLinearLayoutClick'");
    alipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AlipayLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.WeChatLinearLayout, "method 'WeChatLinearLayoutClick'");
    weChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeChatLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.UnionPayLinearLayout, "method 'UnionPayLinearLayoutClick'");
    unionPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UnionPayLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.YueLinearLayout, "method 'YueLinearLayoutClick'");
    yueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YueLinearLayoutClick();
      }
    });
    // The array order sets the indices selectPayButton uses: 0 AlipayImg, 1 WeChatImg, 2
    // UnionPayImg, 3 YueImg.
    target.PayButton = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.AlipayImg, "field 'PayButton'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.WeChatImg, "field 'PayButton'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.UnionPayImg, "field 'PayButton'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.YueImg, "field 'PayButton'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMentActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.PlayText = null;
    target.PayButton = null;

    // Removing each listener drops the anonymous listeners' hold on the activity through target.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    playTextView.setOnClickListener(null);
    playTextView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    weChatLayoutView.setOnClickListener(null);
    weChatLayoutView = null;
    unionPayLayoutView.setOnClickListener(null);
    unionPayLayoutView = null;
    yueLayoutView.setOnClickListener(null);
    yueLayoutView = null;
  }
}
