package com.weltatix.jike.data.topic;

import com.weltatix.jike.network.domain.SingleResponseDto;

/**
 * topic response dto
 */

public class TopicResponseDto extends SingleResponseDto<TopicDto> {
}
