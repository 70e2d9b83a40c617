/*
 * Writes one Record to the local database through the Record DAO from DaoManager's session, with
 * RxJava 1 observables. sync reads all rows through queryAll on an io thread, then on the main
 * thread inserts the record if the table was empty or updates it otherwise. It reports success
 * through SyncCallback. Every subscription of a sync goes into a single CompositeSubscription that
 * is unsubscribed on success and on error, so each instance completes only one sync. Constructing
 * the repository also asks the activity for external storage read and write permissions.
 */
package com.example.hqonlineretailers.Dao.service;

import android.Manifest;
import android.app.Activity;

import com.example.hqonlineretailers.Dao.DaoManager;
import com.example.hqonlineretailers.Dao.entity.Record;
import com.example.hqonlineretailers.permission.PermissionRequester;

import rx.Subscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class RecordRepository {

    /**
     * Shared by every step of sync; after its first unsubscribe, subscriptions added to it are
     * cancelled immediately.
     */
    private CompositeSubscription subscription;

    public RecordRepository(Activity activity) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks with request code 1, which the activity sees in its permission result; the outcome
        // is not checked here.
        new PermissionRequester(permissions,1,activity).requestPermission();
        this.subscription = new CompositeSubscription();
    }

    /**
     * Returns a deferred insert that emits the stored record once subscribed; sync uses it only
     * for an empty table.
     */
    public Observable<Record> insert(Record e){
        return DaoManager.getInstance()
                .getDaoSession().getRecordDao()
                .rx()
                .insert(e);
    }

    // Inserts the record when the table is empty, otherwise updates it
    public void sync(final Record e,SyncCallback callback){
        // The full table is read just to learn whether it is empty; the read runs on io and the
        // decision is made on the main thread.
        subscription.add(queryAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Record>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query cancels the whole sync, and the callback is never told.
                        subscription.unsubscribe();
                    }

                    @Override
                    public void onNext(List<Record> items) {
                        onRecordsLoaded(items);
                    }

                    public void onRecordsLoaded(List<Record> items) {
                        // For example, zero loaded rows choose insert(e), while any count such as
                        // 5 chooses update(e).
                        if (items.size() == 0) {
                            subscription.add(insert(e)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Record>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            subscription.unsubscribe();
                                        }

                                        @Override
                                        public void onNext(Record item) {
                                            onRecordSaved(item);
                                        }

                                        public void onRecordSaved(Record item) {
                                            // Cancelling the composite first means the callback
                                            // runs after all work is released, and later sync
                                            // calls on this instance are unsubscribed as soon as
                                            // they are added.
                                            subscription.unsubscribe();
                                            callback.onComplete();
                                        }
                                    }));
                        }
                        else {
                            subscription.add(update(e)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Record>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed update, like a failed insert, finishes
                                            // silently without the callback.
                                            subscription.unsubscribe();
                                        }

                                        @Override
                                        public void onNext(Record item) {
                                            onRecordSaved(item);
                                        }

                                        public void onRecordSaved(Record item) {
                                            subscription.unsubscribe();
                                            callback.onComplete();
                                        }
                                    })
                            );
                        }
                    }

                })

        );
    }
    /**
     * Deferred removal of every Record row, whose Void type carries no data; sync does not use it.
     */
    public Observable<Void> deleteAll(){
        return DaoManager.getInstance()
                .getDaoSession().getRecordDao()
                .rx().deleteAll();
    }
    /**
     * Returns a deferred update of the row whose key matches e; sync runs it on io.
     */
    public Observable<Record> update(Record e){
        return DaoManager.getInstance()
                .getDaoSession().getRecordDao()
                .rx().update(e);
    }

    /**
     * The query has no conditions and loads every Record row into memory, so the cost grows with
     * the table size.
     */
    public Observable<List<Record>> queryAll(){
        return DaoManager.getInstance()
                .getDaoSession().getRecordDao()
                .queryBuilder()
                .rx()
                .list();
    }


    /**
     * onComplete runs at most once, on the main thread, after a successful insert or update, and
     * is skipped on any error.
     */
    public interface SyncCallback {
        void onComplete();
    }
}
