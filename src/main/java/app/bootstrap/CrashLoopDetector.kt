/*
 * Keeps recent crash times in a JSON file and decides whether a new crash is part of a loop; on a
 * loop it clears app data instead of recording the crash.
 */
package app.bootstrap

import app.services.ServiceLocator
import app.util.AndroidUtil
import app.util.ImageSaver
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

object CrashLoopDetector {
    /**
     * Read from the file once, when the object is first used, and kept in memory from then on.
     */
    private val crashTimes: ArrayList<Long> = loadCrashTimes()

    /**
     * Returns true when two earlier crashes lie within three minutes of now, e.g. crashes 40 s and
     * 100 s ago. Otherwise it trims the list to three old times, appends now and saves, so the
     * list never holds more than four.
     */
    fun checkCrashLoop(): Boolean {
        val now = System.currentTimeMillis()
        val crashTimesSnapshot = ArrayList(crashTimes)
        val withinThreeMinutes = hasRecentCrashes(
            TimeUnit.MINUTES.toMillis(3),
            now,
            crashTimesSnapshot
        )
        if (!withinThreeMinutes) {
            while (crashTimes.size > 3) {
                crashTimes.removeAt(0)
            }
            crashTimes.add(now)
            saveCrashTimes(crashTimes)
            return false
        }
        AndroidUtil.clearAppData()
        return true
    }

    private fun hasRecentCrashes(windowMs: Long, now: Long, crashTimesSnapshot: ArrayList<Long>): Boolean {
        var recentCount = 0
        for (i in crashTimesSnapshot.size - 1 downTo 0) {
            val diff = now - crashTimesSnapshot[i]
            if (diff > windowMs) {
                continue
            }
            recentCount++
            if (recentCount >= 2) {
                return true
            }
        }
        return false
    }

    private fun saveCrashTimes(crashTimes: java.util.ArrayList<Long>) {
        val json = ServiceLocator.json.toJson(crashTimes)
        ImageSaver.writeTextToFile("jike_crash_file", json)
    }

    private fun loadCrashTimes(): ArrayList<Long> {
        val content = ImageSaver.readTextFile("jike_crash_file")
        val typeToken = object : TypeToken<java.util.ArrayList<Long>>() {}
        @Suppress("UNCHECKED_CAST")
        val loadedList = ServiceLocator.json.fromJson<ArrayList<Long>?>(content, typeToken.type)
        return loadedList ?: ArrayList()
    }
}
