/*
 * Message carrying a similar-topic recommendation that can be inserted into a feed with insert
 * type 0.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.topic.RecommendSimilarTopicDto;
import app.collections.FeedInsertable;
/**
 * 类似主题推荐
 */
public class MessageSimilarDto extends MessageDto implements FeedInsertable {
    public RecommendSimilarTopicDto recommendSimilarTopic;

    {
        // The id becomes the runtime class's simple name.
        id = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return 0;
    }

}
