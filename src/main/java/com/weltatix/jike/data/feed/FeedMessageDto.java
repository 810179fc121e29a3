/*
 * Feed item wrapping a message; isFeedMessage tests the entity, so a popular-message item holding
 * a MessageDto also passes, and an item that is null fails.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.MessageDto;

public class FeedMessageDto extends FeedDto {
    public MessageDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    public static boolean isFeedMessage(FeedDto feed) {
        return feed.entity() instanceof MessageDto;
    }
}
