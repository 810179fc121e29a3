/*
 * Builds the Room SQLite open helper for the single-table cache database and hands out its DAO.
 * createOpenHelper wraps a delegate that creates, drops and checks the `cache` table in a
 * RoomOpenHelper, then asks the factory in the DatabaseConfiguration for the real helper, which
 * calls back into the delegate as the file is created, opened or migrated. onOpen stores the
 * connection in mDatabase and starts the invalidation tracker, which watches the same `cache`
 * table named in createInvalidationTracker.
 */
package com.weltatix.jike.model.room;

import com.weltatix.jike.model.room.dao.CacheDao;
import com.weltatix.jike.model.room.dao.CacheDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Implementation of {@link JCacheDatabase}
 */
public class JCacheDatabase_Impl extends JCacheDatabase {
    /**
     * Created lazily by getCacheDao; volatile so a thread that skips the lock still sees a fully
     * built DAO.
     */
    private volatile CacheDao _cacheDao;

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
        // Delegate(2) declares schema version 2; the first string after the delegate equals the
        // value createAllTables writes to room_master_table, and RoomOpenHelper compares the two
        // when the file opens.
        android.arch.persistence.room.RoomOpenHelper _openHelper = new android.arch.persistence.room.RoomOpenHelper(config, new android.arch.persistence.room.RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // cacheKey is the NOT NULL primary key, so each key holds at most one row;
                // cacheContent may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`cacheKey` TEXT NOT NULL, `cacheContent` TEXT, PRIMARY KEY(`cacheKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"48409b92bebbd91b105f47a2ec586125\")");
            }

            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `cache`");
            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null)
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                        mCallbacks.get(_i).onCreate(_db);
            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Set first, so the tracker setup and every callback below see this connection as
                // the current database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null)
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                        mCallbacks.get(_i).onOpen(_db);
            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Builds the expected shape of `cache` and compares it with what TableInfo.read
                // finds in the file; any difference throws, e.g. a cacheKey that is nullable or
                // not at primary-key position 1 would not equal the expected Column("cacheKey",
                // "TEXT", true, 1).
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCache = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
                _columnsCache.put("cacheKey", new android.arch.persistence.room.util.TableInfo.Column("cacheKey", "TEXT", true, 1));
                _columnsCache.put("cacheContent", new android.arch.persistence.room.util.TableInfo.Column("cacheContent", "TEXT", false, 0));
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCache = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCache = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
                final android.arch.persistence.room.util.TableInfo _infoCache = new android.arch.persistence.room.util.TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
                final android.arch.persistence.room.util.TableInfo _existingCache = android.arch.persistence.room.util.TableInfo.read(_db, "cache");
                if (!_infoCache.equals(_existingCache)) {
                    throw new IllegalStateException("Migration didn't properly handle cache(com.weltatix.jike.data.client.JCache).\n"
                            + " Expected:\n" + _infoCache + "\n"
                            + " Found:\n" + _existingCache);
                }
            }
        }, "48409b92bebbd91b105f47a2ec586125", "7de616b14b7669d0cda44284326061ec");
        final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk I/O, so a call from the main thread is rejected before any
        // work starts.
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The DELETE runs inside a transaction; endTransaction in finally commits only if
        // setTransactionSuccessful was reached, otherwise the delete is rolled back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        return new android.arch.persistence.room.InvalidationTracker(this, "cache");
    }

    @Override
    CacheDao getCacheDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from each creating a CacheDaoImpl.
        if (_cacheDao != null) {
            return _cacheDao;
        } else {
            synchronized (this) {
                if (_cacheDao == null) {
                    _cacheDao = new CacheDaoImpl(this);
                }
                return _cacheDao;
            }
        }
    }
}
