/*
 * Connects the views of MerchantSalesOrdersActivity's layout to its fields and tap handlers, and
 * undoes that connection. The constructor looks each view up in source by id, stores it in the
 * matching field of the target, and for the five tappable views attaches a listener that calls the
 * activity's handler. unbind clears those fields and listeners and may be called once only.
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

public class MerchantSalesOrdersActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private MerchantSalesOrdersActivity target;

    /**
     * Views that received a listener are kept here so unbind can detach it even after the target's
     * fields are nulled.
     */
    private View viewText;
    private View viewQText;
    private View viewSText;
    private View viewXText;
    private View viewGetTime;

    @UiThread
    public MerchantSalesOrdersActivity_ViewBinding(final MerchantSalesOrdersActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from
        // source; the quoted string names the field in that message.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
        // A view used both as a field and as a click target is found once, cast to its field type,
        // and then receives the listener.
        view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
        target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
        viewText = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not
        // run textClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textClick();
            }
        });
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.QText, "field 'QText' and method 'QTextClick'");
        target.QText = Utils.castView(view, R.id.QText, "field 'QText'", TextView.class);
        viewQText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.QTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.SText, "field 'SText' and method 'STextClick'");
        target.SText = Utils.castView(view, R.id.SText, "field 'SText'", TextView.class);
        viewSText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.STextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.XText, "field 'XText' and method 'XTextClick'");
        target.XText = Utils.castView(view, R.id.XText, "field 'XText'", TextView.class);
        viewXText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.XTextClick();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.jluText = Utils.findRequiredViewAsType(source, R.id.jluText, "field 'jluText'", TextView.class);
        target.yearText = Utils.findRequiredViewAsType(source, R.id.yearText, "field 'yearText'", TextView.class);
        target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
        // GetTime backs only a click handler and has no field on the target, so it is stored here
        // alone.
        view = Utils.findRequiredView(source, R.id.GetTime, "method 'GetTimeClick'");
        viewGetTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.GetTimeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantSalesOrdersActivity target = this.target;
        // A second call throws instead of failing on the listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields means any later access to them fails fast rather than
        // touching the old layout.
        target.TitleText = null;
        target.LButton = null;
        target.text = null;
        target.nameText = null;
        target.QText = null;
        target.SText = null;
        target.XText = null;
        target.smartRefreshLayout = null;
        target.listview = null;
        target.jluText = null;
        target.yearText = null;
        target.monthText = null;

        // Each listener holds the target, so detaching them lets the activity be released while
        // the views still exist.
        viewText.setOnClickListener(null);
        viewText = null;
        viewQText.setOnClickListener(null);
        viewQText = null;
        viewSText.setOnClickListener(null);
        viewSText = null;
        viewXText.setOnClickListener(null);
        viewXText = null;
        viewGetTime.setOnClickListener(null);
        viewGetTime = null;
    }
}
