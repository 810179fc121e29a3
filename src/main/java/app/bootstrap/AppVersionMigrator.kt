/*
 * Runs one-time cleanup when the stored app version predates 2895, then stores 2895.
 */
package app.bootstrap

import android.content.Context
import app.limit.AppConfig
import app.services.ServiceLocator
import com.weltatix.jike.bu.location.room.RgLocationDatabase

object AppVersionMigrator {
    fun migrate(context: Context) {
        val lastVersion = ServiceLocator.store.getOrDefault("app_version", 0) ?: 0
        var migratedFromVersion = lastVersion
        // Stored 0 means no version was saved and is treated as 2895, so nothing runs; a stored
        // 1000 resets limits and deletes the location database.
        if (migratedFromVersion == 0) {
            migratedFromVersion = 2895
        }
        // 如果换了新版本，清除缓存
        if (migratedFromVersion < 2895) {
            AppConfig.resetLimits()
            if (migratedFromVersion < 1080) {
                RgLocationDatabase.deleteDatabase()
            }
        }
        ServiceLocator.store.put("app_version", 2895)
    }
}
