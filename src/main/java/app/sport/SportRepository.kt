/*
 * Uploads local sport records one by one, storing the last uploaded timestamp in a preference so
 * later runs resume from it.
 */
package app.sport

import app.rxlifecycle.PreferenceProperty
import app.sport.mock.SportController
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportRepository(
        private val remote: SportRemote,
        private val sport: SportController,
        historyWindow: Long = TimeUnit.DAYS.toMillis(3)
) {
    internal var lastUpdateAt: Long by PreferenceProperty("sports_last_update_at", 0L)
    private val historyWindowMillis = historyWindow

    // Uploads records newer than both the last upload and the start of the history window.
    suspend fun upload() {
        var timestamp = System.currentTimeMillis()
        // With the three-day default, a stored value of 0 gives now minus three days, and an
        // upload one hour ago gives that later time.
        val updateStartForm = Math.max(lastUpdateAt, timestamp - historyWindowMillis)
        val list = withContext(Dispatchers.IO) { sport.getSportData(updateStartForm) }

        list.forEach {
            remote.uploadRecord(it)
            // Updated after each successful upload, so a failure keeps the progress of earlier
            // records.
            lastUpdateAt = it.timestamp
        }
    }
}
