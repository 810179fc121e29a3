/*
 * Declares the SQLite schema of a Room database with three tables (searchHistory,
 * videoPlayPosition and mediaContext), checks an existing file against that schema on open, and
 * hands out one DAO object per table. createOpenHelper wires a RoomOpenHelper delegate into the
 * configured SQLite helper factory, and Room calls that delegate's hooks to create, validate and
 * open the file. createInvalidationTracker lists the same three tables for change notification,
 * and clearAllTables empties them in one transaction. Each DAO getter passes this database to the
 * DAO's constructor and builds the object lazily under the instance lock.
 */
package com.weltatix.jike.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.player.dao.VideoPlayPositionDao;
import app.player.dao.VideoPlayPositionDaoImpl;
import app.searchhistory.SearchHistoryDao;
import app.searchhistory.SearchHistoryDaoImpl;
import media.store.MediaContextStore;
import media.store.MediaContextStoreImpl;

/**
 * Room implementation of RgAppDatabase: the three tables its DAOs read and write, and the DAOs,
 * each created on first use.
 */
public final class RgAppDatabase_Impl extends RgAppDatabase {
    /**
     * Volatile, so a double-checked getter below sees a fully built object once another thread has
     * published it. The field is null until first requested.
     */
    private volatile MediaContextStore mediaContextStore;

    private volatile SearchHistoryDao searchHistoryDao;

    private volatile VideoPlayPositionDao videoPlayPositionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The two identical hash strings after the delegate are the identity
        // hash and the legacy hash. Room compares them with the hash stored in room_master_table,
        // and a mismatch stops the open with an error.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // searchHistory keys on the text id alone, so a second row with the same id
                // collides with the first. isMyScene and time are NOT NULL integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` TEXT NOT NULL, `text` TEXT, `type` TEXT, `isMyScene` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Composite key: one row per pair of id and type, so the same id can hold a
                // separate position under each type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `videoPlayPosition` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
                // mediaContext keys on id. ts is required, while param and audio may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mediaContext` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `param` TEXT, `audio` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps the schema hash at the fixed row id 42. INSERT OR
                // REPLACE on the next line overwrites that row, so running this again still leaves
                // a single hash row at id 42.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1e2b5303dfb629c7ad2dbf13f0de1d3f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three data tables; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `videoPlayPosition`");
                _db.execSQL("DROP TABLE IF EXISTS `mediaContext`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Room's callback list is null when no callbacks were added to the builder, hence
                // the check before each loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The base class keeps this handle as its open database. It has to be set before
                // the invalidation tracker is started on the same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what the file
                // really holds. The first table that differs ends validation with a message
                // printing both shapes, and the later tables are not checked.
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are: name, SQL type, NOT NULL, position in the primary key (0
                // when not part of it), default value, and where the definition came from.
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("isMyScene", new TableInfo.Column("isMyScene", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "searchHistory.\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsVideoPlayPosition = new HashMap<String, TableInfo.Column>(3);
                _columnsVideoPlayPosition.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 2 marks type as the second primary-key column after id, matching
                // PRIMARY KEY(`id`, `type`) in createAllTables. Changing one without the other
                // makes validation fail.
                _columnsVideoPlayPosition.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVideoPlayPosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoVideoPlayPosition = new TableInfo("videoPlayPosition", _columnsVideoPlayPosition, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingVideoPlayPosition = TableInfo.read(_db, "videoPlayPosition");
                if (!_infoVideoPlayPosition.equals(_existingVideoPlayPosition)) {
                    return new RoomOpenHelper.ValidationResult(false, "videoPlayPosition.\n"
                            + " Expected:\n" + _infoVideoPlayPosition + "\n"
                            + " Found:\n" + _existingVideoPlayPosition);
                }
                final HashMap<String, TableInfo.Column> _columnsMediaContext = new HashMap<String, TableInfo.Column>(4);
                _columnsMediaContext.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaContext.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaContext.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMediaContext.put("audio", new TableInfo.Column("audio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMediaContext = new TableInfo("mediaContext", _columnsMediaContext, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMediaContext = TableInfo.read(_db, "mediaContext");
                if (!_infoMediaContext.equals(_existingMediaContext)) {
                    return new RoomOpenHelper.ValidationResult(false, "mediaContext.\n"
                            + " Expected:\n" + _infoMediaContext + "\n"
                            + " Found:\n" + _existingMediaContext);
                }
                // All three tables matched, so a valid result needs no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1e2b5303dfb629c7ad2dbf13f0de1d3f", "1e2b5303dfb629c7ad2dbf13f0de1d3f");
        // The SQLite helper uses the database name from the configuration and sends its create,
        // upgrade and open events to the RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The configured factory decides the concrete helper class; this method only supplies its
        // configuration.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables and no views are declared. The three names are
        // the tables whose writes notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "searchHistory", "videoPlayPosition", "mediaContext");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the database allows main-thread queries,
        // because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, on a
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `searchHistory`");
            _db.execSQL("DELETE FROM `videoPlayPosition`");
            _db.execSQL("DELETE FROM `mediaContext`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended even on failure. A full WAL checkpoint then runs and its
            // cursor is closed at once, so the deletions reach the main database file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open on this connection. Otherwise VACUUM rebuilds the file to
            // give back the freed space.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MediaContextStore getMessageDao() {
        // Fast path without the lock once the store exists.
        if (mediaContextStore != null) {
            return mediaContextStore;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null build only one
            // MediaContextStoreImpl. The other two getters follow the same pattern.
            if (mediaContextStore == null) {
                mediaContextStore = new MediaContextStoreImpl(this);
            }
            return mediaContextStore;
        }
    }

    @Override
    public SearchHistoryDao getPageDao() {
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        }
        synchronized (this) {
            if (searchHistoryDao == null) {
                searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            return searchHistoryDao;
        }
    }

    @Override
    public VideoPlayPositionDao getDraftDao() {
        if (videoPlayPositionDao != null) {
            return videoPlayPositionDao;
        }
        synchronized (this) {
            if (videoPlayPositionDao == null) {
                videoPlayPositionDao = new VideoPlayPositionDaoImpl(this);
            }
            return videoPlayPositionDao;
        }
    }
}
