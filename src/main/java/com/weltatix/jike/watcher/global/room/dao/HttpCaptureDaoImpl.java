/*
 * Stores and reads rows of the http_capture table through Room's RoomDatabase. insert binds all
 * nineteen columns of a capture into an INSERT OR REPLACE statement inside its own transaction.
 * search runs a LIKE query on the url column and copies each cursor row into a new HttpCapture.
 * deleteAll empties the table with one SQL statement. The column order of the insert statement and
 * of bind must stay in step, and the names read in search must match the table, or these calls
 * fail at run time.
 */
package com.weltatix.jike.watcher.global.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture;

import java.util.ArrayList;
import java.util.List;

public final class HttpCaptureDaoImpl implements HttpCaptureDao {
    /**
     * The database that each of the three operations runs against and takes its transactions from.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<HttpCapture> insertAdapter;

    public HttpCaptureDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter compiles the statement from createQuery and calls bind for each inserted
        // capture. Parameter indexes start at 1, so index 1 is the id and 19 is type, in the same
        // order as the column list.
        this.insertAdapter = new EntityInsertionAdapter<HttpCapture>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with a stored row on a unique or primary key
                // replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `http_capture` (`id`,`requestTime`,`url`,`host`,`path`,`method`,`requestHeaders`,`responseHeader`,`requestContentType`,`responseContentType`,`statusCode`,`message`,`duration`,`requestContentLength`,`responseContentLength`,`responseBody`,`requestBody`,`error`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpCapture value) {
                bindText(stmt, 1, value.id);
                // Primitive fields go straight through bindLong because they cannot be null; the
                // int statusCode at index 11 widens to long without loss.
                stmt.bindLong(2, value.requestTime);
                bindText(stmt, 3, value.url);
                bindText(stmt, 4, value.host);
                bindText(stmt, 5, value.path);
                bindText(stmt, 6, value.method);
                bindText(stmt, 7, value.requestHeaders);
                bindText(stmt, 8, value.responseHeader);
                bindText(stmt, 9, value.requestContentType);
                bindText(stmt, 10, value.responseContentType);
                stmt.bindLong(11, value.statusCode);
                bindText(stmt, 12, value.message);
                stmt.bindLong(13, value.duration);
                stmt.bindLong(14, value.requestContentLength);
                stmt.bindLong(15, value.responseContentLength);
                bindText(stmt, 16, value.responseBody);
                bindText(stmt, 17, value.requestBody);
                bindText(stmt, 18, value.error);
                bindText(stmt, 19, value.type);
            }
        };
    }

    /**
     * Every text column goes through here, so a null field is written as SQL NULL with bindNull
     * instead of being handed to bindString.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(HttpCapture capture) {
        // Room's check that this blocking call is not made inside a coroutine-based transaction;
        // search and deleteAll start with the same check.
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful marks the write for commit. If insert throws, that mark is
        // never set, and the finally block still ends the transaction, which then rolls back.
        database.beginTransaction();
        try {
            insertAdapter.insert(capture);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<HttpCapture> search(String keyword) {
        // The keyword is wrapped in % on both sides, so "api" becomes %api% and an empty keyword
        // becomes %%, which matches every non-null url. A NULL url never matches, SQLite's LIKE
        // ignores ASCII case, and a % or _ in the keyword acts as a wildcard. acquire takes a
        // pooled statement with one argument slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM http_capture WHERE url LIKE '%' || ? || '%' ORDER BY requestTime DESC", 1);
        _statement.bindString(1, keyword);
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The row count pre-sizes the list; a query with no match returns an empty list, not
            // null.
            final List<HttpCapture> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HttpCapture _item = new HttpCapture();
                // Each column is looked up by name, and a missing one throws; getString returns
                // null for a NULL text cell.
                _item.id = _cursor.getString(_cursor.getColumnIndexOrThrow("id"));
                _item.requestTime = _cursor.getLong(_cursor.getColumnIndexOrThrow("requestTime"));
                _item.url = _cursor.getString(_cursor.getColumnIndexOrThrow("url"));
                _item.host = _cursor.getString(_cursor.getColumnIndexOrThrow("host"));
                _item.path = _cursor.getString(_cursor.getColumnIndexOrThrow("path"));
                _item.method = _cursor.getString(_cursor.getColumnIndexOrThrow("method"));
                _item.requestHeaders = _cursor.getString(_cursor.getColumnIndexOrThrow("requestHeaders"));
                _item.responseHeader = _cursor.getString(_cursor.getColumnIndexOrThrow("responseHeader"));
                _item.requestContentType = _cursor.getString(_cursor.getColumnIndexOrThrow("requestContentType"));
                _item.responseContentType = _cursor.getString(_cursor.getColumnIndexOrThrow("responseContentType"));
                _item.statusCode = _cursor.getInt(_cursor.getColumnIndexOrThrow("statusCode"));
                _item.message = _cursor.getString(_cursor.getColumnIndexOrThrow("message"));
                _item.duration = _cursor.getLong(_cursor.getColumnIndexOrThrow("duration"));
                _item.requestContentLength = _cursor.getLong(_cursor.getColumnIndexOrThrow("requestContentLength"));
                _item.responseContentLength = _cursor.getLong(_cursor.getColumnIndexOrThrow("responseContentLength"));
                _item.responseBody = _cursor.getString(_cursor.getColumnIndexOrThrow("responseBody"));
                _item.requestBody = _cursor.getString(_cursor.getColumnIndexOrThrow("requestBody"));
                _item.error = _cursor.getString(_cursor.getColumnIndexOrThrow("error"));
                _item.type = _cursor.getString(_cursor.getColumnIndexOrThrow("type"));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement handed back to Room's pool even when reading
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Runs straight on the writable database, outside any transaction opened here, so the
        // delete commits on its own.
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM http_capture");
    }
}
