/*
 * Sends debug, info and error messages to LogForest under one shared "Camera" tag.
 */
package app.camera2

import app.logging.LogForest

object CameraLog {
    fun debug(message: String) {
        LogForest.tag("Camera").debug(message)
    }

    fun logError(e: Exception) {
        LogForest.tag("Camera").error(null, e)
    }

    fun info(message: String) {
        LogForest.tag("Camera").info(message)
    }
}
