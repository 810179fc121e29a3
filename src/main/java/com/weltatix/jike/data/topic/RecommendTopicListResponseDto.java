package com.weltatix.jike.data.topic;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * recommend topic list dto
 */

public class RecommendTopicListResponseDto extends ListResponseDto<RecommendTopicDto> {
}
