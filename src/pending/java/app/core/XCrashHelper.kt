package app.core

import android.content.Context
import app.coroutines.launchTask
import app.upload.UploadService
import kotlinx.coroutines.MainScope
import xcrash.TombstoneManager
import xcrash.XCrash

object XCrashHelper {
    /**
     * Never cancelled here, so launched upload tasks are not stopped early.
     */
    private val scope = MainScope()

    fun init(context: Context) {
        XCrash.init(context, XCrash.InitParameters().b().a())
    }

    fun enableDebugDump() {
        XCrash.d(true)
    }

    fun upload() {
        scope.launchTask {
            // An empty result ends the task before the upload and the final call.
            val files = TombstoneManager.d()
                    .takeIf { it.isNotEmpty() }
                    ?: return@launchTask
            UploadService.uploadManager.uploadClientLog(*files, type = "native_crash", source = "android_native_crash")
            // Reached only when uploadClientLog returns without throwing.
            TombstoneManager.b()
        }
    }
}
