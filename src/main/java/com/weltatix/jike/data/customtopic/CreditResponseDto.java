/*
 * Single-item response carrying credit data.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class CreditResponseDto extends SingleResponseDto<CreditDto> {
}
