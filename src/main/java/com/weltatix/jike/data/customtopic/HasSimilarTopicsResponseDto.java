/*
 * Single-item response carrying the similar-topics flag.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class HasSimilarTopicsResponseDto extends SingleResponseDto<HasSimilarTopicsDto> {
}
