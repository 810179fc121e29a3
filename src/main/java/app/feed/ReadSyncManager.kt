/*
 * Coordinates delayed read reporting through a TaskHost. enqueueReads starts a ReadSession per
 * ReadItem, schedules a report after the configured duration threshold, and hands the
 * DeferredAction to the host. handleResult later reads the host's result: a completed action
 * reports its finished reads at once, an incomplete one is posted to run soon, and the host is
 * finished in both cases.
 */
package app.feed

import app.feed2.ReadItem
import app.limit.AppConfig
import com.weltatix.jike.library.data.client.ReadSession
import gate.DeferredAction

class ReadSyncManager private constructor() {
    private val readCache = FeedViewReporter()

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { ReadSyncManager() }
        fun getInstance() = instance
    }

    fun handleResult(host: TaskHost) {
        val task = host.getTaskResult() as? DeferredAction
        if (task != null) {
            if (task.isCompleted) readCache.reportReads(ReadSession.finishAll(task.reads))
            else {
                // 稍后发送上报
                host.post(task.task)
            }
            host.finish()
        }
    }

    fun dispatchData(host: TaskHost, data: Any?) {
        if (data != null) {
            enqueueReads(host, listOf(data))
        }
    }

    fun enqueueReads(host: TaskHost, dataList: List<Any?>) {
        val items = mutableListOf<ReadItem>()
        // Nulls and non-ReadItem entries are dropped; if none remain, nothing is scheduled.
        dataList.forEach {
            if (it is ReadItem) items.add(it)
        }

        if (items.isNotEmpty()) {
            val readList = items.map { ReadSession.start(it) }
            val deferred = DeferredAction({ readCache.reportReads(readList) }, readList)
            host.postDelayed(deferred.task, AppConfig.get().base.readStatus.durationThreshold)
            host.sendTask(deferred)
        }
    }
}
