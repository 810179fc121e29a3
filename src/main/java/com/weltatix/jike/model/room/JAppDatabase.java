/*
 * Room database reached through a lazily built process-wide instance whose file name is fixed by
 * the user signed in when it is first built. Callers get repositories that wrap the DAOs
 * JAppDatabase_Impl supplies. After clearCache drops the instance, the next getInstance opens the
 * file of whoever is signed in at that moment.
 */
package com.weltatix.jike.model.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.text.TextUtils;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.model.room.dao.ChatDao;
import com.weltatix.jike.model.room.dao.PushMsgDao;
import com.weltatix.jike.model.room.dao.SearchHistoryDao;
import com.weltatix.jike.model.room.dao.SearchInteractTopicDao;
import com.weltatix.jike.model.room.dao.VideoPlayPositionDao;
import com.weltatix.jike.model.room.repo.ChatRepo;
import com.weltatix.jike.model.room.repo.PushMsgRepo;
import com.weltatix.jike.model.room.repo.SearchHistoryRepo;
import com.weltatix.jike.model.room.repo.SearchInteractTopicRepo;
import com.weltatix.jike.model.room.repo.VideoPlayPositionRepo;

import app.account2.AccountHelper;
import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public abstract class JAppDatabase extends RoomDatabase {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully built database;
     * clearCache resets it to null.
     */
    private volatile static JAppDatabase instance = null;

    public static JAppDatabase getInstance() {
        if (instance == null) {
            synchronized (JAppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(AppCore.getContext());
                }
            }
        }
        return instance;
    }

    private static JAppDatabase buildDatabase(Context context) {
        // When the stored schema version differs and no migration is given,
        // fallbackToDestructiveMigration drops and recreates the tables, so rows are lost instead
        // of the open failing.
        return Room.databaseBuilder(context, JAppDatabase.class, getDatabaseName())
                .fallbackToDestructiveMigration()
                .build();
    }

    // one database file per user
    private static String getDatabaseName() {
        User user = AccountHelper.getInstance().getCurrentUser();
        // A null or empty id gives "default_jike_room", and id "abc" gives "abc_jike_room";
        // getCurrentUser must return a user here.
        String name = TextUtils.isEmpty(user.id()) ? "default" : user.id();
        return name + "_jike_room";
    }

    /**
     * Runs on a background thread: empties four tables of getInstance (opened anew when an earlier
     * clear has reset it), then nulls instance so the next getInstance builds again. Push messages
     * are not deleted.
     */
    public void clearCache() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            JAppDatabase old = getInstance();
            old.getSearchInteractTopicDao().deleteAll();
            old.getSearchHistoryDao().deleteAll();
            old.getVideoPlayPositionDao().deleteAll();
            old.getChatDao().deleteAll();
            // Cleared before close, so getInstance calls from this point build a fresh database
            // instead of receiving the one being closed.
            instance = null;
            old.close();
        }).compose(RxUtils.ioTransformer()).subscribe();
    }


    /**
     * Each repo getter wraps the DAO that JAppDatabase_Impl creates once per database instance.
     */
    public SearchInteractTopicRepo getSearchInteractTopicRepo() {
        return SearchInteractTopicRepo.create(getSearchInteractTopicDao());
    }

    public SearchHistoryRepo getSearchHistoryRepo() {
        return SearchHistoryRepo.create(getSearchHistoryDao());
    }

    public VideoPlayPositionRepo getVideoPlayPositionRepo() {
        return VideoPlayPositionRepo.create(getVideoPlayPositionDao());
    }

    public PushMsgRepo getPushMsgRepo() {
        return PushMsgRepo.create(getPushMsgDao());
    }

    public ChatRepo getChatRepo() {
        return ChatRepo.create(getChatDao());
    }

    /**
     * Package-private, and implemented by JAppDatabase_Impl, where each returns one lazily created
     * DAO per instance.
     */
    abstract SearchInteractTopicDao getSearchInteractTopicDao();

    abstract SearchHistoryDao getSearchHistoryDao();

    abstract VideoPlayPositionDao getVideoPlayPositionDao();

    abstract PushMsgDao getPushMsgDao();

    abstract ChatDao getChatDao();
}
