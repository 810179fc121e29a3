/*
 * Wraps receiver registration and unregistration so that an exception from the context is logged
 * as a BroadcastRegisterException rather than thrown, while keeping a running count of calls.
 */
package com.weltatix.jike.core.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import io.belvinor.android.log.Logger

object GlobalBroadcastUtil {

    /**
     * Raised on each register call and lowered on each unregister, whether or not the call threw;
     * it appears only in the log messages.
     */
    private var registeredCount = 0

    // registering may throw; the failure is logged instead of crashing
    @JvmStatic
    fun registerSafely(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            Logger.d(throwable = BroadcastRegisterException("register broadcast crash! count=$registeredCount reason: $e"))
        }
        registeredCount++
    }

    @JvmStatic
    fun unregisterSafely(context: Context, receiver: BroadcastReceiver) {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Logger.d(throwable = BroadcastRegisterException("unregister broadcast crash! count=$registeredCount reason: $e"))
        }
        registeredCount--
    }

    class BroadcastRegisterException(msg: String) : Exception(msg)
}
