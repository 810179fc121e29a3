/*
 * Holds the process-wide location database and builds repositories over its country, province and
 * city DAOs. getDatabase opens the database at most once and keeps it in sInstance, and each
 * repository factory passes getDatabase to AutoDisposeUtils.create and maps the result to one DAO
 * getter, so every repository reaches the same instance.
 */
package com.weltatix.jike.model.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.function.ThrowingSupplier;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.AutoDisposeUtils;
import com.weltatix.jike.core.util.FileUtils;
import com.weltatix.jike.core.util.IoUtil;
import com.weltatix.jike.util.StreamUtils;
import com.weltatix.jike.model.room.dao.CityDao;
import com.weltatix.jike.model.room.dao.CountryDao;
import com.weltatix.jike.model.room.dao.ProvinceDao;
import com.weltatix.jike.model.room.repository.CityRepository;
import com.weltatix.jike.model.room.repository.CountryRepository;
import com.weltatix.jike.model.room.repository.ProvinceRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class JLocationDatabase extends RoomDatabase {
    /**
     * Set only inside the synchronized block of getDatabase; volatile so the unlocked null check
     * sees a fully built instance.
     */
    private static volatile JLocationDatabase sInstance;

    public static CountryRepository getCountryRepository() {
        // Each call returns a new repository over the shared database; the cast fixes getDatabase,
        // which throws IOException, as a ThrowingSupplier.
        return new CountryRepository(AutoDisposeUtils.create((ThrowingSupplier<JLocationDatabase>) JLocationDatabase::getDatabase)
                .map(JLocationDatabase::getCountryDao));
    }

    public static ProvinceRepository getProvinceRepository() {
        return new ProvinceRepository(AutoDisposeUtils.create((ThrowingSupplier<JLocationDatabase>) JLocationDatabase::getDatabase)
                .map(JLocationDatabase::getProvinceDao));
    }

    public static CityRepository getCityRepository() {
        return new CityRepository(AutoDisposeUtils.create((ThrowingSupplier<JLocationDatabase>) JLocationDatabase::getDatabase)
                .map(JLocationDatabase::getCityDao));
    }

    private static JLocationDatabase getDatabase() throws IOException {
        // If copying or building throws, sInstance stays null, so the next call runs this whole
        // block again.
        if (sInstance == null) {
            synchronized (JLocationDatabase.class) {
                if (sInstance == null) {
                    File file = FileUtils.getFile("location.db");
                    // The prebuilt database ships in the assets and is copied out on first use
                    if (!file.exists()) {
                        copyAssetDatabase(AppCore.context, file);
                    }
                    sInstance = buildDatabase(AppCore.context);
                }
            }
        }
        return sInstance;
    }

    private static JLocationDatabase buildDatabase(Context contex) {
        return Room
                .databaseBuilder(contex, JLocationDatabase.class, "location.db")
                .a()
                .b();
    }

    private static void copyAssetDatabase(Context context, File dbFileFile) throws IOException {
        InputStream is = context.getAssets().open("location.db");
        // The IOException is logged and rethrown so getDatabase fails too; the finally block
        // closes the asset stream on every path.
        try {
            StreamUtils.copy(is, dbFileFile);
        } catch (IOException e) {
            Logger.getInstance().e("Copy location db fail! Error: %s", e);
            throw e;
        } finally {
            IoUtil.close(is);
        }
    }

    public static void deleteDatabaseFile() {
        kotlin.io.e.b(FileUtils.getFile("location.db"));
    }

    /**
     * Package-private, so code outside this package reaches the DAOs only through the repository
     * factories above.
     */
    abstract CountryDao getCountryDao();

    abstract CityDao getCityDao();

    abstract ProvinceDao getProvinceDao();
}
