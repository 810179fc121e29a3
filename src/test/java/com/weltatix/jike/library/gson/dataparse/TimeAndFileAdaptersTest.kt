/*
 * Checks how the app's JSON service reads and writes Timestamp and File fields. The holder is
 * initialised before its service is fetched. read puts the same raw JSON value into both fields of
 * Record. The tests pin down the accepted forms (ISO text or epoch millis for times, path text for
 * files), what odd input turns into, and the form written back.
 */
package com.weltatix.jike.library.gson.dataparse

import app.bootstrap.JsonServiceHolder
import app.util.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TimeAndFileAdaptersTest {

    /**
     * Both fields default to null, so a non-null value after parsing shows the adapter built the
     * object.
     */
    class Record {
        var createdAt: Timestamp? = null
        var apk: File? = null
    }

    private val json = JsonServiceHolder.run { init(16); getJsonService() }

    /**
     * The value goes in unquoted, so callers pass JSON text themselves, with quotes when the value
     * is a string.
     */
    private fun read(value: String) = json.fromJson("""{"createdAt":$value,"apk":$value}""", Record::class.java)

    @Test
    fun serverTimesAreReadAsTextOrMillisAndWrittenBackAsText() {
        val fromText = read("\"2024-05-01T08:00:00.000Z\"").createdAt!!
        // The ISO text and the equal epoch-millis number must give the same millis.
        assertEquals(1714550400000L, fromText.millis)
        assertEquals(1714550400000L, read("1714550400000").createdAt!!.millis)

        // Written in the server's text form, which reads back to the same instant.
        val written = json.toJson(Record().apply { createdAt = fromText })
        assertEquals(fromText, json.fromJson(written, Record::class.java).createdAt)
    }

    @Test
    fun nullFractionsBooleansAndGarbageReadAsUnset() {
        // Each of these values still gives a Timestamp object, never null and never an exception,
        // but an unset one whose millis is -1.
        for (value in listOf("null", "1.5", "true", "\"yesterday\"")) {
            val time = json.fromJson("""{"createdAt":$value}""", Record::class.java).createdAt!!
            assertFalse(value, time.isSet)
            assertEquals(value, -1L, time.millis)
        }
    }

    @Test
    fun filesAreCarriedAsPathsAndNullBecomesEmptyPath() {
        assertEquals(File("/sdcard/jike/update.apk"), read("\"/sdcard/jike/update.apk\"").apk)
        // A JSON null becomes an empty path, not a null File.
        assertEquals(File(""), json.fromJson("""{"apk":null}""", Record::class.java).apk)
        // Files are written back as their path text.
        assertEquals("""{"apk":"a/b.apk"}""", json.toJson(Record().apply { apk = File("a/b.apk") }))
    }
}
