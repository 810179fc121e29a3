package com.weltatix.jike.library.data.server.meta.unreadstats

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture

/**
 * Unread posts in the user's topics: the picture of a topic with new posts (null when there are
 * none), and whether this differs from the stats shown before.
 */
@Keep
class TopicsPostUnreadStats {
    var topicPicture: Picture? = null
    var changed: Boolean = false
}
