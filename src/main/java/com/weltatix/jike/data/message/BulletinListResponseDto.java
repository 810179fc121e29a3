package com.weltatix.jike.data.message;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * 通栏数据
 */

public class BulletinListResponseDto extends ListResponseDto<BulletinDto> {
}
