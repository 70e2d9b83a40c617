package com.example.hqonlineretailers.Base;

import android.content.Context;

import com.example.hqonlineretailers.Http.DataManager;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: the screen's context, its subscription set (cleared when the screen
 * goes) and the DataManager that reaches the server.
 */
public class BaseModel {
    protected Context context;
    protected CompositeSubscription compositeSubscriptions;
    protected DataManager dataManager = new DataManager();

    public BaseModel(Context context, CompositeSubscription compositeSubscriptions) {
        this.context = context;
        this.compositeSubscriptions = compositeSubscriptions;
    }

    public interface ResultCallback {
        void onResult(Object data);
    }
}
