/*
 * Room database implementation for a single table, `entry`, at schema version 1. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates that table, then
 * passes it as the callback to the SQLite open helper factory from the configuration. onOpen
 * stores the opened database and starts invalidation tracking before user callbacks run.
 * dynamicEntryDao lazily builds one EntryDaoImpl bound to this database, and clearAllTables
 * empties the table in a Room transaction. No auto-migrations or specs are declared, and the
 * converters the DAO needs are reported under its interface.
 */
package com.weltatix.jike.bu.dynamicentries.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;


import entries.MeEntryListProvider;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DynamicEntryDatabase_Impl extends DynamicEntryDatabase {
    /**
     * Holds the one DAO instance; volatile so a thread that reads it outside the lock in
     * dynamicEntryDao sees a fully built object.
     */
    private volatile MeEntryListProvider entryDao;

    @Override
    public MeEntryListProvider dynamicEntryDao() {
        // Fast path without locking once the DAO exists; the null check is repeated inside the
        // lock so two racing callers still create only one EntryDaoImpl.
        if (entryDao != null) return entryDao;
        synchronized (this) {
            if (entryDao == null) {
                entryDao = new EntryDaoImpl(this);
            }
            return entryDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String,String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> views = new HashMap<>(0);
        // Only `entry` is tracked, with no shadow tables or views, so only writes to that table
        // notify observers.
        return new InvalidationTracker(this, shadowTables, views, "entry");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is handed to RoomOpenHelper, which compares it with the file's stored version
        // to choose between creation, migration or destructive recreation.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `entry` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `markUpdatedAt` INTEGER NOT NULL, `markForFirstInstall` INTEGER NOT NULL, `clickedUpdateAt` INTEGER NOT NULL, `isFirstInstall` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Row 42 of room_master_table keeps the schema hash, which RoomOpenHelper checks
                // on later opens against the hash passed with this delegate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '242f23da1c7020e068ffde6bbb9d67a5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only `entry`, then tells each registered callback that its data was lost
                // through a destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `entry`");
                if (DynamicEntryDatabase_Impl.this.mCallbacks != null) {
                    int size = DynamicEntryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (DynamicEntryDatabase_Impl.this.mCallbacks != null) {
                    int size = DynamicEntryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored and the invalidation tracker initialised before user
                // onOpen callbacks run, so those callbacks can already query and observe changes.
                DynamicEntryDatabase_Impl.this.mDatabase = db;
                DynamicEntryDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (DynamicEntryDatabase_Impl.this.mCallbacks != null) {
                    int size = DynamicEntryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Runs after migrations to remove Room's FTS content-sync triggers from the
                // migrated database.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of `entry`: eight non-null columns with no defaults, `id` the
                // only primary-key column at position 1, and no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsEntry = new HashMap<String, TableInfo.Column>(8);
                _columnsEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsEntry.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                _columnsEntry.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsEntry.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                _columnsEntry.put("markUpdatedAt", new TableInfo.Column("markUpdatedAt", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("markForFirstInstall", new TableInfo.Column("markForFirstInstall", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("clickedUpdateAt", new TableInfo.Column("clickedUpdateAt", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("isFirstInstall", new TableInfo.Column("isFirstInstall", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntry = new TableInfo("entry", _columnsEntry, _foreignKeysEntry, _indicesEntry);
                // TableInfo.read reads the real table from SQLite, and any difference in a
                // column's type, nullability or key position makes equals false.
                final TableInfo _existingEntry = TableInfo.read(db, "entry");
                if (!_infoEntry.equals(_existingEntry)) {
                    // The message names the entity class and prints both schemas, and Room refuses
                    // to open a file whose table does not match.
                    return new RoomOpenHelper.ValidationResult(false, "entry(com.weltatix.jike.library.data.server.meta.configs.MeEntry).\n"
                            + " Expected:\n" + _infoEntry + "\n"
                            + " Found:\n" + _existingEntry);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "242f23da1c7020e068ffde6bbb9d67a5", "cbf7cb1b2105bab13a60f9c0e22a68e9");
        // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events from
        // the factory's helper are routed through the delegate above; the file name comes from the
        // configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread because it blocks on writes and a VACUUM.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes rows but keeps the table and schema; the transaction is marked successful
            // only if the delete returns normally.
            _db.execSQL("DELETE FROM `entry`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the changes into the main
            // file and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is
            // still open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
        // No auto-migrations exist, so the spec map is ignored and an empty list is returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes its implementation reports, so Room can
        // match them against the converters supplied when the database was built.
        _typeConvertersMap.put(MeEntryListProvider.class, EntryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
