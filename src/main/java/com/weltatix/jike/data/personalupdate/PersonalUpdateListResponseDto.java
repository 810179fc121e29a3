/*
 * List response whose items are deserialized as PersonalUpdateDto.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.network.domain.ListResponseDto;

public class PersonalUpdateListResponseDto extends ListResponseDto<PersonalUpdateDto> {
}
