/*
 * Connects TieOnCardActivity to its layout. The constructor fills the title, back button and four
 * edit fields by id and attaches click listeners to the back button and the confirm view, which
 * call LButtonClick and confirmTextClick. unbind reverses this.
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

public class TieOnCardActivity_ViewBinding implements Unbinder {
  private TieOnCardActivity target;

  private View lButtonView;

  private View confirmTextView;

  @UiThread
  public TieOnCardActivity_ViewBinding(final TieOnCardActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // LButton is both a field and a click target, so it is looked up once, cast to ImageView and
    // kept in lButtonView for unbinding. A missing or wrongly typed view throws with the given
    // description.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.IDEdit = Utils.findRequiredViewAsType(source, R.id.IDEdit, "field 'IDEdit'", EditText.class);
    target.BankCarEdit = Utils.findRequiredViewAsType(source, R.id.BankCarEdit, "field 'BankCarEdit'", EditText.class);
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    // confirmText has no field on the activity; only its view is kept, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.confirmText, "method 'confirmTextClick'");
    confirmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TieOnCardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.nameEdit = null;
    target.IDEdit = null;
    target.BankCarEdit = null;
    target.TelephoneEdit = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    confirmTextView.setOnClickListener(null);
    confirmTextView = null;
  }
}
