/*
 * Fallback values for a TopicItem: Topic.NONE and an empty record, whatever the item holds.
 */
package app.feed2;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

public final class TopicDefaults {
    public static Topic defaultTopic(TopicItem item) {
        return Topic.NONE;
    }

    public static String defaultRecord(TopicItem item) {
        return "";
    }
}
