/*
 * Logs camera timing markers under "CameraTrackLog", each with the milliseconds since the previous
 * marker; the first marker reports 0.
 */
package app.camera2

import app.logging.LogForest

object TimingLog {
    /**
     * Shared by all callers, so a delta measures from whichever marker was logged last.
     */
    private var lastTimeMillis = 0L

    fun logTiming(message: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val timeDelta = if (lastTimeMillis != 0L) (currentTimeMillis - lastTimeMillis) else 0L
        LogForest.tag("CameraTrackLog").debug("$message + $timeDelta ms")
        lastTimeMillis = currentTimeMillis
    }
}
