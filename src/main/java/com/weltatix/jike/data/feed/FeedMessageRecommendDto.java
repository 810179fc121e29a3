/*
 * Feed item wrapping a recommended message; isRecommendMessageBean requires both this class and a
 * non-null RecommendMessageDto entity, so FeedVideoMessageBannerDto fails even though it holds the
 * same entity type.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.RecommendMessageDto;

public class FeedMessageRecommendDto extends FeedDto {
    public RecommendMessageDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    public static boolean isRecommendMessageBean(FeedDto feed) {
        return feed instanceof FeedMessageRecommendDto && feed.entity() instanceof RecommendMessageDto;
    }

}
