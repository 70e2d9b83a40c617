/*
 * Saves one profile field locally as a Record, with the key as its name and the value as its
 * content, through RecordRepository.sync. When sync reports completion, it toasts and closes the
 * activity. Nothing is added to the shared CompositeSubscription here.
 */
package com.example.hqonlineretailers.ModularHome.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Dao.entity.Record;
import com.example.hqonlineretailers.Dao.service.RecordRepository;

import rx.subscriptions.CompositeSubscription;

public class ProfileEditPresenter extends BaseModel {
    public ProfileEditPresenter(Context pContext, CompositeSubscription compositeSubscriptions) {
        super(pContext, compositeSubscriptions);
    }

    /**
     * Saves one key and value pair. context must be an AppCompatActivity; the screen closes only
     * after onComplete.
     */
    public void updateProfile(String pKey, String pValue) {
        Record record = new Record();
        record.setContent(pValue);
        record.setName(pKey);
        // Both casts need context to be an activity. Only onComplete is handled, so the toast and
        // finish() happen only when the repository calls it.
        new RecordRepository((AppCompatActivity) this.context).sync(record, new RecordRepository.SyncCallback() {
            @Override
            public void onComplete() {
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
        });
    }
}
