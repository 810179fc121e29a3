package app.feed2

import com.weltatix.jike.library.data.server.meta.Video

/**
 * A topic item that also carries a video and text content.
 */
interface VideoItem : TopicItem {
    val video: Video?

    val content: String
}
