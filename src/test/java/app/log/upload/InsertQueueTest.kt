/*
 * Exercises InsertQueue, which collects UploadLog rows and writes them in batches to an
 * UploadLogDao on a coroutine scope. LogTable is the in-memory DAO, and because writes happen on
 * IO threads, each test polls with waitFor before asserting. The cases cover a write when the
 * batch reaches maxSize and a write once maxDelayMillis passes. They also cover removing rows
 * older than maxDays when the queue starts, and keeping logs after a failed insert until
 * requestFlush.
 */
package app.log.upload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.TimeUnit

class InsertQueueTest {

    /** A table of UploadLog rows in memory; insertAll can be told to fail once. */
    private class LogTable : UploadLogDao {
        /**
         * Synchronized because insertAll adds rows from an IO thread while the test thread reads
         * the size and contents.
         */
        val rows: MutableList<UploadLog> = Collections.synchronizedList(mutableListOf())
        /**
         * Stays at -1 until deleteBefore is called, then holds the cutoff it was given.
         */
        var deletedBefore = -1L
        /**
         * Volatile so the test thread sees the reset made on the writer thread; the failure test
         * waits for that reset to know the failing insert has run.
         */
        @Volatile var failNext = false

        override suspend fun insertAll(logs: List<UploadLog>) {
            if (failNext) {
                failNext = false
                throw IllegalStateException("disk full")
            }
            rows.addAll(logs)
        }

        override suspend fun getLogsAfter(cutoff: Long): List<UploadLog> = rows.filter { it.ts > cutoff }

        override suspend fun deleteBefore(timestamp: Long) {
            deletedBefore = timestamp
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope. The scope is cancelled
     * after each test, so no queue keeps working into the next one.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val table = LogTable()
    private val config = UploadLogConfig(logStore = "store", appId = "app", deviceId = "device", maxDays = 3)

    @After
    fun tearDown() = scope.cancel()

    private fun log(n: Int) = UploadLog(content = "m$n", error = null, level = "INFO", tag = "t", extras = null)

    /**
     * Polls every 10 ms for up to 5 s and returns quietly on timeout, leaving the failure to the
     * assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < until) Thread.sleep(10)
    }

    @Test
    fun reachingMaxSizeWritesTheBatchInOrder() {
        // With a 60 s delay, only reaching maxSize can trigger the write within waitFor's 5 s.
        val queue = InsertQueue(table, config, scope, maxSize = 3, maxDelayMillis = 60_000)
        (1..3).forEach { queue.enqueue(log(it)) }
        waitFor { table.rows.size == 3 }
        assertEquals(listOf("m1", "m2", "m3"), table.rows.map { it.content })
    }

    @Test
    fun timerWritesASmallBatchAndOldLogsAreDeletedAtStart() {
        val before = System.currentTimeMillis()
        val queue = InsertQueue(table, config, scope, maxSize = 30, maxDelayMillis = 100)
        queue.enqueue(log(1))
        waitFor { table.rows.size == 1 }
        assertEquals(1, table.rows.size)
        val threeDays = TimeUnit.DAYS.toMillis(3)
        // maxDays is 3, so the cutoff must be the clock at queue start minus 259,200,000 ms. With
        // before = T and the check made at T+200, the cutoff must lie between T-259,200,000 and
        // T+200-259,200,000.
        assertTrue(table.deletedBefore in (before - threeDays)..(System.currentTimeMillis() - threeDays))
    }

    @Test
    fun failedWriteKeepsTheLogsForTheNextFlush() {
        // maxSize 2 makes the second enqueue start a write, and that write hits the failure armed
        // just below.
        val queue = InsertQueue(table, config, scope, maxSize = 2, maxDelayMillis = 60_000)
        table.failNext = true
        queue.enqueue(log(1))
        queue.enqueue(log(2))
        waitFor { !table.failNext }
        // Waits a little longer so that a write retried straight away would show up in rows; none
        // should.
        Thread.sleep(100)
        assertEquals(0, table.rows.size)
        // The two logs kept from the failed write go out on request, still in their enqueue order.
        queue.requestFlush()
        waitFor { table.rows.size == 2 }
        assertEquals(listOf("m1", "m2"), table.rows.map { it.content })
    }
}
