/*
 * Data holder for a topic-linked item that users can subscribe to, with its picture, creation and
 * preset times, due flag and subscriber count.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.util.Timestamp

/**
 * Only isSubscribing is nullable and has a default of null, so it may be left out, while every
 * other field must be given; unlike StreamerExtra, this class is not Parcelable.
 */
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
        val subscribersCount: Int,
)
