/*
 * Writes SearchHistory objects into the searchHistory table and reads them back by type and scene
 * flag, newest time first. The insertion adapter and the shared delete statement are built once in
 * the constructor on the database they run against. insert and deleteAll each wrap their write in
 * a transaction, while getByType borrows a pooled query, maps every cursor row to a new
 * SearchHistory, and returns the pooled objects in finally.
 */
package com.weltatix.jike.model.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import highlight.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SearchHistoryDao on the searchHistory table (id, text, type, isMyScene,
 * time); each write runs in its own transaction.
 */
public class SearchHistoryDao_Impl implements SearchHistoryDao {
    private final RoomDatabase __db;

    /**
     * Compiled once and bound anew from each SearchHistory's fields in column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key already exists is deleted and the new one
                // written. Re-saving a search therefore updates its time instead of adding a
                // second row.
                return "INSERT OR REPLACE INTO `searchHistory`(`id`,`text`,`type`,`isMyScene`,`time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                // Null strings have to go through bindNull, so each of the three string fields is
                // checked for null separately.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.text == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.text);
                }
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0. It is read back in
                // getByType as true for any nonzero value.
                stmt.bindLong(4, value.isMyScene ? 1 : 0);
                stmt.bindLong(5, value.time);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM searchHistory";
            }
        };
    }

    @Override
    public void insert(SearchHistory history) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistory.insert(history);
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
    public List<SearchHistory> getByType(String type, boolean isMyScene) {
        // Example: getByType("t", false) binds "t" and 0 and returns the rows of type t whose flag
        // is 0, with the largest time first.
        final String _sql = "SELECT * FROM searchHistory WHERE type = ? AND isMyScene = ? ORDER BY time DESC";
        // Two placeholders. The query object comes from a shared pool and goes back to it through
        // release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null type binds NULL, and in SQL the test type = NULL is never true, so the result is
        // then an empty list.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        _statement.bindLong(2, isMyScene ? 1 : 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // here instead of yielding wrong data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfIsMyScene = _cursor.getColumnIndexOrThrow("isMyScene");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            // Sized from the row count. An empty result gives an empty list, never null.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item = new SearchHistory();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.isMyScene = _cursor.getInt(_cursorIndexOfIsMyScene) != 0;
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before its query object is returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
