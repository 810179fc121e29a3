/*
 * Feed item holding a recommended message as its entity, which FeedMessageRecommendDto's class
 * check does not accept.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.RecommendMessageDto;

/**
 * 动态流的异形动态
 */

public class FeedVideoMessageBannerDto extends FeedDto {
    public RecommendMessageDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

}
