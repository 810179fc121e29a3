/*
 * Installs itself as the process-wide uncaught exception handler when constructed, keeping the
 * previous handler. On a crash it sets UploadPrefs.hasPreCrash to false, logs and flushes the
 * error, pauses 500 ms, then delegates to the previous handler or kills the process.
 */
package app.log.upload

import android.os.Process
import app.logging.LogForest
import app.logging.error
import kotlin.system.exitProcess

internal class CrashHandler : Thread.UncaughtExceptionHandler {
  private var defaultHandler: Thread.UncaughtExceptionHandler? =
    Thread.getDefaultUncaughtExceptionHandler()

  init {
    Thread.setDefaultUncaughtExceptionHandler(this)
  }

  /**
   * exitProcess runs only if killProcess returns without ending the process.
   */
  private fun killProcess() {
    try {
      Process.killProcess(Process.myPid())
      exitProcess(10)
    } catch (ignore: Exception) {
      // ignore
    }
  }

  override fun uncaughtException(
    t: Thread,
    e: Throwable,
  ) {
    try {
      UploadPrefs.hasPreCrash = false
      error(t = e) { "App Crash!" }
      LogForest.flush()
      try {
        Thread.sleep(500)
      } catch (ignore: InterruptedException) {
      }

      if (defaultHandler != null) {
        defaultHandler?.uncaughtException(t, e)
      } else {
        killProcess()
      }
    } catch (e: Exception) {
      // ignore
    }
  }
}
