/*
 * Saves and reads back one play position per pair of video id and type, mapping between TypedRef
 * and the id, type and position columns. insert writes through an insertion adapter inside a
 * transaction. findPosition reads the first matching row into a new TypedRef, and deleteAll
 * empties the table with a reused statement.
 */
package com.weltatix.jike.model.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import video.preview.TypedRef;

/**
 * Room implementation of VideoPlayPositionDao on the videoPlayPosition table (id, type, position).
 */
public class VideoPlayPositionDao_Impl implements VideoPlayPositionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfVideoPlayPosition;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VideoPlayPositionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoPlayPosition = new EntityInsertionAdapter<TypedRef>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE keys on the id and type pair, so saving again for the same video and
                // type overwrites the old position.
                return "INSERT OR REPLACE INTO `videoPlayPosition`(`id`,`type`,`position`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TypedRef value) {
                // id and type are bound as strings with no null branch, so a TypedRef is expected
                // to carry both. Its timestamp fills the position column.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getType());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM videoPlayPosition";
            }
        };
    }

    @Override
    public void insert(TypedRef position) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoPlayPosition.insert(position);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public TypedRef findPosition(String type, String id) {
        // The method takes type first, but the SQL names id first, so placeholder 1 gets id and
        // placeholder 2 gets type.
        final String _sql = "SELECT * FROM videoPlayPosition WHERE id = ? AND type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // moveToFirst is false on an empty result, which gives the null return; otherwise only
            // the first row is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Builds the TypedRef as (id, type, position), the reverse of findPosition's argument
            // order. For example, findPosition("v", "a1") reads the row with id a1 and type v.
            return new TypedRef(_cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                    _cursor.getString(_cursor.getColumnIndexOrThrow("type")),
                    _cursor.getLong(_cursor.getColumnIndexOrThrow("position")));
        } finally {
            // Closed and released even when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
