/*
 * An immutable story resource: an id, an image, a url, a title and a nullable persistent flag.
 */
package com.weltatix.jike.data.server.meta.story

import androidx.annotation.Keep

@Keep
data class StoryFeedResource(
        val id: String,
        val image: String,
        val url: String,
        val title: String,
        val persistent: Boolean?
)
