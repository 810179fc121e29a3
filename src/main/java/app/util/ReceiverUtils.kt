package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import app.logging.Logger2
import app.logging.LogForest

object ReceiverUtils {
    private var registerCount = 0

    @JvmStatic
    fun registerReceiverSafely(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            // Failures are logged, not rethrown, so callers continue as if registered.
            LogForest.error(null, BroadcastRegisterException("register broadcast crash! count=$registerCount reason: $e"))
        }
        // Incremented even when registration threw, so it counts attempts.
        registerCount++
    }

    @JvmStatic
    fun unregisterReceiverSafely(context: Context, receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            LogForest.error(null, e)
        }
        registerCount--
    }

    class BroadcastRegisterException(msg: String) : Exception(msg)
}
