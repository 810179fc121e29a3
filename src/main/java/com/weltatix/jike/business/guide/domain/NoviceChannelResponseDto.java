/*
 * Response type whose single payload is a NoviceChannelDto.
 */
package com.weltatix.jike.business.guide.domain;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class NoviceChannelResponseDto extends SingleResponseDto<NoviceChannelDto> {

}
