package com.example.hqonlineretailers.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screens: sets the layout that initLayout names, binds the screen's *_ViewBinding,
 * and on destroy unbinds it and ends every request the screen started.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected CompositeSubscription mCompositeSubscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    public abstract int initLayout();

    public abstract void setUIStyle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        setUIStyle();
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscriptions.unsubscribe();
        unbinder.unbind();
        super.onDestroy();
    }
}
