/*
 * Fills AddressOfNewReceiptActivity's view fields from the source layout and wires four views to
 * its click handlers through debouncing listeners. Each clicked view is also kept in a field here
 * so unbind can detach its listener after clearing the activity's fields. Unbind works once per
 * binding; a second call throws IllegalStateException.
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

/**
 * Binds the layout views to AddressOfNewReceiptActivity's fields and routes four clicks to its
 * handlers; unbind reverses both.
 */
public class AddressOfNewReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private AddressOfNewReceiptActivity target;

  private View viewSetUpImg;

  private View viewLocationText;

  /**
   * The clickable text view, also stored in the activity's text field.
   */
  private View viewText;

  private View viewLButton;

  @UiThread
  public AddressOfNewReceiptActivity_ViewBinding(final AddressOfNewReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // Each view bound both as a field and as a click source is found once as a View, then cast to
    // its type for the activity's field. The same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    // A missing id or a view of the wrong type makes the lookup or cast throw. The quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    // Plain field bindings with no listener; unbind only nulls them.
    target.AddresseeEdit = Utils.findRequiredViewAsType(source, R.id.AddresseeEdit, "field 'AddresseeEdit'", EditText.class);
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.LocationText, "field 'LocationText' and method 'LocationTextClick'");
    target.LocationText = Utils.castView(view, R.id.LocationText, "field 'LocationText'", TextView.class);
    viewLocationText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LocationTextClick();
      }
    });
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.addressEdit, "field 'addressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.SetUpImg, "field 'SetUpImg' and method 'SetUpImgClick'");
    target.SetUpImg = Utils.castView(view, R.id.SetUpImg, "field 'SetUpImg'", ImageView.class);
    viewSetUpImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetUpImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field before clearing means a second unbind fails fast rather
    // than clearing twice.
    AddressOfNewReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.AddresseeEdit = null;
    target.TelephoneEdit = null;
    target.LocationText = null;
    target.addressEdit = null;
    target.SetUpImg = null;

    // Removing each listener stops clicks on views that outlive the binding from reaching the
    // cleared activity; the view fields are nulled afterwards.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewLocationText.setOnClickListener(null);
    viewLocationText = null;
    viewSetUpImg.setOnClickListener(null);
    viewSetUpImg = null;
  }
}
