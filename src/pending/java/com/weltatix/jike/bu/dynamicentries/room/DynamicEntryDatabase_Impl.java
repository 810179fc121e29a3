package com.weltatix.jike.bu.dynamicentries.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import entries.EntryDaoImpl;
import entries.MeEntryListProvider;

import h3.f_2;

import j3.g_2;
import j3.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens the single-table `entry` database and hands out its one DAO, which is created lazily and
 * shared by all callers.
 */
public final class DynamicEntryDatabase_Impl extends DynamicEntryDatabase {
    /**
     * Volatile so that a thread reading it outside the lock never sees a partly constructed DAO.
     */
    private volatile MeEntryListProvider entryDao;

    @Override
    public MeEntryListProvider dynamicEntryDao2() {
        // Once the DAO is set, it is returned without taking the lock. The second null check
        // inside the lock stops two racing first callers from building two instances.
        if (entryDao != null) return entryDao;
        synchronized (this) {
            if (entryDao == null) {
                entryDao = new EntryDaoImpl(this);
            }
            return entryDao;
        }
    }

    @Override
    protected InvalidationTracker g() {
        HashMap<String,String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> views = new HashMap<>(0);
        // Only `entry` is watched for changes. A table added to the schema must also be listed
        // here.
        return new InvalidationTracker(this, shadowTables, views, "entry");
    }

    @Override
    protected h_2 h(DatabaseConfiguration configuration) {
        // The version given here is 1. It must be raised, with a migration, whenever the schema
        // below changes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(g_2 db) {
                db.s("CREATE TABLE IF NOT EXISTS `entry` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `markUpdatedAt` INTEGER NOT NULL, `markForFirstInstall` INTEGER NOT NULL, `clickedUpdateAt` INTEGER NOT NULL, `isFirstInstall` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must stay identical to the first hash passed to RoomOpenHelper
                // below. Otherwise an existing file is taken to hold a different schema.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '242f23da1c7020e068ffde6bbb9d67a5')");
            }

            @Override
            public void b(g_2 db) {
                db.s("DROP TABLE IF EXISTS `entry`");
                if (DynamicEntryDatabase_Impl.this.h != null) {
                    int size = DynamicEntryDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.h.get(i).b(db);
                    }
                }
            }

            @Override
            protected void c(g_2 db) {
                if (DynamicEntryDatabase_Impl.this.h != null) {
                    int size = DynamicEntryDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                DynamicEntryDatabase_Impl.this.a_5 = db;
                DynamicEntryDatabase_Impl.this.w(db);
                if (DynamicEntryDatabase_Impl.this.h != null) {
                    int size = DynamicEntryDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        DynamicEntryDatabase_Impl.this.h.get(i).c(db);
                    }
                }
            }

            @Override
            public void e(g_2 db) {
            }

            @Override
            public void f(g_2 db) {
                h3.c_2.b(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(g_2 db) {
                // The expected shape of `entry`. Each column must mirror the CREATE TABLE
                // statement: same name, type and NOT NULL flag, with only `id` marked 1 as the
                // primary key.
                final HashMap<String, h3.f_2.a_2> _columnsEntry = new HashMap<String, h3.f_2.a_2>(8);
                _columnsEntry.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsEntry.put("text", new f_2.a_2("text", "TEXT", true, 0, null, 1));
                _columnsEntry.put("url", new f_2.a_2("url", "TEXT", true, 0, null, 1));
                _columnsEntry.put("icon", new f_2.a_2("icon", "TEXT", true, 0, null, 1));
                _columnsEntry.put("markUpdatedAt", new f_2.a_2("markUpdatedAt", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("markForFirstInstall", new f_2.a_2("markForFirstInstall", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("clickedUpdateAt", new f_2.a_2("clickedUpdateAt", "INTEGER", true, 0, null, 1));
                _columnsEntry.put("isFirstInstall", new f_2.a_2("isFirstInstall", "INTEGER", true, 0, null, 1));
                // There are no foreign keys or indices here, matching the CREATE statement. Adding
                // either there needs the same addition here.
                final HashSet<f_2.b_2> _foreignKeysEntry = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesEntry = new HashSet<f_2.d_2>(0);
                final f_2 _infoEntry = new f_2("entry", _columnsEntry, _foreignKeysEntry, _indicesEntry);
                final f_2 _existingEntry = f_2.a(db, "entry");
                // On any mismatch, validation fails. The message prints both the expected and the
                // found layout so the difference can be read off directly.
                if (!_infoEntry.equals(_existingEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "entry(com.weltatix.jike.library.data.server.meta.configs.MeEntry).\n"
                            + " Expected:\n" + _infoEntry + "\n"
                            + " Found:\n" + _existingEntry);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "242f23da1c7020e068ffde6bbb9d67a5", "cbf7cb1b2105bab13a60f9c0e22a68e9");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(openHelper)
                .a();
        final h_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<g3.b_2> j(final Map<Class<? extends g3.a_2>, g3.a_2> _autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends g3.a_2>> p() {
        final HashSet<Class<? extends g3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g3.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every DAO this database exposes is listed with the converters its implementation
        // requires. A new DAO needs an entry here too.
        _typeConvertersMap.put(MeEntryListProvider.class, EntryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
