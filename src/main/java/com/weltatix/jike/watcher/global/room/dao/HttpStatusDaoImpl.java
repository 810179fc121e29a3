/*
 * Keeps the database for the http_status table and offers no operation on it.
 */
package com.weltatix.jike.watcher.global.room.dao;

import androidx.room.RoomDatabase;

public final class HttpStatusDaoImpl implements HttpStatusDao {
    private final RoomDatabase database;

    public HttpStatusDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
