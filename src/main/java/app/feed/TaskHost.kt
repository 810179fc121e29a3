/*
 * Host operations ReadSyncManager uses to schedule, send and collect deferred read tasks.
 */
package app.feed

import gate.DeferredAction

interface TaskHost {
    fun post(action: Runnable)
    fun postDelayed(action: Runnable, delayMillis: Long)
    fun finish()
    fun getTaskResult(): Any?
    fun sendTask(action: DeferredAction)
}
