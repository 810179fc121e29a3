package perf

import android.os.Process
import android.os.SystemClock
import app.logging.LogForest

/**
 * Logs how long the app took from its process start to the main screen.
 */
object LaunchMonitor {

    fun start() {
        val elapsed = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        LogForest.info { "main screen after $elapsed ms" }
    }
}
