/*
 * Response type listing search sections, each one a SearchWrapperDto.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.network.domain.ListResponseDto;

public class SearchIntegratedResponseDto extends ListResponseDto<SearchWrapperDto> {
}
