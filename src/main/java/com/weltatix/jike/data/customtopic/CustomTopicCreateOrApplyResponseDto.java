/*
 * Single-item response carrying a create-or-apply result.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class CustomTopicCreateOrApplyResponseDto extends SingleResponseDto<CustomTopicCreateOrApplyResultDto> {
}
