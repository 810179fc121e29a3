package app.log.upload

import app.logging.error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

internal class InsertQueue(
    private val dao: UploadLogDao,
    private val config: UploadLogConfig,
    private val scope: CoroutineScope,
    private val maxSize: Int = 30,
    private val maxDelayMillis: Long = TimeUnit.SECONDS.toMillis(30),
) {
    private val pending: Queue<UploadLog> = ConcurrentLinkedQueue()
    /**
     * Capacity 1 with DROP_OLDEST merges pending requests into one, so trySend and send never
     * wait.
     */
    private val flushChannel = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)
    private var flushJob: Job? = null

    init {
        // Start processing flush requests
        scope.launch {
            // A new request cancels a running flush and starts again. Cancelling during insert
            // re-queues the drained logs, because the catch takes every Throwable.
            flushChannel.consumeAsFlow().collectLatest {
                awaitFlush()
            }
        }
        // Delete expired logs on startup
        scope.launch {
            try {
                // For example, maxDays 7 deletes logs older than now minus 604,800,000 ms.
                val cutoffTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(config.maxDays.toLong())
                dao.deleteBefore(cutoffTime)
            } catch (t: Throwable) {
                error(t = t) { "Failed to delete old logs" }
            }
        }
        // Start timer on create
        startTimer()
    }

    fun enqueue(log: UploadLog) {
        pending.offer(log)
        // Reaching maxSize flushes without waiting for the timer.
        if (pending.size >= maxSize) {
            requestFlush()
        }
    }

    fun requestFlush() {
        flushChannel.trySend(Unit)
    }

    private fun startTimer() {
        flushJob = scope.launch {
            try {
                delay(maxDelayMillis)
                flushChannel.send(Unit)
            } catch (ignored: Throwable) {
            }
        }
    }

    internal suspend fun awaitFlush() {
        // Cancel existing timer
        flushJob?.cancel()
        // 1. Drain from memory queue
        val logsInMemory = drainPending()
        // 2. Insert to dao
        if (logsInMemory.isNotEmpty()) {
            try {
                dao.insertAll(logsInMemory)
            } catch (t: Throwable) {
                // Insert failed, re-enqueue to memory queue
                pending.addAll(logsInMemory)
            }
        }
        // 3. Restart timer
        startTimer()
    }

    /**
     * Logs are polled one by one, so a log offered during the drain is either returned here or
     * left queued for the next flush, and two drains never return the same log.
     */
    private fun drainPending(): List<UploadLog> = synchronized(pending) {
        generateSequence { pending.poll() }.toList()
    }
}
