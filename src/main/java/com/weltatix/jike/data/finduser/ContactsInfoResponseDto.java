/*
 * Single-result response whose payload is a ContactsInfoDto.
 */
package com.weltatix.jike.data.finduser;

import com.weltatix.jike.core.domain.SingleResponseDto;

public class ContactsInfoResponseDto extends SingleResponseDto<ContactsInfoDto> {
}
