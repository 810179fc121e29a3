/*
 * Holds one subscribable item's server data. Its only logic is two date strings, each derived from
 * presetTime through DateUtils2.formatRelativeTime with a different pattern.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

import app.util.Timestamp
import com.weltatix.jike.core.o.DateFormatter
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.topic.Topic

@Keep
data class Subscribable(
        val id: String,
        val status: String,
        val topic: Topic,
        val title: String,
        val content: String,
        val picture: Picture,
        val pictureKey: String,
        val isSubscribing: Boolean? = null,
        val isDue: Boolean,
        val createdAt: Timestamp,
        val presetTime: Timestamp,
        val subscribersCount: Int
) {

    /**
     * Both format presetTime, not createdAt: dateStr gives e.g. "03月05号", and fullDateStr adds
     * 24-hour time, as in "03月05号 14:30".
     */
    val dateStr: String
        get() = DateUtils2.formatRelativeTime(presetTime.toDate(), "MM月dd号")
    /**
     * Both getters run the formatter again on every read; nothing is cached.
     */
    val fullDateStr: String
        get() = DateUtils2.formatRelativeTime(presetTime.toDate(), "MM月dd号 HH:mm")
}
