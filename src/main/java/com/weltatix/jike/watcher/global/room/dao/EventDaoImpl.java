/*
 * Runs the EventDao SQL by hand against the RoomDatabase. search binds the mark flag and keyword
 * to a pooled statement and maps each cursor row into a new Event, reading columns by name. It
 * then releases both the cursor and the statement. deleteAll runs its DELETE directly on the
 * writable database.
 */
package com.weltatix.jike.watcher.global.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.weltatix.jike.watcher.global.room.domain.Event;

import java.util.ArrayList;
import java.util.List;

public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<Event> search(String keyword, boolean mark) {
        // The statement comes from Room's pool with room for 2 arguments, and is returned to the
        // pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE isReadMark = ? AND content LIKE '%' || ? || '%' ORDER BY ts DESC", 2);
        // SQLite holds the flag as an integer, so true is bound as 1 and false as 0.
        _statement.bindLong(1, mark ? 1 : 0);
        // The keyword is wrapped in % inside the SQL, so a % or _ typed into it also acts as a
        // wildcard.
        _statement.bindString(2, keyword);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Sized to the row count, so the list does not grow during the loop.
            final List<Event> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Event _item = new Event();
                _item.id = _cursor.getLong(_cursor.getColumnIndexOrThrow("id"));
                _item.content = _cursor.getString(_cursor.getColumnIndexOrThrow("content"));
                _item.ts = _cursor.getLong(_cursor.getColumnIndexOrThrow("ts"));
                // Any nonzero value reads as marked.
                _item.isReadMark = _cursor.getInt(_cursor.getColumnIndexOrThrow("isReadMark")) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Removes every row at once and reports no count.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM event");
    }
}
