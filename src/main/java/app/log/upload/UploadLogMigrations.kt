/*
 * Room migration from schema 6 to 7 that adds the nullable extras column to UploadLog. The object
 * stays private and is exposed through Migration6To7.
 */
package app.log.upload

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

private val MIGRATION_6_7 =
  object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
      database.execSQL("ALTER TABLE UploadLog ADD COLUMN extras TEXT")
    }
  }

val Migration6To7: Migration
  get() = MIGRATION_6_7
