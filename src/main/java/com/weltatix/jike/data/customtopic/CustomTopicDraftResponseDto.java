/*
 * Single-item response carrying a custom topic draft.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class CustomTopicDraftResponseDto extends SingleResponseDto<CustomTopicDraftDto> {
}
