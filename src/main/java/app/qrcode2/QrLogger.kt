package app.qrcode2

import app.logging.LogForest

/**
 * Log lines of the QR encode and decode chain, under one tag.
 */
object QrLogger {
    private const val TAG = "QrCode"

    fun logMessage(message: String) {
        LogForest.tag(TAG).debug(message)
    }

    fun logError(message: String, e: Throwable) {
        LogForest.tag(TAG).error(message, e)
    }

    fun logException(e: Throwable) {
        LogForest.tag(TAG).error(null, e)
    }
}
