/*
 * Abstract Room database subclass whose only member hands out the UploadLogDao for upload log
 * records.
 */
package io.belvinor.android.log.upload

import androidx.room.RoomDatabase
import app.log.upload.UploadLogDao

abstract class UploadLogDatabase : RoomDatabase() {
    internal abstract fun uploadLogDao(): UploadLogDao
}
