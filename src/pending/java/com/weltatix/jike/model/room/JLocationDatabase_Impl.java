/*
 * Implements the location database's open helper and its three DAO getters. createOpenHelper hands
 * Room a delegate that creates the country, province and city tables, turns on foreign keys on
 * every open, and after a migration checks each table against the expected columns, foreign keys
 * and indices. The tables chain by code: province.countryCode points at country.code and
 * city.provinceCode at province.code. The invalidation tracker watches all three tables, and each
 * DAO is built once per database instance on first request.
 */
package com.weltatix.jike.model.room;

import com.weltatix.jike.model.room.dao.CityDao;
import com.weltatix.jike.model.room.dao.CityDaoImpl;
import com.weltatix.jike.model.room.dao.CountryDao;
import com.weltatix.jike.model.room.dao.CountryDaoImpl;
import com.weltatix.jike.model.room.dao.ProvinceDao;
import com.weltatix.jike.model.room.dao.ProvinceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Implementation of {@link JLocationDatabase}
 */
public class JLocationDatabase_Impl extends JLocationDatabase {
    /**
     * Each DAO field is filled lazily by its getter; volatile keeps the lock-free read in the
     * getter from seeing a half-built object.
     */
    private volatile CountryDao _countryDao;

    private volatile CityDao _cityDao;

