/*
 * Provides one process-wide Room database of countries, provinces and cities, built on first
 * access. Before Room opens it, a prepared location.db is copied out of the app assets if no file
 * exists yet, so the data ships with the app instead of being filled at runtime. The rx helpers
 * each hand a repository an io source that yields this singleton, mapped to the matching DAO.
 */
package com.weltatix.jike.bu.location.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import region.CityDao
import region.CityRepository
import region.CountryDao
import region.CountryRepository
import region.ProvinceDao
import region.ProvinceRepository
import app.util.AppContext
import app.util.AppPaths
import app.util.FileUtils
import core.io
import java.io.File

abstract class RgLocationDatabase : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun provinceDao(): ProvinceDao
    abstract fun cityDao(): CityDao

    companion object {
        private const val DB_NAME = "location.db"

        @Volatile
        private var instance: RgLocationDatabase? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside synchronized stops two threads from each building one.
         */
        val database: RgLocationDatabase
            get() = instance ?: synchronized(this) {
                instance ?: buildDatabase(AppContext.app).also { instance = it }
            }

        fun rxCountryDao(): CountryRepository {
            return CountryRepository(io<RgLocationDatabase> { database }.map { it.countryDao() })
        }

        fun rxProvinceDao(): ProvinceRepository {
            return ProvinceRepository(io<RgLocationDatabase> { database }.map { it.provinceDao() })
        }

        fun rxCityDao(): CityRepository {
            return CityRepository(io<RgLocationDatabase> { database }.map { it.cityDao() })
        }

        private fun buildDatabase(context: Context): RgLocationDatabase {
            //不存在则复制
            // Room opens DB_NAME in the databases folder, so the bundled copy goes there.
            var path: File? = AppPaths.databaseFile(DB_NAME)
            // An existing file is left as it is, so the asset is copied only when the file is
            // absent, for example on first run.
            if (path?.exists() == true) {
                path = null
            }
            if (path != null) {
                copyFromAssets(AppContext.app, path)
            }

            return Room.databaseBuilder(context, RgLocationDatabase::class.java, DB_NAME)
                    .addMigrations(object : Migration(1, 3) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                            // nothing to migrate
                        }
                    })
                    .build()
        }

        private fun copyFromAssets(context: Context, path: File) {
            val stream = context.assets.open(DB_NAME)
            // Creates the databases folder if it is missing, since the copy writes straight to the
            // file path.
            path.parentFile?.mkdirs()
            FileUtils.writeStreamToFile(stream, path)
        }

        fun deleteDatabase() {
            AppPaths.databaseFile(DB_NAME).deleteRecursively()
        }
    }
}
