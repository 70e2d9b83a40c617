package com.example.hqonlineretailers;

import android.app.Application;

import com.example.hqonlineretailers.Dao.DaoManager;

/**
 * Opens the local store (DaoManager) when the process starts, before any screen asks for it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DaoManager.getInstance().init(this);
    }
}
