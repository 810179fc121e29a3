/*
 * Reports space on the system root partition as one line of text, which AccountManager logs around
 * account saves.
 */
package account

import android.os.Environment
import android.os.StatFs

object StorageInfo {

    fun getStorageInfo(): String {
        return readStorageInfo()
    }

    private fun readStorageInfo(): String {
        val statFs = StatFs(Environment.getRootDirectory().path)
        val totalBytes = statFs.totalBytes
        val availableBytes = statFs.availableBytes
        // Used is total minus available; for example, 100 total and 30 available give used=70.
        return "Storage: used=${totalBytes - availableBytes} bytes, available=${availableBytes} bytes, total=${totalBytes} bytes"
    }
}
