package com.weltatix.jike.bu.location.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import h3.f_2;

import region.CityDao;
import region.CityDaoImpl;
import region.CountryDao;
import region.CountryDaoImpl;
import region.ProvinceDao;
import region.ProvinceDaoImpl;

import j3.g_2;
import j3.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds `country`, `province` and `city`, linked by code: each province points to a country, and
 * each city points to a province. There is one lazily created DAO per table.
 */
public final class RgLocationDatabase_Impl extends RgLocationDatabase {
    /**
     * Each DAO field is volatile so that readers outside the lock never see a partly built
     * instance.
     */
    private volatile CountryDao countryDao;

    private volatile ProvinceDao provinceDao;

    private volatile CityDao cityDao;

    @Override
    public CityDao cityDao() {
        // The fast path returns without locking. The second null check under the lock stops two
        // first callers from creating two DAOs. countryDao and provinceDao follow the same
        // pattern.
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
    protected InvalidationTracker g() {
        HashMap<String,String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> views = new HashMap<>(0);
        // Only these three tables are watched for changes. A new table must be added here as well.
        return new InvalidationTracker(this, shadowTables, views, "country", "province", "city");
    }

    @Override
    protected h_2 h(DatabaseConfiguration configuration) {
        // Schema version is 3. Any change to the statements below needs this raised, together with
        // a migration.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void a(g_2 db) {
                db.s("CREATE TABLE IF NOT EXISTS `country` (`code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`))");
                db.s("CREATE TABLE IF NOT EXISTS `province` (`countryCode` TEXT, `code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`countryCode`) REFERENCES `country`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // This indexes the child key column. Lookups of provinces by country, and
                // foreign-key checks when a country row changes, then need not scan the whole
                // table.
                db.s("CREATE INDEX IF NOT EXISTS `index_province_countryCode` ON `province` (`countryCode`)");
                db.s("CREATE TABLE IF NOT EXISTS `city` (`provinceCode` TEXT, `code` TEXT NOT NULL, `name` TEXT, `pinyin` TEXT, PRIMARY KEY(`code`), FOREIGN KEY(`provinceCode`) REFERENCES `province`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // This is the same reasoning as the province index, applied to cities by province.
                db.s("CREATE INDEX IF NOT EXISTS `index_city_provinceCode` ON `city` (`provinceCode`)");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must stay identical to the first hash passed to RoomOpenHelper
                // below.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd051c0cbcf4ecfd6bfa0272ca801e27b')");
            }

            @Override
            public void b(g_2 db) {
                db.s("DROP TABLE IF EXISTS `country`");
                db.s("DROP TABLE IF EXISTS `province`");
                db.s("DROP TABLE IF EXISTS `city`");
                if (RgLocationDatabase_Impl.this.h != null) {
                    int size = RgLocationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.h.get(i).b(db);
                    }
                }
            }

            @Override
            protected void c(g_2 db) {
                if (RgLocationDatabase_Impl.this.h != null) {
                    int size = RgLocationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(g_2 db) {
                RgLocationDatabase_Impl.this.a_5 = db;
                // SQLite leaves foreign-key enforcement off on each new connection, so it is
                // switched on here. Without it, `countryCode` and `provinceCode` values are never
                // checked against their parent tables.
                db.s("PRAGMA foreign_keys = ON");
                RgLocationDatabase_Impl.this.w(db);
                if (RgLocationDatabase_Impl.this.h != null) {
                    int size = RgLocationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        RgLocationDatabase_Impl.this.h.get(i).c(db);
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
                // The expected shape of `country`. Only `code` is NOT NULL and marked 1 as the
                // primary key. `name` and `pinyin` may be null, as in the CREATE statement.
                final HashMap<String, h3.f_2.a_2> _columnsCountry = new HashMap<String, h3.f_2.a_2>(3);
                _columnsCountry.put("code", new f_2.a_2("code", "TEXT", true, 1, null, 1));
                _columnsCountry.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCountry.put("pinyin", new f_2.a_2("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysCountry = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesCountry = new HashSet<f_2.d_2>(0);
                final f_2 _infoCountry = new f_2("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                final f_2 _existingCountry = f_2.a(db, "country");
                // Tables are checked in order: country, then province, then city. The first
                // mismatch ends validation, so its message names only that table.
                if (!_infoCountry.equals(_existingCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "country(com.weltatix.jike.bu.location.domain.Country).\n"
                            + " Expected:\n" + _infoCountry + "\n"
                            + " Found:\n" + _existingCountry);
                }
                final HashMap<String, h3.f_2.a_2> _columnsProvince = new HashMap<String, h3.f_2.a_2>(4);
                // `countryCode` is nullable, so a province may have no country. A null child key
                // passes the foreign-key check.
                _columnsProvince.put("countryCode", new f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
                _columnsProvince.put("code", new f_2.a_2("code", "TEXT", true, 1, null, 1));
                _columnsProvince.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsProvince.put("pinyin", new f_2.a_2("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysProvince = new HashSet<f_2.b_2>(1);
                // This must match the FOREIGN KEY clause in the CREATE statement: `countryCode`
                // references `country`.`code`, with no action on update or delete.
                _foreignKeysProvince.add(new f_2.b_2("country", "NO ACTION", "NO ACTION", Arrays.asList("countryCode"), Arrays.asList("code")));
                final HashSet<f_2.d_2> _indicesProvince = new HashSet<f_2.d_2>(1);
                // This must match `index_province_countryCode`: non-unique and ascending on
                // `countryCode`.
                _indicesProvince.add(new f_2.d_2("index_province_countryCode", false, Arrays.asList("countryCode"), Arrays.asList("ASC")));
                final f_2 _infoProvince = new f_2("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
                final f_2 _existingProvince = f_2.a(db, "province");
                if (!_infoProvince.equals(_existingProvince)) {
                    return new RoomOpenHelper.ValidationResult(false, "province(com.weltatix.jike.bu.location.domain.Province).\n"
                            + " Expected:\n" + _infoProvince + "\n"
                            + " Found:\n" + _existingProvince);
                }
                final HashMap<String, h3.f_2.a_2> _columnsCity = new HashMap<String, h3.f_2.a_2>(4);
                // `provinceCode` is nullable in the same way, so a city may have no province.
                _columnsCity.put("provinceCode", new f_2.a_2("provinceCode", "TEXT", false, 0, null, 1));
                _columnsCity.put("code", new f_2.a_2("code", "TEXT", true, 1, null, 1));
                _columnsCity.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCity.put("pinyin", new f_2.a_2("pinyin", "TEXT", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysCity = new HashSet<f_2.b_2>(1);
                // This must match the city FOREIGN KEY clause: `provinceCode` references
                // `province`.`code`, with no action on update or delete.
                _foreignKeysCity.add(new f_2.b_2("province", "NO ACTION", "NO ACTION", Arrays.asList("provinceCode"), Arrays.asList("code")));
                final HashSet<f_2.d_2> _indicesCity = new HashSet<f_2.d_2>(1);
                // This must match `index_city_provinceCode`: non-unique and ascending on
                // `provinceCode`.
                _indicesCity.add(new f_2.d_2("index_city_provinceCode", false, Arrays.asList("provinceCode"), Arrays.asList("ASC")));
                final f_2 _infoCity = new f_2("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final f_2 _existingCity = f_2.a(db, "city");
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "city(com.weltatix.jike.bu.location.domain.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d051c0cbcf4ecfd6bfa0272ca801e27b", "b035bf21d8cfd49ede4db29c1e2d44ca");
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
        // Each DAO gets an entry with the converters its implementation requires. A DAO added to
        // this database needs one too.
        _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProvinceDao.class, ProvinceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CityDao.class, CityDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
