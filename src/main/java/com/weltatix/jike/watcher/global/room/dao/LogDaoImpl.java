/*
 * Runs the log table's keyword search with one query that matches the keyword inside either the
 * tag or the message. Each cursor row becomes a new LogEntity. The cursor and the pooled statement
 * are released in the finally block whether reading succeeds or throws.
 */
package com.weltatix.jike.watcher.global.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.weltatix.jike.watcher.global.room.domain.LogEntity;

import java.util.ArrayList;
import java.util.List;

public final class LogDaoImpl implements LogDao {
    private final RoomDatabase database;

    public LogDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<LogEntity> search(String keyword) {
        // The keyword fills both placeholders. "net" therefore matches a line tagged "Network",
        // since LIKE ignores ASCII case, as well as one whose message contains "net". An empty
        // keyword matches every line whose tag or message is non-null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM log WHERE tag LIKE '%' || ? || '%' OR message LIKE '%' || ? || '%' ORDER BY ts DESC", 2);
        _statement.bindString(1, keyword);
        _statement.bindString(2, keyword);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<LogEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LogEntity _item = new LogEntity();
                // Columns are looked up by name, and a missing one throws; a NULL tag, message or
                // error reads back as null.
                _item.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
                _item.tag = _cursor.getString(_cursor.getColumnIndexOrThrow("tag"));
                _item.message = _cursor.getString(_cursor.getColumnIndexOrThrow("message"));
                _item.priority = _cursor.getInt(_cursor.getColumnIndexOrThrow("priority"));
                _item.error = _cursor.getString(_cursor.getColumnIndexOrThrow("error"));
                _item.ts = _cursor.getLong(_cursor.getColumnIndexOrThrow("ts"));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
