/*
 * Single-result response whose payload is a PhoneContactsDto.
 */
package com.weltatix.jike.data.finduser;

import com.weltatix.jike.core.domain.SingleResponseDto;

public class PhoneContactsResponseDto extends SingleResponseDto<PhoneContactsDto> {
}
