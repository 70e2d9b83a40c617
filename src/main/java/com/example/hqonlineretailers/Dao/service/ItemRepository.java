/*
 * Writes one Item to the local database through the Item DAO from DaoManager's session, using
 * RxJava 1 observables. sync loads every row via queryAll on an io thread. On the main thread it
 * then picks insert when the list is empty and update otherwise, and reports success through
 * SyncCallback. The query and write subscriptions all join one CompositeSubscription, which both
 * the success and error paths unsubscribe, so an instance can carry out only one sync. The
 * constructor also asks the activity for external storage read and write permissions.
 */
package com.example.hqonlineretailers.Dao.service;

import android.Manifest;
import android.app.Activity;

import com.example.hqonlineretailers.Dao.DaoManager;
import com.example.hqonlineretailers.Dao.entity.Item;
import com.example.hqonlineretailers.permission.PermissionRequester;

import rx.Subscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public class ItemRepository {
    /**
     * Holds the query and write subscriptions of sync; once unsubscribed it stays that way, and
     * any subscription added later is unsubscribed at once.
     */
    private CompositeSubscription subscription;
    public ItemRepository(Activity activity) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The activity receives request code 1 in its permission result; the constructor neither
        // waits for nor checks the answer.
        new PermissionRequester(permissions,1,activity).requestPermission();
        this.subscription = new CompositeSubscription();
    }
    // Inserts the item when the table is empty, otherwise updates it
    public void sync(final Item e,SyncCallback callback){
        // The whole table is loaded only to learn whether it is empty; cost grows with the row
        // count.
        // Query runs on the scheduler chosen by the first call and results arrive on the second,
        // so the callback code runs on that observing thread.
        subscription.add(queryAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Item>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query ends the whole sync without calling the callback, and
                        // unsubscribing the composite also cancels anything still attached to it.
                        subscription.unsubscribe();
                    }

                    @Override
                    public void onNext(List<Item> items) {
                        onItemsLoaded(items);
                    }

                    public void onItemsLoaded(List<Item> items) {
                        // Runs on the main thread: an empty table gives size 0 and leads to
                        // insert(e), while a table holding 3 rows leads to update(e) for the same
                        // item.
                        if (items.size() == 0) {
                            // Here e is still the Item parameter, because the Throwable e below
                            // shadows it only inside onError; the write again runs on io and
                            // reports back on the main thread.
                            subscription.add(insert(e)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Item>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            subscription.unsubscribe();
                                        }

                                        @Override
                                        public void onNext(Item item) {
                                            onItemSaved(item);
                                        }

                                        public void onItemSaved(Item item) {
                                            // Unsubscribing before the callback ends every
                                            // subscription in the composite, so this repository
                                            // accepts no further sync after the first one
                                            // succeeds.
                                            subscription.unsubscribe();
                                            callback.onComplete();
                                        }
                                    }));
                        }
                        else {
                            subscription.add(update(e)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Item>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // As on the insert path, a failed update ends without
                                            // notifying the callback.
                                            subscription.unsubscribe();
                                        }

                                        @Override
                                        public void onNext(Item item) {
                                            onItemSaved(item);
                                        }

                                        public void onItemSaved(Item item) {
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
     * Returns a deferred update of the row that matches e's key; sync subscribes to it on io.
     */
    public Observable<Item> update(Item e){
        return DaoManager.getInstance()
                .getDaoSession().getItemDao()
                .rx().update(e);
    }
    //查询数据
    public Observable<List<Item>> queryAll(){
        return DaoManager.getInstance()
                .getDaoSession().getItemDao()
                .queryBuilder()
                .rx()
                .list();
    }
    //插入数据
    public Observable<Item> insert(Item e){
        return DaoManager.getInstance()
                .getDaoSession().getItemDao()
                .rx().insert(e);
    }

    /**
     * Implemented by callers of sync; onComplete is called at most once, on the main thread, after
     * the insert or update emits, and never when a step fails.
     */
    public interface SyncCallback {
        void onComplete();
    }
}
