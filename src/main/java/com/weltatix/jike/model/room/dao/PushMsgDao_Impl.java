package com.weltatix.jike.model.room.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * Room implementation of PushMsgDao on the messagePushMsg table.
 */
public class PushMsgDao_Impl implements PushMsgDao {
    private final RoomDatabase __db;

    public PushMsgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
