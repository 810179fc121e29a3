/*
 * Reads and writes update settings in a private SharedPreferences file: a Wi-Fi auto-download
 * switch, a silent download flag, an ignore flag and a stored version string. Each getter reads
 * the file directly, with a field or null as the fallback when the key is missing. Each save uses
 * apply, which updates the in-memory values at once and writes to disk in the background, so a
 * read right after a save sees the new value.
 */
package update2

import android.content.Context
import android.content.SharedPreferences

class UpdatePrefs(context: Context) {
    companion object {
        /**
         * Renaming the file or any key leaves previously saved values unread, and reads then fall
         * back to their defaults.
         */
        private const val SHARED_PREFS_NAME = "belvinor_android_update"

        private const val KEY_IS_WIFI_AUTO_DOWNLOAD = "update_spf_key_wifi_auto_download" // 自动下载开关
        private const val KEY_SILENT_DOWNLOAD = "update_silent_download" // 后台静默下载
        private const val KEY_CURRENT_UPDATE_VERSION = "update_spf_key_current_update_version" // 当前更新版本
        private const val KEY_IS_IGNORE_CURRENT_UPDATE = "update_spf_key_ignore_current_update" // 本次不再更新
    }
    private val prefs: SharedPreferences

    /**
     * These fallbacks are used only when a key is absent. Nothing in the class assigns them, so
     * they stay false.
     */
    private var isWifiAutoDownload = false // 自动下载开关默认关

    private var isSilentDownload = false // 后台静默下载

    private var isIgnoreCurrentUpdate = false // 本次不再更新

    init {
        prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isWifiAutoDownload(): Boolean {
        return prefs.getBoolean(KEY_IS_WIFI_AUTO_DOWNLOAD, isWifiAutoDownload)
    }

    fun saveWifiAutoDownload(data: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_IS_WIFI_AUTO_DOWNLOAD, data)
        editor.apply()
    }

    fun isSilentDownload(): Boolean {
        return prefs.getBoolean(KEY_SILENT_DOWNLOAD, isSilentDownload)
    }

    fun isIgnoreCurrentUpdate(): Boolean {
        return prefs.getBoolean(KEY_IS_IGNORE_CURRENT_UPDATE, isIgnoreCurrentUpdate)
    }

    fun saveIgnoreCurrentUpdate(data: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(KEY_IS_IGNORE_CURRENT_UPDATE, data)
        editor.apply()
    }

    fun getCurrentUpdateVersion(): String? {
        // Returns null when no version has been saved.
        return prefs.getString(KEY_CURRENT_UPDATE_VERSION, null)
    }

    fun saveCurrentUpdateVersion(data: String?) {
        val editor = prefs.edit()
        // Passing null to putString removes the key, so a later read returns null again.
        editor.putString(KEY_CURRENT_UPDATE_VERSION, data)
        editor.apply()
    }
}
