/*
 * List response whose items are custom topics.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class CustomTopicListResponseDto extends ListResponseDto<CustomTopicDto> {
}
