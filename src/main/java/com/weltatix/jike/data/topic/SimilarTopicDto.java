/*
 * Topic whose analytics id is its topic id, with a tracked flag.
 */
package com.weltatix.jike.data.topic;

public class SimilarTopicDto extends TopicDto {
    public transient boolean tracked;

    @Override
    public String saId() {
        return jid();
    }
}
