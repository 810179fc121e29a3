/*
 * Checks that DateUtils2.formatRfc822 gives the same text for a time when many threads call it at
 * once as when it is called alone.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class DateUtils2Test {
    /** Times formatted on several threads at once each come out as they do alone. */
    @Test
    fun formatRfc822GivesEachThreadItsOwnTime() {
        // Times 400,123,456,789 ms apart each give distinct strings, so a value leaking from
        // another thread would appear as an extra set element.
        val times = (0 until 8).map { 1_600_000_000_000L + it * 400_123_456_789L }
        val alone = times.map { DateUtils2.formatRfc822(it) }
        val pool = Executors.newFixedThreadPool(times.size)
        try {
            // Each of the eight threads formats its own time 2,000 times, and the results are
            // collected into a set that should hold one string.
            val together = pool.invokeAll(times.map { time -> Callable { List(2_000) { DateUtils2.formatRfc822(time) }.toSet() } })
            assertEquals(alone.map { setOf(it) }, together.map { it.get() })
        } finally {
            pool.shutdown()
        }
    }
}
