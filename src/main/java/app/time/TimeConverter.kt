/*
 * Converts between millisecond values and Timestamp, and turns a null Timestamp into 0.
 */
package app.time

import app.util.Timestamp

class TimeConverter {
    fun fromMillis(millis: Long): Timestamp {
        return Timestamp.fromMillis(millis)
    }

    fun toMillis(timestamp: Timestamp?): Long {
        return timestamp?.millis ?: 0
    }
}
