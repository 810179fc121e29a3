/*
 * Room cache database kept as a lazily built singleton in one fixed file, jike_cache.db, which is
 * shared by every user, unlike the per-user JAppDatabase. clearCache empties its cache table in
 * the background and resets the singleton.
 */
package com.weltatix.jike.model.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.model.room.dao.CacheDao;
import com.weltatix.jike.model.room.repo.CacheRepo;

import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public abstract class JCacheDatabase extends RoomDatabase {

    private volatile static JCacheDatabase instance = null;

    public static JCacheDatabase getInstance() {
        if (instance == null) {
            synchronized (JCacheDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(AppCore.getContext());
                }
            }
        }
        return instance;
    }

    private static JCacheDatabase buildDatabase(Context context) {
        // Same destructive fallback as JAppDatabase, so a schema version change without a
        // migration drops the cached rows.
        return Room.databaseBuilder(context, JCacheDatabase.class, "jike_cache.db")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Empties the cache table of getInstance (opened anew when an earlier clear has reset it) in
     * the background, then nulls instance so the next getInstance rebuilds it.
     */
    public void clearCache() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            JCacheDatabase old = getInstance();
            old.getCacheDao().deleteAll();
            // Reset before close, so later getInstance calls build a new database instead of
            // returning the closed one.
            instance = null;
            old.close();
        }).compose(RxUtils.ioTransformer()).subscribe();
    }

    public CacheRepo getCacheRepo() {
        return CacheRepo.create(getCacheDao());
    }

    abstract CacheDao getCacheDao();

}
