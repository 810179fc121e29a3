package app.feed2;

import com.weltatix.jike.library.data.server.meta.Video;

/**
 * A topic item that also carries a video and text content.
 */
public interface VideoItem extends TopicItem {
    Video getVideo();

    String getContent();
}
