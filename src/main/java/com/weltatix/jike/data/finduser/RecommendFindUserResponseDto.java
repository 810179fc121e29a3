/*
 * List response whose items are RecommendFindUserDto entries.
 */
package com.weltatix.jike.data.finduser;

import com.weltatix.jike.core.domain.ListResponseDto;

public class RecommendFindUserResponseDto extends ListResponseDto<RecommendFindUserDto> {
}
