/*
 * Feed entry whose entity() returns its TopicRecommendationBean item, so read calls reach it when
 * it is Readable.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.TopicRecommendationBean;

@JsonType
public class FeedTopicRecommendationBean extends FeedBean {
    public TopicRecommendationBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
