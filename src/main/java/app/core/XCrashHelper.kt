/*
 * Starts xCrash with its Java and ANR handlers turned off, and uploads any native tombstones it
 * finds from a main scope.
 */
package app.core

import android.content.Context
import app.coroutine.launchTask
import app.upload.UploadService
import kotlinx.coroutines.MainScope
import xcrash.TombstoneManager
import xcrash.XCrash

object XCrashHelper {
    private val scope = MainScope()

    fun init(context: Context) {
        XCrash.init(context, XCrash.InitParameters().disableJavaCrashHandler().disableAnrCrashHandler())
    }

    fun enableDebugDump() {
        XCrash.testNativeCrash(true)
    }

    fun upload() {
        // An empty tombstone list ends the task early. The files are cleared only after
        // uploadClientLog returns, so a throwing upload leaves them in place for the next call.
        scope.launchTask {
            val files = TombstoneManager.getNativeTombstones()
                    .takeIf { it.isNotEmpty() }
                    ?: return@launchTask
            UploadService.instance.uploadClientLog(files, reason = "android_native_crash", key = "native_crash")
            TombstoneManager.clearNativeTombstones()
        }
    }
}
