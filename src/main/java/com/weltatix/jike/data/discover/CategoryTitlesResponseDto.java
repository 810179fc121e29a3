/*
 * List response whose data holds CategoryTitleDto entries.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.core.domain.ListResponseDto;

public class CategoryTitlesResponseDto extends ListResponseDto<CategoryTitleDto> {
}
