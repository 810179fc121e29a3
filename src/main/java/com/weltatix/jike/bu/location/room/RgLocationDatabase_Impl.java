/*
 * Room database implementation for three tables, country, province and city, at schema version 3,
 * where each province refers to a country code and each city to a province code by foreign key.
 * Each DAO accessor lazily builds one implementation bound to this database. createOpenHelper
 * supplies a RoomOpenHelper delegate that creates, drops, opens and validates all three tables and
 * turns on foreign-key enforcement on each open. It then passes the helper as the callback to the
 * configured SQLite open helper factory. clearAllTables empties the tables in one transaction and
 * then compacts the file.
 */
package com.weltatix.jike.bu.location.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import region.CityDao;
import region.CityDaoImpl;
import region.CountryDao;
import region.CountryDaoImpl;
import region.ProvinceDao;
import region.ProvinceDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RgLocationDatabase_Impl extends RgLocationDatabase {
    /**
     * Each DAO field is set at most once under the lock and published through volatile, so the
     * unlocked read in its accessor does not see a half-built object.
     */
    private volatile CountryDao countryDao;

    private volatile ProvinceDao provinceDao;

    private volatile CityDao cityDao;

    @Override
    public CityDao cityDao() {
        // Double-checked locking: the first read skips the lock once the field is set, and the
        // repeated null check inside the lock stops two racing threads from each creating a
        // CityDaoImpl.
        if (cityDao != null) return cityDao;
        synchronized (this) {
            if (cityDao == null) {
                cityDao = new CityDaoImpl(this);
            }
            return cityDao;
        }
    }

    @Override
    public CountryDao countryDao() {
        // Same lazy, once-only creation as cityDao, locking on this database object like the other
        // accessors.
        if (countryDao != null) return countryDao;
        synchronized (this) {
            if (countryDao == null) {
                countryDao = new CountryDaoImpl(this);
            }
            return countryDao;
        }
    }

    @Override
    public ProvinceDao provinceDao() {
        if (provinceDao != null) return provinceDao;
        synchronized (this) {
            if (provinceDao == null) {
                provinceDao = new ProvinceDaoImpl(this);
            }
            return provinceDao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String,String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> views = new HashMap<>(0);
        // All three tables are tracked, so observers of any of them are notified when a write
        // touches it.
        return new InvalidationTracker(this, shadowTables, views, "country", "province", "city");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is handed to RoomOpenHelper, which compares it with the file's stored version
        // to choose between creation, migration or destructive recreation.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`))");
                // Province rows refer to country codes; with NO ACTION, while enforcement is on,
                // removing or changing a referenced country is rejected when constraints are
                // checked instead of cascading to the provinces.
                db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`countryCode` TEXT, `code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`countryCode`) REFERENCES `country`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Index on the foreign-key column, so looking up a country's provinces, and
                // SQLite's check when a country row is deleted, avoids a full scan of province.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_province_countryCode` ON `province` (`countryCode`)");
                // City rows refer to province codes in the same way that provinces refer to
                // countries, with the same NO ACTION rules.
                db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`provinceCode` TEXT, `code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`provinceCode`) REFERENCES `province`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_city_provinceCode` ON `city` (`provinceCode`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table keeps the schema hash, which RoomOpenHelper checks
                // on later opens against the hash passed with this delegate.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd051c0cbcf4ecfd6bfa0272ca801e27b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all three tables and then notifies each registered callback of the
                // destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `country`");
                db.execSQL("DROP TABLE IF EXISTS `province`");
                db.execSQL("DROP TABLE IF EXISTS `city`");
                if (RgLocationDatabase_Impl.this.mCallbacks != null) {
                    int size = RgLocationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (RgLocationDatabase_Impl.this.mCallbacks != null) {
                    int size = RgLocationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                RgLocationDatabase_Impl.this.mDatabase = db;
                // SQLite leaves foreign-key enforcement off on a connection unless it is turned
                // on, so it is enabled on each open before tracking and user callbacks start;
                // without it the province and city references would go unchecked.
                db.execSQL("PRAGMA foreign_keys = ON");
                RgLocationDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RgLocationDatabase_Impl.this.mCallbacks != null) {
                    int size = RgLocationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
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
                // Expected country shape: `code` is the non-null primary key, name and pinyin may
                // be null, and there are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(3);
                _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCountry.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                final TableInfo _existingCountry = TableInfo.read(db, "country");
                // Tables are checked in the order country, province, city, and the first mismatch
                // returns at once with that table's expected and found schema.
                if (!_infoCountry.equals(_existingCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "country(com.weltatix.jike.bu.location.domain.Country).\n"
                            + " Expected:\n" + _infoCountry + "\n"
                            + " Found:\n" + _existingCountry);
                }
                final HashMap<String, TableInfo.Column> _columnsProvince = new HashMap<String, TableInfo.Column>(4);
                _columnsProvince.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
                _columnsProvince.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsProvince.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsProvince.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProvince = new HashSet<TableInfo.ForeignKey>(1);
                // The foreign key and index must match exactly, including the NO ACTION rules and
                // ascending order, or validation fails even when the columns agree.
                _foreignKeysProvince.add(new TableInfo.ForeignKey("country", "NO ACTION", "NO ACTION", Arrays.asList("countryCode"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesProvince = new HashSet<TableInfo.Index>(1);
                _indicesProvince.add(new TableInfo.Index("index_province_countryCode", false, Arrays.asList("countryCode"), Arrays.asList("ASC")));
                final TableInfo _infoProvince = new TableInfo("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
                final TableInfo _existingProvince = TableInfo.read(db, "province");
                if (!_infoProvince.equals(_existingProvince)) {
                    return new RoomOpenHelper.ValidationResult(false, "province(com.weltatix.jike.bu.location.domain.Province).\n"
                            + " Expected:\n" + _infoProvince + "\n"
                            + " Found:\n" + _existingProvince);
                }
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(4);
                _columnsCity.put("provinceCode", new TableInfo.Column("provinceCode", "TEXT", false, 0, null, 1));
                _columnsCity.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCity.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(1);
                // City is expected to reference province(code) through provinceCode, with an
                // ascending non-unique index on that column.
                _foreignKeysCity.add(new TableInfo.ForeignKey("province", "NO ACTION", "NO ACTION", Arrays.asList("provinceCode"), Arrays.asList("code")));
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(1);
                _indicesCity.add(new TableInfo.Index("index_city_provinceCode", false, Arrays.asList("provinceCode"), Arrays.asList("ASC")));
                final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final TableInfo _existingCity = TableInfo.read(db, "city");
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "city(com.weltatix.jike.bu.location.domain.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d051c0cbcf4ecfd6bfa0272ca801e27b", "b035bf21d8cfd49ede4db29c1e2d44ca");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events from
        // the factory's helper are routed through the delegate above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /** Empties the three tables, children first; the foreign keys are checked only when the transaction ends. */
    @Override
    public void clearAllTables() {
        // Refuses the main thread because it blocks on writes and a VACUUM.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // SQLite clears this setting at the end of each transaction, so the deferral does not
            // outlive this clear.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // For example, a city with provinceCode P1 is deleted before province P1, so no
            // remaining row still points at a removed parent.
            _db.execSQL("DELETE FROM `city`");
            _db.execSQL("DELETE FROM `province`");
            _db.execSQL("DELETE FROM `country`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint writes the deletions from the WAL into the main file, then VACUUM
            // shrinks it, but only when no outer transaction is still open, since SQLite cannot
            // vacuum inside one.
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
        // No auto-migration specs are required, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface is mapped to the converter classes its implementation reports, so
        // Room can match them against the converters supplied when the database was built.
        _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProvinceDao.class, ProvinceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
