package com.example.hqonlineretailers.Dao;

import android.content.Context;

/**
 * Holds the one greenDAO session of the app's local store (the signed-in account and the intro
 * marker); App opens it when the process starts.
 */
public class DaoManager {
    private static final String DB_NAME = "hqonlineretailers.db";
    private static DaoManager instance = new DaoManager();
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
