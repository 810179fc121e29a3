package com.weltatix.jike.mod.watcher.global.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The capture provider's database: the tables http, event and status, each keyed by _id, with the
 * columns of the watcher's own capture, event and status records.
 */
public class CaptureDbHelper extends SQLiteOpenHelper {

    public CaptureDbHelper(Context context) {
        super(context, "capture.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE http (_id INTEGER PRIMARY KEY AUTOINCREMENT, requestTime INTEGER, url TEXT, host TEXT,"
                + " path TEXT, method TEXT, requestHeaders TEXT, responseHeader TEXT, requestContentType TEXT,"
                + " responseContentType TEXT, statusCode INTEGER, message TEXT, duration INTEGER,"
                + " requestContentLength INTEGER, responseContentLength INTEGER, responseBody TEXT, requestBody TEXT,"
                + " error TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, ts INTEGER, isReadMark INTEGER)");
        db.execSQL("CREATE TABLE status (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
