/*
 * Single-item response whose payload is deserialized as a PersonalUpdateDto.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class PersonalUpdateResponseDto extends SingleResponseDto<PersonalUpdateDto> {
}
