/*
 * List response whose items are similar topics. It adds no fields.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class SimilarTopicListResponseDto extends ListResponseDto<SimilarTopicDto> {
}
