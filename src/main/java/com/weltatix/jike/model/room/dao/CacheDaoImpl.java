/*
 * Empties the cache table through one SharedSQLiteStatement that is compiled on first use and
 * reused across calls. Each deleteAll borrows the statement, runs the delete in a transaction and
 * hands the statement back.
 */
package com.weltatix.jike.model.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

/**
 * Room implementation of CacheDao on the cache table.
 */
public class CacheDaoImpl implements CacheDao {
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM cache";
            }
        };
    }

    @Override
    public void deleteAll() {
        // acquire reuses the compiled statement when no other caller holds it; otherwise it
        // prepares a fresh one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction has ended, even on failure, so the next call can
            // reuse the statement.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
