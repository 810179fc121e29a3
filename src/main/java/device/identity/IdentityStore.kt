/*
 * Stores identity values in a private SharedPreferences file. init must run before any other
 * member, because prefs is lateinit and reading it earlier throws.
 */
package device.identity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

object IdentityStore {

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("identity", Context.MODE_PRIVATE)
    }

    @Suppress("SpellCheckingInspection")
    val lastCrashLibVersion: String? get() = prefs.getString("last_crash_lib_version", null)

    fun getOrCreateUuid(): String {
        // The first call creates a random UUID and commits it, so later calls return that stored
        // value.
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            edit { putString("uuid", it) }
        }
    }

    @Suppress("SpellCheckingInspection")
    fun saveCrashLibVersion(version: String) {
        edit { putString("last_crash_lib_version", version) }
    }

    @SuppressLint("ApplySharedPref")
    private fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs.edit()?.apply {
        block()
    }?.commit()
}