    private volatile ProvinceDao _provinceDao;

    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1; the first string after the delegate equals the
        // value createAllTables stores in room_master_table, and RoomOpenHelper compares the two
        // when the file opens.
        android.arch.persistence.room.RoomOpenHelper _openHelper = new android.arch.persistence.room.RoomOpenHelper(config, new android.arch.persistence.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`))");
                // province links to country through countryCode, which may be null; NO ACTION
                // means SQLite takes no cascading step, so deleting or re-coding a referenced
                // country fails while foreign keys are enforced.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, `countryCode` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`countryCode`) REFERENCES `country`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Indexes the foreign-key column so lookups of a country's provinces, and SQLite's
                // own checks when a country row changes, need not scan the whole table.
                _db.execSQL("CREATE  INDEX `index_province_countryCode` ON `province` (`countryCode`)");
                // city mirrors province one level down: provinceCode references province.code with
                // the same NO ACTION rules and its own index below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, `provinceCode` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`provinceCode`) REFERENCES `province`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE  INDEX `index_city_provinceCode` ON `city` (`provinceCode`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d051c0cbcf4ecfd6bfa0272ca801e27b\")");
            }

            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `country`");
                _db.execSQL("DROP TABLE IF EXISTS `province`");
                _db.execSQL("DROP TABLE IF EXISTS `city`");
            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null)
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                        mCallbacks.get(_i).onCreate(_db);
            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // SQLite leaves foreign-key enforcement off for each new connection, so it is
                // enabled here on every open; without it the province and city references would
                // not be checked.
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null)
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                        mCallbacks.get(_i).onOpen(_db);
            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // The expected schema is rebuilt table by table and compared with TableInfo.read
                // on the live file; the first table that differs throws an IllegalStateException
                // listing both shapes, so later tables go unchecked.
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCountry = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
                // Column arguments are name, type, NOT NULL flag and primary-key position: code is
                // NOT NULL at position 1, while 0 marks name and pinyin as outside the key.
                _columnsCountry.put("code", new android.arch.persistence.room.util.TableInfo.Column("code", "TEXT", true, 1));
                _columnsCountry.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
                _columnsCountry.put("pinyin", new android.arch.persistence.room.util.TableInfo.Column("pinyin", "TEXT", false, 0));
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCountry = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
                final android.arch.persistence.room.util.TableInfo _infoCountry = new android.arch.persistence.room.util.TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                final android.arch.persistence.room.util.TableInfo _existingCountry = android.arch.persistence.room.util.TableInfo.read(_db, "country");
                if (!_infoCountry.equals(_existingCountry)) {
                    throw new IllegalStateException("Migration didn't properly handle country(com.weltatix.jike.business.location.domain.Country).\n"
                            + " Expected:\n" + _infoCountry + "\n"
                            + " Found:\n" + _existingCountry);
                }
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsProvince = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
                _columnsProvince.put("code", new android.arch.persistence.room.util.TableInfo.Column("code", "TEXT", true, 1));
                _columnsProvince.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
                _columnsProvince.put("pinyin", new android.arch.persistence.room.util.TableInfo.Column("pinyin", "TEXT", false, 0));
                _columnsProvince.put("countryCode", new android.arch.persistence.room.util.TableInfo.Column("countryCode", "TEXT", false, 0));
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysProvince = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
                // The expected foreign key names the referenced table, the delete and update
                // actions, then the local and referenced column lists, matching the DDL in
                // createAllTables.
                _foreignKeysProvince.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("country", "NO ACTION", "NO ACTION", Arrays.asList("countryCode"), Arrays.asList("code")));
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesProvince = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
                // The index is expected under the exact name used in createAllTables and as
                // non-unique; a unique index or a different name would fail the comparison.
                _indicesProvince.add(new android.arch.persistence.room.util.TableInfo.Index("index_province_countryCode", false, Arrays.asList("countryCode")));
                final android.arch.persistence.room.util.TableInfo _infoProvince = new android.arch.persistence.room.util.TableInfo("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
                final android.arch.persistence.room.util.TableInfo _existingProvince = android.arch.persistence.room.util.TableInfo.read(_db, "province");
                if (!_infoProvince.equals(_existingProvince)) {
                    throw new IllegalStateException("Migration didn't properly handle province(com.weltatix.jike.business.location.domain.Province).\n"
                            + " Expected:\n" + _infoProvince + "\n"
                            + " Found:\n" + _existingProvince);
                }
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsCity = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
                _columnsCity.put("code", new android.arch.persistence.room.util.TableInfo.Column("code", "TEXT", true, 1));
                _columnsCity.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
                _columnsCity.put("pinyin", new android.arch.persistence.room.util.TableInfo.Column("pinyin", "TEXT", false, 0));
                _columnsCity.put("provinceCode", new android.arch.persistence.room.util.TableInfo.Column("provinceCode", "TEXT", false, 0));
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysCity = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(1);
                // City's check expects provinceCode to reference province.code, so a file whose
                // city table points elsewhere is rejected here.
                _foreignKeysCity.add(new android.arch.persistence.room.util.TableInfo.ForeignKey("province", "NO ACTION", "NO ACTION", Arrays.asList("provinceCode"), Arrays.asList("code")));
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesCity = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
                _indicesCity.add(new android.arch.persistence.room.util.TableInfo.Index("index_city_provinceCode", false, Arrays.asList("provinceCode")));
                final android.arch.persistence.room.util.TableInfo _infoCity = new android.arch.persistence.room.util.TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final android.arch.persistence.room.util.TableInfo _existingCity = android.arch.persistence.room.util.TableInfo.read(_db, "city");
                if (!_infoCity.equals(_existingCity)) {
                    throw new IllegalStateException("Migration didn't properly handle city(com.weltatix.jike.business.location.domain.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
            }
        }, "d051c0cbcf4ecfd6bfa0272ca801e27b", "61a7a7010ab21285ea31ad09bf229e63");
        final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openHelper)
                .build();
        final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // Lists all three tables so observers are told when rows change in any of them.
        return new android.arch.persistence.room.InvalidationTracker(this, "country", "province", "city");
    }

    @Override
    CountryDao getCountryDao() {
        // Same double-checked pattern in all three getters: the lock is taken only while the DAO
        // is still null, and the inner check keeps a second thread from replacing an instance
        // another thread already created.
        if (_countryDao != null) {
            return _countryDao;
        } else {
            synchronized (this) {
                if (_countryDao == null) {
                    _countryDao = new CountryDaoImpl(this);
                }
                return _countryDao;
            }
        }
    }

    /**
     * Builds CityDaoImpl over this database at most once, by the same locking as getCountryDao.
     */
    @Override
    CityDao getCityDao() {
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized (this) {
                if (_cityDao == null) {
                    _cityDao = new CityDaoImpl(this);
                }
                return _cityDao;
            }
        }
    }

    /**
     * Builds ProvinceDaoImpl at most once, again by the same locking.
     */
    @Override
    ProvinceDao getProvinceDao() {
        if (_provinceDao != null) {
            return _provinceDao;
        } else {
            synchronized (this) {
                if (_provinceDao == null) {
                    _provinceDao = new ProvinceDaoImpl(this);
                }
                return _provinceDao;
            }
        }
    }
}
