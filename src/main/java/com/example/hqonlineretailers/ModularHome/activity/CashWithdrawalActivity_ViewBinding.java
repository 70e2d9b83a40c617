/*
 * Binds CashWithdrawalActivity's title, back image, card image, name, card number, balance and
 * amount fields. It attaches handlers to the back image, the confirm text and the customer-service
 * text. Only the back image is both a field and a click target. The confirm and customer-service
 * views are held here only so unbind can remove their listeners. unbind clears each field and
 * listener once and throws if it is called again.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * A null value means the bindings were already cleared, so unbind then fails fast.
   */
  private CashWithdrawalActivity target;

  private View lButtonView;

  private View confirmTextView;

  /**
   * The customer-service view is kept only for its listener. The activity has no field for it.
   */
  private View customerServiceTextView;

  @UiThread
  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The same view becomes the LButton field and gets the click handler. A missing or
    // non-ImageView view fails here with the field name in the error.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    // ChoiceText is bound as an ImageView. A view of another type with this id throws here.
    target.ChoiceText = Utils.findRequiredViewAsType(source, R.id.ChoiceText, "field 'ChoiceText'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.CardNumberText = Utils.findRequiredViewAsType(source, R.id.CardNumberText, "field 'CardNumberText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balanceText, "field 'balanceText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", EditText.class);
    // A method-only binding for the confirm view. Its clicks reach confirmTextClick through the
    // debouncing listener, which filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.CustomerServiceText, "method 'CustomerServiceTextClick'");
    customerServiceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CustomerServiceTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // target is read and nulled before any field is touched, so a repeated call stops at the
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.ChoiceText = null;
    target.nameText = null;
    target.CardNumberText = null;
    target.balanceText = null;
    target.moneyText = null;

    // The listeners are cleared through the views held here. This works for the two views that the
    // activity never stored.
    lButtonView.setOnClickListener(null);
    lButtonView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
    customerServiceTextView.setOnClickListener(null);
    customerServiceTextView = null;
  }
}
