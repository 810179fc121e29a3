/*
 * A feed-insertable message that carries a similar-topic recommendation.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import app.collections.FeedInsertable;
import com.weltatix.jike.library.data.server.meta.type.message.Message;

@Keep
public class MessageSimilar extends Message implements FeedInsertable {

    public RecommendSimilarTopic recommendSimilarTopic;

    public MessageSimilar() {
        // The id is the simple class name, so every instance shares the id "MessageSimilar".
        this.id = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return 0;
    }
}
