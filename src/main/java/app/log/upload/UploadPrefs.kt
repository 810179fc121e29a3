/*
 * Stores two values in private SharedPreferences: the crash flag, which defaults to true and is
 * false after a crash, and the last upload timestamp, which defaults to 0. init must run before
 * either property is read.
 */
package app.log.upload

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object UploadPrefs {
  private lateinit var sp: SharedPreferences

  fun init(context: Context) {
    sp = context.getSharedPreferences("io.belvinor.android.log.upload.log", Context.MODE_PRIVATE)
  }

  var hasPreCrash: Boolean
    get() = sp.getBoolean("has_pre_crash", true)
    set(value) {
      // commit writes synchronously, so the flag is saved before a crashing process exits.
      sp.edit(commit = true) {
        putBoolean("has_pre_crash", value)
      }
    }

  var lastUploadDate: Long
    get() = sp.getLong("last_upload_date", 0)
    set(value) {
      sp.edit(commit = true) {
        putLong("last_upload_date", value)
      }
    }
}
