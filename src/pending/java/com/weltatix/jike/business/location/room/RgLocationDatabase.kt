/*
 * Keeps one shared Room database of countries, provinces and cities, and hands out repositories
 * over its DAOs. The first read of database builds the instance under a lock. Before that, it
 * copies a bundled asset file into place when no file exists yet, so Room opens data that is
 * already filled in. Each repository getter passes a callable that returns database to RxUtil.io,
 * then maps the result to the matching DAO.
 */
package com.weltatix.jike.business.location.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.weltatix.jike.business.location.model.City
import com.weltatix.jike.business.location.model.Country
import com.weltatix.jike.business.location.model.Province
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.function.Func
import com.weltatix.jike.core.util.FileUtil
import com.weltatix.jike.core.util.IoUtil
import com.weltatix.jike.core.util.RxUtil
import io.reactivex.functions.Function
import java.io.File

/**
 * Room generates the implementation from these three entity classes; with exportSchema off, no
 * schema file is written at build time.
 */
@Database(entities = [Country::class, Province::class, City::class], version = 45, exportSchema = false)
abstract class RgLocationDatabase : RoomDatabase() {

    companion object {

        private const val DATABASE_NAME = "location.db"
        /**
         * Volatile so that a thread reading it outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: RgLocationDatabase? = null

        val database: RgLocationDatabase
            get() {
                // Double-checked locking: the second null check inside synchronized stops two
                // threads that both saw null from building two databases.
                return instance ?: synchronized(this) {
                    instance ?: buildDatabase(Global.context)
                            .also {
                                instance = it
                            }
                }
            }

        private fun buildDatabase(context: Context): RgLocationDatabase {
            val locationFile = FileUtil.getFile(DATABASE_NAME)
            // The asset is copied only when the file is missing, so an existing file keeps
            // whatever data it already holds.
            if (!locationFile.exists()) {
                copyAssetDatabase(Global.context, locationFile)
            }
            // allowMainThreadQueries lets DAO calls run on the main thread without Room throwing.
            return Room.databaseBuilder(context, RgLocationDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
        }

        private fun copyAssetDatabase(context: Context, location: File) {
            IoUtil.copy(context.assets.open(DATABASE_NAME), location)
        }

        /**
         * This does not clear instance, so an already built database stays in use; the asset is
         * copied again only when buildDatabase next runs.
         */
        fun deleteDatabaseFile() {
            FileUtil.getFile(DATABASE_NAME).deleteRecursively()
        }

        @JvmStatic
        val countryRepository: CountryRepository
            get() {
                // The database is not read here but inside CountryDatabaseCallable, which is
                // handed to RxUtil.io to call.
                val countryDatabase = RxUtil.io(CountryDatabaseCallable)
                val dao = countryDatabase.map(CountryDaoMapper)
                return CountryRepository(dao)
            }
        @JvmStatic
        val provinceRepository: ProvinceRepository
            get() {
                val provinceDatabase = RxUtil.io(ProvinceDatabaseCallable)
                val dao = provinceDatabase.map(ProvinceDaoMapper)
                return ProvinceRepository(dao)
            }
        @JvmStatic
        val cityRepository: CityRepository
            get() {
                val cityDatabase = RxUtil.io(CityDatabaseCallable)
                val dao = cityDatabase.map(CityDaoMapper)
                return CityRepository(dao)
            }

        /**
         * The three callables are identical; each returns the shared instance and builds it if
         * needed.
         */
        private object CountryDatabaseCallable : Func<RgLocationDatabase> {
            override fun call(): RgLocationDatabase {
                return database
            }
        }

        private object ProvinceDatabaseCallable : Func<RgLocationDatabase> {
            override fun call(): RgLocationDatabase {
                return database
            }
        }

        private object CityDatabaseCallable : Func<RgLocationDatabase> {
            override fun call(): RgLocationDatabase {
                return database
            }
        }

        /**
         * Each mapper picks one DAO from the database value passed down the stream.
         */
        private object CountryDaoMapper : Function<RgLocationDatabase, CountryDao> {
            override fun apply(database: RgLocationDatabase): CountryDao {
                return database.countryDao()
            }
        }

        private object ProvinceDaoMapper : Function<RgLocationDatabase, ProvinceDao> {
            override fun apply(database: RgLocationDatabase): ProvinceDao {
                return database.provinceDao()
            }
        }

        private object CityDaoMapper : Function<RgLocationDatabase, CityDao> {
            override fun apply(database: RgLocationDatabase): CityDao {
                return database.cityDao()
            }
        }
    }

    abstract fun countryDao(): CountryDao
    abstract fun provinceDao(): ProvinceDao
    abstract fun cityDao(): CityDao
}
