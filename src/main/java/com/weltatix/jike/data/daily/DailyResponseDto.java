package com.weltatix.jike.data.daily;

import com.weltatix.jike.network.domain.SingleResponseDto;

/**
 * 因果日报 详情响应
 */

public class DailyResponseDto extends SingleResponseDto<DailyDto> {
}
