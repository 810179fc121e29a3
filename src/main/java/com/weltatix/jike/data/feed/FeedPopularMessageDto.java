/*
 * Feed item for a popular message, holding the same MessageDto type as FeedMessageDto.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.MessageDto;

public class FeedPopularMessageDto extends FeedDto {
    public MessageDto item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
