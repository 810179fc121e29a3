/*
 * Feed item wrapping a topic recommendation, returned from entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.recommend.TopicRecommendDto;

public class FeedTopicRecommendDto extends FeedDto {
    public TopicRecommendDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
