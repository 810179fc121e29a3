/*
 * Typed list response whose items are related recommendation entries.
 */
package com.weltatix.jike.data.related;

import com.weltatix.jike.core.domain.ListResponseDto;

public class RelatedRecommendListResponseDto extends ListResponseDto<RelatedRecommendDto> {

}
