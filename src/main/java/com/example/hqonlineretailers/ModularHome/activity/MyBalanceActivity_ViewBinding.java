/*
 * Connects the views of MyBalanceActivity's layout to its fields and tap handlers, and undoes that
 * connection. The constructor finds each view in source by id, fills the target's fields, and
 * attaches click listeners that call LButtonClick, GetTimeClick, CashWithdrawalTextClick and
 * ruleLinearLayoutClick. unbind nulls the fields, removes the listeners and may run once only.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses that to refuse a second call.
     */
    private MyBalanceActivity target;

    /**
     * The views that carry listeners, kept so unbind can remove them; only LButton also backs a
     * field on the target.
     */
    private View viewLButton;
    private View viewGetTime;
    private View viewCashWithdrawalText;
    private View viewRuleLinearLayout;

    @UiThread
    public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        // LButton is found once, cast to ImageView for its field, and given a debounced listener
        // that finishes the activity through LButtonClick.
        view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        viewLButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LButtonClick();
            }
        });
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.yearText = Utils.findRequiredViewAsType(source, R.id.yearText, "field 'yearText'", TextView.class);
        target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
        // These three ids back only click handlers, so they are stored here and not on the target.
        view = Utils.findRequiredView(source, R.id.GetTime, "method 'GetTimeClick'");
        viewGetTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GetTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.CashWithdrawalText, "method 'CashWithdrawalTextClick'");
        viewCashWithdrawalText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CashWithdrawalTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ruleLinearLayout, "method 'ruleLinearLayoutClick'");
        viewRuleLinearLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ruleLinearLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBalanceActivity target = this.target;
        // A second call throws IllegalStateException instead of dereferencing listener views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.moneyText = null;
        target.smartRefreshLayout = null;
        target.listview = null;
        target.yearText = null;
        target.monthText = null;

        // Detaching listeners drops their references to the target so the activity can be
        // released.
        viewLButton.setOnClickListener(null);
        viewLButton = null;
        viewGetTime.setOnClickListener(null);
        viewGetTime = null;
        viewCashWithdrawalText.setOnClickListener(null);
        viewCashWithdrawalText = null;
        viewRuleLinearLayout.setOnClickListener(null);
        viewRuleLinearLayout = null;
    }
}
