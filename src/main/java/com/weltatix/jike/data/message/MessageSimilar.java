/*
 * A message that carries a similar-topic recommendation and can sit in a feed; its id is fixed to
 * the class's simple name.
 */
package com.weltatix.jike.data.message;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.data.topic.RecommendSimilarTopic;
import app.collections.FeedInsertable;
@Keep
public class MessageSimilar extends Message implements FeedInsertable {
    public RecommendSimilarTopic recommendSimilarTopic;

    public MessageSimilar() {
        id = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        // Every instance reports insert type 0.
        return 0;
    }
}
