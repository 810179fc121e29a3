package com.weltatix.jike.data.daily;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * 因果日报 列表响应
 */

public class DailyListResponseDto extends ListResponseDto<DailyDto> {
}
