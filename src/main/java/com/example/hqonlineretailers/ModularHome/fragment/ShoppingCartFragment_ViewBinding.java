/*
 * Binds ShoppingCartFragment's thirteen view fields and six click handlers to an inflated layout,
 * and releases them again in unbind. For each clickable view, the constructor looks it up by id,
 * casts it into the fragment's field where one exists, keeps it in a private field, and attaches a
 * debouncing listener that forwards to the matching fragment method. unbind clears the fragment's
 * fields and detaches every listener through those private fields. It may run once; a second call
 * throws because target is already null.
 */
package com.example.hqonlineretailers.ModularHome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * The view* fields exist only so unbind can detach their listeners.
   */
  private View viewLButton;

  private View viewText;

  private View viewAllElectionImg;

  private View viewSettlementLinearLayout;

  private View viewDeleteLinearLayout;

  private View viewWindowShoppingLinearLayout;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The same view serves as the fragment's LButton field and as its click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    // text is both the label the fragment rewrites and the button that toggles manage mode.
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    viewText = view;
    // Debouncing drops a repeat click that arrives before the listener re-enables itself, so a
    // quick double tap does not toggle the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.AllElectionImg, "field 'AllElectionImg' and method 'AllElectionImgClick'");
    target.AllElectionImg = Utils.castView(view, R.id.AllElectionImg, "field 'AllElectionImg'", ImageView.class);
    viewAllElectionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AllElectionImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SettlementLinearLayout, "field 'SettlementLinearLayout' and method 'SettlementLinearLayoutClick'");
    target.SettlementLinearLayout = Utils.castView(view, R.id.SettlementLinearLayout, "field 'SettlementLinearLayout'", LinearLayout.class);
    viewSettlementLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SettlementLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteLinearLayout, "field 'deleteLinearLayout' and method 'deleteLinearLayoutClick'");
    target.deleteLinearLayout = Utils.castView(view, R.id.deleteLinearLayout, "field 'deleteLinearLayout'", LinearLayout.class);
    viewDeleteLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteLinearLayoutClick();
      }
    });
    target.TotalLinearLayout = Utils.findRequiredViewAsType(source, R.id.TotalLinearLayout, "field 'TotalLinearLayout'", LinearLayout.class);
    target.AggregatePriceText = Utils.findRequiredViewAsType(source, R.id.AggregatePriceText, "field 'AggregatePriceText'", TextView.class);
    target.QuantityOfSettlementText = Utils.findRequiredViewAsType(source, R.id.QuantityOfSettlementText, "field 'QuantityOfSettlementText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // These two are bound as plain View with no cast, so any widget type in the layout satisfies
    // them.
    target.NoDataRelativeLayout = Utils.findRequiredView(source, R.id.NoDataRelativeLayout, "field 'NoDataRelativeLayout'");
    target.YesDataRelativeLayout = Utils.findRequiredView(source, R.id.YesDataRelativeLayout, "field 'YesDataRelativeLayout'");
    // No fragment field receives this view; only the private field below keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.WindowShoppingLinearLayout, "method 'WindowShoppingLinearLayoutClick'");
    viewWindowShoppingLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.WindowShoppingLinearLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views from the unbound layout.
    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.smartRefreshLayout = null;
    target.AllElectionImg = null;
    target.SettlementLinearLayout = null;
    target.deleteLinearLayout = null;
    target.TotalLinearLayout = null;
    target.AggregatePriceText = null;
    target.QuantityOfSettlementText = null;
    target.listView = null;
    target.NoDataRelativeLayout = null;
    target.YesDataRelativeLayout = null;

    // Listeners are detached before the references are cleared, since the anonymous listeners
    // capture the fragment.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewAllElectionImg.setOnClickListener(null);
    viewAllElectionImg = null;
    viewSettlementLinearLayout.setOnClickListener(null);
    viewSettlementLinearLayout = null;
    viewDeleteLinearLayout.setOnClickListener(null);
    viewDeleteLinearLayout = null;
    viewWindowShoppingLinearLayout.setOnClickListener(null);
    viewWindowShoppingLinearLayout = null;
  }
}
