/*
 * Connects a MyInvitationActivity to the views of its inflated layout. The constructor looks up
 * each required view under source by id, stores it in the activity's fields, and attaches click
 * listeners that call the activity's LButtonClick and InvitationRecordLinearLayoutClick handlers.
 * The two clicked views are also kept here so that unbind can detach their listeners later. unbind
 * may run only once after construction; it clears the activity's view fields and listeners.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private MyInvitationActivity target;

    /**
     * Kept only so unbind can remove the listeners. InvitationRecordLinearLayout has no activity
     * field, so invitationRecordView is the sole reference to that view.
     */
    private View lButtonView;
    private View invitationRecordView;

    @UiThread
    public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // class. The quoted description names the field in the error message.
        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        // LButton is found once and serves both as the field and as the click source, so the find
        // and the cast are separate steps.
        view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        lButtonView = view;
        // The debouncing listener drops a click that arrives before the main thread runs the
        // re-enable it posted after the previous click, so a quick double tap calls LButtonClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LButtonClick();
            }
        });
        // Assigned as a plain View, so no class check is made.
        target.NotActiveText = Utils.findRequiredView(source, R.id.NotActiveText, "field 'NotActiveText'");
        target.ActiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.ActiveRelativeLayout, "field 'ActiveRelativeLayout'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.InvitationCodeText = Utils.findRequiredViewAsType(source, R.id.InvitationCodeText, "field 'InvitationCodeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.InvitationRecordLinearLayout, "method 'InvitationRecordLinearLayoutClick'");
        invitationRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.InvitationRecordLinearLayoutClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first so that a repeated call throws instead of clearing
        // twice.
        MyInvitationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.TitleText = null;
        target.LButton = null;
        target.NotActiveText = null;
        target.ActiveRelativeLayout = null;
        target.img = null;
        target.InvitationCodeText = null;

        // The listeners capture target, so detaching them stops the views from keeping the
        // activity reachable.
        lButtonView.setOnClickListener(null);
        lButtonView = null;
        invitationRecordView.setOnClickListener(null);
        invitationRecordView = null;
    }
}
