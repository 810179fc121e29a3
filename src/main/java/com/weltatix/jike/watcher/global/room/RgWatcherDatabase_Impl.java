/*
 * Implements the Room database over four tables, event, http_capture, http_status and log, at
 * schema version 10. createOpenHelper gives Room a delegate that creates, drops and checks those
 * tables, then wraps it in the SQLite open helper from the configuration. The delegate's onOpen
 * stores the opened database and starts the invalidation tracker, which watches the same four
 * tables. clearAllTables empties all four in one transaction. Each DAO getter builds its DAO on
 * the first call and returns that one instance afterwards, using double-checked locking on this
 * database object.
 */
package com.weltatix.jike.watcher.global.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.weltatix.jike.watcher.global.room.dao.EventDao;
import com.weltatix.jike.watcher.global.room.dao.EventDaoImpl;
import com.weltatix.jike.watcher.global.room.dao.HttpCaptureDao;
import com.weltatix.jike.watcher.global.room.dao.HttpCaptureDaoImpl;
import com.weltatix.jike.watcher.global.room.dao.HttpStatusDao;
import com.weltatix.jike.watcher.global.room.dao.HttpStatusDaoImpl;
import com.weltatix.jike.watcher.global.room.dao.LogDao;
import com.weltatix.jike.watcher.global.room.dao.LogDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class RgWatcherDatabase_Impl extends RgWatcherDatabase {
    /**
     * Each DAO field starts null and is set at most once, inside synchronized(this) in its getter;
     * volatile lets the unlocked first check in the getter see a fully built DAO written by
     * another thread.
     */
    private volatile EventDao eventDao;

    private volatile HttpCaptureDao httpCaptureDao;

    private volatile HttpStatusDao httpStatusDao;

    private volatile LogDao logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares version 10 with the version stored in the file to decide whether
        // to create, migrate or just open. The first string after the delegate must match the hash
        // stored in room_master_table, and the second string is also accepted; otherwise Room
        // refuses to open an existing file.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and nullability here must match validateMigration exactly: id is
                // the autoincrement key, content may be null, and ts and isReadMark are required
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `ts` INTEGER NOT NULL, `isReadMark` INTEGER NOT NULL)");
                // Unlike the other tables, http_capture is keyed on a TEXT id that SQLite does not
                // generate, so every inserted row must bring its own id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `http_capture` (`id` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, `url` TEXT, `host` TEXT, `path` TEXT, `method` TEXT, `requestHeaders` TEXT, `responseHeader` TEXT, `requestContentType` TEXT, `responseContentType` TEXT, `statusCode` INTEGER NOT NULL, `message` TEXT, `duration` INTEGER NOT NULL, `requestContentLength` INTEGER NOT NULL, `responseContentLength` INTEGER NOT NULL, `responseBody` TEXT, `requestBody` TEXT, `error` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `http_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `message` TEXT NOT NULL, `priority` INTEGER NOT NULL, `error` TEXT, `ts` INTEGER NOT NULL)");
                // room_master_table holds a single row, id 42, with the schema hash; INSERT OR
                // REPLACE on that fixed id keeps it to one row when the schema is created again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cecfb886b6adda8c9113216edb8c28ea\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table stays, and
                // createAllTables rewrites its hash row when the schema is rebuilt.
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                _db.execSQL("DROP TABLE IF EXISTS `http_capture`");
                _db.execSQL("DROP TABLE IF EXISTS `http_status`");
                _db.execSQL("DROP TABLE IF EXISTS `log`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no database callbacks were registered, so both onCreate
                // and onOpen check before looping; callbacks run in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is initialised and before
                // callbacks run, so both can already use it.
                mDatabase = _db;
                // Starts change tracking on the tables named in createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Runs after a migration. For each table it builds the expected TableInfo, reads
                // the real one with TableInfo.read, and throws IllegalStateException with both
                // descriptions at the first table that differs. Column takes a name, a type, a
                // not-null flag and a primary key position, so id has position 1 and every other
                // column has 0.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsEvent.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsEvent.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
                _columnsEvent.put("isReadMark", new TableInfo.Column("isReadMark", "INTEGER", true, 0));
                // No foreign keys or indices are expected, so a migration that leaves an index on
                // event makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(_db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    throw new IllegalStateException("Migration didn't properly handle event(com.weltatix.jike.watcher.global.room.domain.Event).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent);
                }
                // The capacity 19 is http_capture's column count; every column in its CREATE
                // statement needs a matching entry here.
                final HashMap<String, TableInfo.Column> _columnsHttpCapture = new HashMap<String, TableInfo.Column>(19);
                _columnsHttpCapture.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsHttpCapture.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0));
                _columnsHttpCapture.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsHttpCapture.put("host", new TableInfo.Column("host", "TEXT", false, 0));
                _columnsHttpCapture.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                _columnsHttpCapture.put("method", new TableInfo.Column("method", "TEXT", false, 0));
                _columnsHttpCapture.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", false, 0));
                _columnsHttpCapture.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", false, 0));
                _columnsHttpCapture.put("requestContentType", new TableInfo.Column("requestContentType", "TEXT", false, 0));
                _columnsHttpCapture.put("responseContentType", new TableInfo.Column("responseContentType", "TEXT", false, 0));
                _columnsHttpCapture.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0));
                _columnsHttpCapture.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsHttpCapture.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsHttpCapture.put("requestContentLength", new TableInfo.Column("requestContentLength", "INTEGER", true, 0));
                _columnsHttpCapture.put("responseContentLength", new TableInfo.Column("responseContentLength", "INTEGER", true, 0));
                _columnsHttpCapture.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0));
                _columnsHttpCapture.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0));
                _columnsHttpCapture.put("error", new TableInfo.Column("error", "TEXT", false, 0));
                _columnsHttpCapture.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHttpCapture = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHttpCapture = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHttpCapture = new TableInfo("http_capture", _columnsHttpCapture, _foreignKeysHttpCapture, _indicesHttpCapture);
                final TableInfo _existingHttpCapture = TableInfo.read(_db, "http_capture");
                if (!_infoHttpCapture.equals(_existingHttpCapture)) {
                    throw new IllegalStateException("Migration didn't properly handle http_capture(com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture).\n"
                            + " Expected:\n" + _infoHttpCapture + "\n"
                            + " Found:\n" + _existingHttpCapture);
                }
                final HashMap<String, TableInfo.Column> _columnsHttpStatus = new HashMap<String, TableInfo.Column>(2);
                _columnsHttpStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsHttpStatus.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHttpStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHttpStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHttpStatus = new TableInfo("http_status", _columnsHttpStatus, _foreignKeysHttpStatus, _indicesHttpStatus);
                final TableInfo _existingHttpStatus = TableInfo.read(_db, "http_status");
                if (!_infoHttpStatus.equals(_existingHttpStatus)) {
                    throw new IllegalStateException("Migration didn't properly handle http_status(com.weltatix.jike.watcher.global.room.domain.HttpStatus).\n"
                            + " Expected:\n" + _infoHttpStatus + "\n"
                            + " Found:\n" + _existingHttpStatus);
                }
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(6);
                _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLog.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
                // message is the only required TEXT column in log, matching its NOT NULL in
                // createAllTables; tag and error may be null.
                _columnsLog.put("message", new TableInfo.Column("message", "TEXT", true, 0));
                _columnsLog.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsLog.put("error", new TableInfo.Column("error", "TEXT", false, 0));
                _columnsLog.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLog = new TableInfo("log", _columnsLog, _foreignKeysLog, _indicesLog);
                final TableInfo _existingLog = TableInfo.read(_db, "log");
                if (!_infoLog.equals(_existingLog)) {
                    throw new IllegalStateException("Migration didn't properly handle log(com.weltatix.jike.watcher.global.room.domain.LogEntity).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
            }
        }, "cecfb886b6adda8c9113216edb8c28ea", "00f6269525aaf4f91c7e8ada40b53b65");
        // The delegate-backed RoomOpenHelper becomes the callback of a platform open helper, built
        // by the configured factory under the configured database name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Room's check throws here when this is called on the main thread, unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All four deletes share one transaction. If any execSQL throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls back every delete.
        try {
            super.beginTransaction();
            // No foreign keys link these tables, so the order of the deletes does not matter.
            _db.execSQL("DELETE FROM `event`");
            _db.execSQL("DELETE FROM `http_capture`");
            _db.execSQL("DELETE FROM `http_status`");
            _db.execSQL("DELETE FROM `log`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must cover the same tables as createAllTables; observers of a table left out
        // here would not be told about its changes.
        return new InvalidationTracker(this, "event","http_capture","http_status","log");
    }

    /**
     * Returns the EventDao. The second null check inside the lock stops two threads that both saw
     * null from each building a DAO.
     */
    @Override
    public EventDao getPrimaryDao() {
        if (eventDao != null) {
            return eventDao;
        } else {
            synchronized(this) {
                if(eventDao == null) {
                    eventDao = new EventDaoImpl(this);
                }
                return eventDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the single HttpCaptureDao.
     */
    @Override
    public HttpCaptureDao getSecondaryDao() {
        if (httpCaptureDao != null) {
            return httpCaptureDao;
        } else {
            synchronized(this) {
                if(httpCaptureDao == null) {
                    httpCaptureDao = new HttpCaptureDaoImpl(this);
                }
                return httpCaptureDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the single HttpStatusDao.
     */
    @Override
    public HttpStatusDao getConfigDao() {
        if (httpStatusDao != null) {
            return httpStatusDao;
        } else {
            synchronized(this) {
                if(httpStatusDao == null) {
                    httpStatusDao = new HttpStatusDaoImpl(this);
                }
                return httpStatusDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the single LogDao.
     */
    @Override
    public LogDao getCacheDao() {
        if (logDao != null) {
            return logDao;
        } else {
            synchronized(this) {
                if(logDao == null) {
                    logDao = new LogDaoImpl(this);
                }
                return logDao;
            }
        }
    }
}
