/*
 * Connects PayMentActivity to its layout. The constructor finds each view by id in source, stores
 * the field views on the activity, and attaches click listeners that forward to the activity's
 * handlers. Each view that gets a listener is also kept here, so unbind() can detach it. The
 * amount and label views are bound only as fields, and the balance row is bound both as a field
 * and as a click target. unbind() clears everything once and throws if called again.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class PayMentActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a repeated unbind is detected.
   */
  private PayMentActivity target;

  private View lButtonView;

  private View yueLayoutView;

  private View alipayLayoutView;

  private View weChatLayoutView;

  private View unionPayLayoutView;

  private View confirmTextView;

  @UiThread
  public PayMentActivity_ViewBinding(final PayMentActivity target, View source) {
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
    // moneyText and yueText are looked up only as fields, with no listener. pay() reads the amount
    // text itself when the user confirms.
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", EditText.class);
    target.yueText = Utils.findRequiredViewAsType(source, R.id.yueText, "field 'yueText'", TextView.class);
    // YueLinearLayout is bound both as a field, which onCreate may hide, and as the balance row's
    // click target.
    view = Utils.findRequiredView(source, R.id.YueLinearLayout, "field 'YueLinearLayout' and method 'YueLinearLayoutClick'");
    target.YueLinearLayout = Utils.castView(view, R.id.YueLinearLayout, "field 'YueLinearLayout'", LinearLayout.class);
    yueLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.YueLinearLayoutClick();
      }
    });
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
    // The confirm button is debounced like the rows, so a double tap cannot start two payments
    // through confirmTextClick.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTextClick();
      }
    });
    // The array order sets the indices selectPayButton uses: 0 AlipayImg, 1 WeChatImg, 2
    // UnionPayImg, 3 YueImg.
    target.PayButton = Utils.arrayOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.AlipayImg, "field 'PayButton'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.WeChatImg, "field 'PayButton'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.UnionPayImg, "field 'PayButton'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.YueImg, "field 'PayButton'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    // Nulling the activity's view fields means any later use of them throws instead of touching a
    // detached layout.
    target.TitleText = null;
    target.LButton = null;
    target.moneyText = null;
    target.yueText = null;
    target.YueLinearLayout = null;
    target.PayButton = null;

    // Removing each listener drops the anonymous listeners' hold on the activity through target.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    yueLayoutView.setOnClickListener(null);
    yueLayoutView = null;
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    weChatLayoutView.setOnClickListener(null);
    weChatLayoutView = null;
    unionPayLayoutView.setOnClickListener(null);
    unionPayLayoutView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
