/*
 * Gives each tab fragment the same view lifecycle. onCreateView inflates the layout from
 * initLayout, binds views to fields, then runs initView and initData, in that order. onDestroyView
 * ends the fragment's requests and unbinds its views. Both steps run again each time the view is
 * rebuilt.
 */
package com.example.hqonlineretailers.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the tab fragments: inflates initLayout, binds the fragment's *_ViewBinding, then calls
 * initView and initData; its requests end with its view.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Subclasses add their request subscriptions here. The same set is reused across view
     * rebuilds, which is why onDestroyView clears it instead of unsubscribing it.
     */
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int initLayout();

    public abstract void initData();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(initLayout(), container, false);
        // Binding comes before initView and initData so the bound fields already hold views when
        // those methods run.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() ends the current subscriptions but keeps the set usable, so a rebuilt view can
        // add new ones. unsubscribe() would make it reject every later addition. Clearing before
        // unbinding stops results from arriving after unbinding has nulled the view fields.
        compositeSubscriptions.clear();
        unbinder.unbind();
        super.onDestroyView();
    }
}
