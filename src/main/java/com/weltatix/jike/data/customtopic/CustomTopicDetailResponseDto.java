/*
 * Single-item response carrying custom topic detail.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class CustomTopicDetailResponseDto extends SingleResponseDto<CustomTopicDetailDto> {
}
