/*
 * A single-item response whose payload is one MessageDto.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class MessageResponseDto extends SingleResponseDto<MessageDto> {
}
