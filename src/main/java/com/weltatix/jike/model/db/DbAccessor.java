package com.weltatix.jike.model.db;

import app.searchhistory.SearchHistoryDao;

import com.weltatix.jike.model.bean.SearchHistoryObject;
import com.weltatix.jike.model.room.RgAppDatabase;
import com.weltatix.jike.network.DeviceUtil;

import highlight.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Written for this project from its caller (the older search history list): the saved searches of
 * one type in the app's search history store (RgAppDatabase's DAO of the given class), read a page
 * at a time newest first and cleared by type, off the main thread; results come back on it.
 */
public class DbAccessor {
    private final SearchHistoryDao dao;

    public DbAccessor(Class<SearchHistoryDao> daoClass) {
        dao = daoClass.cast(RgAppDatabase.Companion.getInstance().getPageDao());
    }

    /** The page of saved searches of the type that starts at skip. */
    public Observable<List<SearchHistoryObject>> load(String type, int skip) {
        return onMain(Observable.fromCallable(() -> {
            List<SearchHistory> rows = dao.getByType(type, false);
            List<SearchHistoryObject> page = new ArrayList<>();
            for (int i = skip; i < Math.min(rows.size(), skip + DeviceUtil.getPageSize()); i++) {
                SearchHistoryObject object = new SearchHistoryObject();
                object.id = rows.get(i).time;
                object.text = rows.get(i).text;
                object.type = rows.get(i).type;
                page.add(object);
            }
            return page;
        }));
    }

    /** Deletes the saved searches of the type; completes once they are gone. */
    public Observable<Void> clear(String type) {
        return onMain(Observable.fromCallable(() -> {
            dao.deleteByType(type, false);
            return null;
        }));
    }

    private static <T> Observable<T> onMain(Observable<T> work) {
        return work.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
