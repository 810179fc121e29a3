/*
 * Single-result response whose payload is a boxed Long timestamp.
 */
package com.weltatix.jike.data.finduser;

import com.weltatix.jike.core.domain.SingleResponseDto;

public class TimestampResponseDto extends SingleResponseDto<Long> {
}
