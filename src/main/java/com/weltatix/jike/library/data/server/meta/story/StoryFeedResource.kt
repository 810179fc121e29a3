/*
 * Holds an immutable story resource with id, image, url and title, plus a persistent flag that may
 * be null.
 */
package com.weltatix.jike.library.data.server.meta.story

import androidx.annotation.Keep

@Keep
data class StoryFeedResource(val id: String
                             , val image: String
                             , val url: String
                             , val title: String
                             , val persistent: Boolean?
)
