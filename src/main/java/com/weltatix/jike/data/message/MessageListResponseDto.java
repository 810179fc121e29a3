/*
 * A list response whose items are deserialized as MessageDto.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.network.domain.ListResponseDto;

public class MessageListResponseDto extends ListResponseDto<MessageDto> {

}
