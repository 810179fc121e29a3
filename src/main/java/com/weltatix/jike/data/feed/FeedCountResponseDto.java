/*
 * Success response carrying the count of new feed messages.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.network.domain.SuccessResponseDto;

/**
 * 新消息数响应
 */

public class FeedCountResponseDto extends SuccessResponseDto {

    public int newMessageCount;
}
